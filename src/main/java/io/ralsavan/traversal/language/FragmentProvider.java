/*
 * Function0 that returns the fragment given at construction; passed as the owner producer to
 * ViewModelStoreProvider so this fragment's own store is used.
 */
package io.ralsavan.traversal.language;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    final Fragment fragment;
}

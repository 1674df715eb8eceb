/*
 * A Kotlin function with no arguments that returns the fragment it was given. It serves as the
 * owner producer for ViewModelStoreProvider, so the fragment's own store is used.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}

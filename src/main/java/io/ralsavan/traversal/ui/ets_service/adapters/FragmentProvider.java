/*
 * Function0 that returns the fragment given to its constructor; the card fragment uses it as the
 * owner producer for its lazy view model.
 */
package io.ralsavan.traversal.ui.ets_service.adapters;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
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

/*
 * Zero-argument function object that always returns the fragment it was built with;
 * ChangePasswordFragment uses it to pick itself as the view model owner.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        // The 0 passed up is the function's arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}

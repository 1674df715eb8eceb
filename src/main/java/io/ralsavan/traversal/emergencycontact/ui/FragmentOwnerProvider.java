package io.ralsavan.traversal.emergencycontact.ui;

import androidx.fragment.app.Fragment;

import l.c0.d.k_2;

/**
 * Supplies the fragment itself as the owner of its view model store.
 */
public final class FragmentOwnerProvider extends k_2 implements l.c0.c.a<Fragment> {
    final Fragment fragment;

    /**
     * Returns the same fragment on every call.
     */
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

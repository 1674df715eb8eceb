package io.ralsavan.traversal.changepassword;

import androidx.fragment.app.Fragment;

import l.c0.d.k_2;

/**
 * Hands back the fragment it was given as the owner for view model lookup. It never creates
 * anything.
 */
public final class FragmentOwnerProducer extends k_2 implements l.c0.c.a<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

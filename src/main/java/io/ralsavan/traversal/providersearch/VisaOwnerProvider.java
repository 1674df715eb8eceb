/*
 * Returns the same fragment on every invoke, so the ViewModelStore looked up from it belongs to
 * that fragment itself rather than to its activity or parent.
 */
package io.ralsavan.traversal.providersearch;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VisaOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public VisaOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}

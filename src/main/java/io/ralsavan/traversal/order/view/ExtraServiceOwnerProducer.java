/*
 * Zero-argument Kotlin function that returns the fragment it was built with; OrderViewFragment
 * uses it as the owner whose ViewModelStore holds the extra service view model.
 */
package io.ralsavan.traversal.order.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraServiceOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public final Fragment invoke() {
        return fragment;
    }

    public ExtraServiceOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

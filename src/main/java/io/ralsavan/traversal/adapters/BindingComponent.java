/*
 * Supplies the data binding framework with one ViewBindingAdapters instance built for the given
 * fragment, so that every binding adapter a layout calls runs against that fragment.
 */
package io.ralsavan.traversal.adapters;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

public final class BindingComponent implements DataBindingComponent {
    private final ViewBindingAdapters adapters;

    public BindingComponent(Fragment fragment) {
        this.adapters = new ViewBindingAdapters(fragment);
    }

    @Override // androidx.databinding.DataBindingComponent
    public ViewBindingAdapters getViewBindingAdapters() {
        return adapters;
    }
}

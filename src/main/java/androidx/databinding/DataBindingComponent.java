package androidx.databinding;

import io.ralsavan.traversal.adapters.ViewBindingAdapters;

/**
 * The app's binding component, which the data-binding compiler generates: it hands the bindings the
 * instance that holds the app's non-static binding adapters.
 */
public interface DataBindingComponent {
    ViewBindingAdapters getViewBindingAdapters();
}

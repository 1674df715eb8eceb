/*
 * Binding base that declares no public views or setters; its constructor hands the root view and
 * local field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollBinding extends ViewDataBinding {
    protected ScrollBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout backgroundLayout, RecyclerView recyclerView, ScrollView scrollView, View overlay) {
        super(bindingComponent, root, localFieldCount);
    }
}

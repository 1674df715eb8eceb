/*
 * Abstract binding exposing a RecyclerView and a view named emptyView as final fields, with no
 * bound variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;

	protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , View emptyView
        , RecyclerView recyclerView
    ) {
		// localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its
		// observed-field tracking from it.
		super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

}

/*
 * Declares the views and the click-guard variable that a concrete binding for a button-over-list
 * layout must provide. The constructor passes the root and local field count to ViewDataBinding
 * and stores the four views, and subclasses supply setViewModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final Button button;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView titleText;
    // variables
    protected ClickGuard viewModel;


    protected ButtonListBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , RecyclerView recyclerView
        , View emptyView
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.titleText = titleText;
    }
    /**
     * Concrete bindings implement this and can keep the value in the protected viewModel field
     * until their bindings run.
     */
    public abstract void setViewModel(ClickGuard ViewModel);

}

/*
 * Abstract data-binding base for a scrolling list: it exposes the root layout, a background icon,
 * the RecyclerView, a divider and a text view, and holds an EmergencyContactHandler that the
 * concrete subclass receives through setViewModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactHandler;

public abstract class ScrollListBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView icon;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.view.View divider;
    public final android.widget.TextView emptyText;
    protected EmergencyContactHandler mViewModel;

    protected ScrollListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.core.widget.NestedScrollView scroll
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView backgroundIcon
        , androidx.recyclerview.widget.RecyclerView list
        , android.view.View menuDivider
        , android.widget.TextView text
        , android.view.View toolBarContainer
        ) {
        // Several fields take new names from their arguments: rootLayout becomes root,
        // backgroundIcon becomes icon, menuDivider becomes divider and text becomes emptyText. The
        // scroll view and the toolbar container are not stored.
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.icon = backgroundIcon;
        this.list = list;
        this.divider = menuDivider;
        this.emptyText = text;
    }
    public abstract void setViewModel(EmergencyContactHandler ViewModel);
}

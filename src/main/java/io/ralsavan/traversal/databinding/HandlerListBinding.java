/*
 * Holds a button, a RecyclerView and a footer View for a list layout, with an abstract setter for
 * the ClickGuard that the layout's clicks are meant to go through. The handler is kept in a
 * protected field and has no getter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class HandlerListBinding extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recyclerView;
    public final View footer;

    /**
     * Views are passed positionally; the base class receives the component, the root and the
     * observable local field count.
     */
    protected HandlerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , RecyclerView recyclerView
        , ScrollView scrollView
        , View footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;


        this.footer = footer;
    }

    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;

}

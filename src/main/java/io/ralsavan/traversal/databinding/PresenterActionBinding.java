/*
 * Abstract data-binding base for an action row: it exposes a container layout and holds a
 * ClickGuard presenter and a title, which a concrete subclass receives through setPresenter and
 * setTitle.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class PresenterActionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    protected ClickGuard mPresenter;
    protected String mTitle;

    protected PresenterActionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
    public abstract void setPresenter(ClickGuard Presenter);
    public abstract void setTitle(String Title);
}

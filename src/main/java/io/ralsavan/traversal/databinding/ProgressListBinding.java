/*
 * Abstract binding base for a list layout with a progress bar, a recycler view, a content
 * container and three text views, all public final fields set once in the constructor. A click
 * handler lives in the protected mHandler field, and setHandler is abstract, so how the handler is
 * stored and applied is left to subclasses.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    protected ClickGuard mHandler;

    /**
     * The errorLayout argument is received but has no field here, so callers cannot reach it
     * through this class.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout errorLayout,
            RelativeLayout contentLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setHandler(ClickGuard handler);
}

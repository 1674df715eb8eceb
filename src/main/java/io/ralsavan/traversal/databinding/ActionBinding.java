/*
 * Abstract binding that exposes a button and title and subtitle text views as final fields and
 * holds a ClickGuard view model for concrete subclasses to bind.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ActionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    protected ClickGuard viewModel;

	protected ActionBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , ImageView icon
        , TextView titleView
        , TextView subtitleView
    ) {
		super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Declared abstract, so each concrete subclass decides how the ClickGuard reaches the
     * protected viewModel field and the views.
     */
    public abstract void setViewModel(@Nullable ClickGuard viewModel);

}

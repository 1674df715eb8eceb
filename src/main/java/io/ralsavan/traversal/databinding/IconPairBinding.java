/*
 * Abstract binding for a layout with left and right image views, holding a text value and a
 * boolean flag that concrete subclasses update through setText and setActive.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    // variables
    protected String text;
    /**
     * Protected state for the layout's bound variables, for the subclasses that implement the
     * abstract setters below.
     */
    protected boolean enabled;

	protected IconPairBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
    ) {
		super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setActive(boolean enabled);

    public abstract void setText(@Nullable String text);

}

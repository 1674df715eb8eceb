/*
 * Abstract binding for a single form field made of leading and trailing icons, an input layout and
 * its edit text inside a frame container. The views are public final fields fixed at construction.
 * The bound values (required flag, value, title, hint, description, icon, enabled flag and a
 * ClickGuard presenter) live in protected fields that concrete subclasses fill through the
 * abstract setters.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;

public abstract class EmptyStateFormBinding extends ViewDataBinding {

    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final EmptyStateTextInputLayout inputLayout;
    public final BaseTextInputEditText inputField;
    public final FrameLayout container;
    /**
     * titleText and enabled have no setter declared here, so only subclasses can change them.
     */
    protected boolean required;
    protected String valueText;
    protected String titleText;
    protected ClickGuard presenter;
    protected Drawable iconDrawable;
    protected String hintText;
    protected boolean enabled;
    protected String description;

    protected EmptyStateFormBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView leadingIcon, ImageView trailingIcon, FrameLayout container,
            EmptyStateTextInputLayout inputLayout, BaseTextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.container = container;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    public abstract void setRequired(boolean Required);

    public abstract void setValueText(String ValueText);

    public abstract void setPresenter(ClickGuard Presenter);

    public abstract void setIconDrawable(Drawable IconDrawable);

    public abstract void setHintText(String HintText);

    public abstract void setDescription(String Description);

}

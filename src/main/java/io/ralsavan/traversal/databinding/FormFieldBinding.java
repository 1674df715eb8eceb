/*
 * Exposes the value text of a form field row and declares setters for its title, subtitle and
 * enabled state; a subclass keeps those values in the protected fields and updates the views.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FormFieldBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText;
    @Nullable
    protected String mFirstText;
    @Nullable
    protected String mSecondText;
    @Nullable
    protected String mThirdText;
    /**
     * Boxed Boolean, so the bound value may be null as well as true or false, unlike the primitive
     * flags in other bindings.
     */
    @Nullable
    protected Boolean mEnabled;

    protected FormFieldBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                               final int _localFieldCount, @NonNull final LinearLayout headerLayout,
                               @NonNull final TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}

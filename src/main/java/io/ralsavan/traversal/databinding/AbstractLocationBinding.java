/*
 * Base type for a location row binding: the constructor receives the inflated views and keeps the
 * three text views and the icon as public fields, while subclasses implement setLocation and can
 * read the protected mLocation field when filling those views.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Location;

public abstract class AbstractLocationBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView iconImage;
    /**
     * Protected so that subclass setLocation and executeBindings code can share the current
     * location; nothing in this class assigns it.
     */
    protected Location mLocation;

    protected AbstractLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView actionText, TextView detailText,
                                      ImageView iconImage, LinearLayout itemLayout,
                                      LinearLayout layoutItem, TextView headerText,
                                      LinearLayout searchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.headerText = headerText;
    }

    public abstract void setLocation(@Nullable Location location);
}

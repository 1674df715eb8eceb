/*
 * Holds the view references of a badge layout so callers can reach its icon, background and text
 * directly, while the root view and local field count go to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final View badgeBackground;
    public final TextView badgeText;

    protected BadgeBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView badgeIcon, RelativeLayout badgeLayout, View badgeBackground, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeIcon = badgeIcon;
        this.badgeBackground = badgeBackground;
        this.badgeText = badgeText;
    }
}

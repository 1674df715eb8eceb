/*
 * Binding base for a world clock entry. It exposes the icon, title, clock view, date, subtitle,
 * badge, divider and list, and declares setters for the bound presenter, a URL and a label. The
 * two getters return protected fields that a subclass fills.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.worldclock.ClockView;
import io.ralsavan.traversal.ui.worldclock.WorldClockPresenter;

public abstract class WorldClockBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final ClockView clockView;
    public final TextView dateText;
    public final TextView subtitleText;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    /**
     * Assigned from the constructor's overlay argument.
     */
    public final View divider;
    public final RecyclerView recyclerView;
    protected WorldClockPresenter clockItem;
    protected String labelText;

    protected WorldClockBinding2(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
            TextView titleText, ClockView clockView, RelativeLayout clockLayout, TextView dateText,
            TextView subtitleText, ImageView badgeIcon, TextView badgeText, View overlay,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.clockView = clockView;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.divider = overlay;
        this.recyclerView = recyclerView;
    }

    public abstract void setClockItem(WorldClockPresenter clockItem);

    /**
     * Returns the presenter field, which is null until a subclass stores one.
     */
    public WorldClockPresenter getClockItem() {
        return clockItem;
    }

    /**
     * Has no matching field or getter in this class, so the URL is kept, if at all, by the
     * subclass.
     */
    public abstract void setUrl(String url);

    public abstract void setLabelText(String labelText);

    /**
     * Returns the label field, which is null until a subclass stores one.
     */
    public String getLabelText() {
        return labelText;
    }
}

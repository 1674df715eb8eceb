/*
 * Binding base for a summary panel: it exposes title and subtitle texts, a container, a header
 * layout, label, value, amount and total texts, and a divider, and leaves setting the ClickGuard
 * to a subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class SummaryBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout container;
    public final RelativeLayout headerLayout;
    public final TextView amountText;
    public final TextView labelText;
    public final TextView valueText;
    public final View divider;
    public final TextView totalText;
    protected ClickGuard travelerItem;

    /**
     * Several fields take arguments with other names: container is detailLayout, headerLayout is
     * totalLayout, amountText is totalLabelText, labelText is descriptionText, valueText is
     * priceText and totalText is textView. Keep this mapping in mind when tracing which view a
     * field points to.
     */
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, LinearLayout mainLayout, TextView subtitleText,
            LinearLayout detailLayout, RelativeLayout totalLayout, TextView totalLabelText,
            ScrollView detailScrollView, LinearLayout itemLayout, TextView descriptionText,
            TextView priceText, View divider, TextView textView, TextView priceText2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = detailLayout;
        this.headerLayout = totalLayout;
        this.amountText = totalLabelText;
        this.labelText = descriptionText;
        this.valueText = priceText;
        this.divider = divider;
        this.totalText = textView;
    }

    public abstract void setTravelerItem(ClickGuard travelerItem);
}

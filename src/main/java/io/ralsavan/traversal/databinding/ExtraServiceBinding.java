/*
 * Binding base for an extra-service card. It keeps public references to the card, its header, six
 * layouts, five lists and twenty numbered detail texts, and declares setters for the service and a
 * ClickGuard. A concrete subclass implements those setters, and getExtraService reads back
 * whatever the subclass stored in the protected field. Callers can also update the exposed views
 * directly, without going through the bound variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.extra_service.ExtraService;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ExtraServiceBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View divider;
    public final ImageView iconImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final RecyclerView fifthList;
    public final RelativeLayout headerLayout;
    public final View headerDivider;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The numbered detail texts run from detailText1 to detailText20 in constructor order, so code
     * that addresses them by number depends on that order staying aligned.
     */
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText12;
    public final TextView detailText13;
    public final TextView detailText14;
    public final TextView detailText15;
    public final TextView detailText16;
    public final TextView detailText17;
    public final TextView detailText18;
    public final TextView detailText19;
    public final TextView detailText20;
    /**
     * Null until a subclass assigns it, and read back unchanged by getExtraService.
     */
    protected ExtraService extraService;

    /**
     * Every view comes in by position, and many parameters share a type. A caller that swaps two
     * arguments, such as two TextViews or two LinearLayouts, still compiles but wires the wrong
     * view to a field, so the argument order must match this list exactly.
     */
    protected ExtraServiceBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
            View divider, ImageView iconImage, ImageView mainImage, LinearLayout firstLayout,
            LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
            LinearLayout fifthLayout, LinearLayout spareLayout, LinearLayout sixthLayout, LinearLayout trailingLayout,
            RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
            RecyclerView fifthList,
            RelativeLayout headerLayout, View headerDivider, TextView titleText, TextView subtitleText,
            TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4,
            TextView detailText5, TextView detailText6, TextView detailText7, TextView detailText8,
            TextView detailText9, TextView detailText10, TextView detailText11, TextView detailText12,
            TextView detailText13, TextView detailText14, TextView detailText15, TextView detailText16,
            TextView detailText17, TextView detailText18, TextView detailText19, TextView detailText20) {
        // The root and local field count go to ViewDataBinding first, as Java requires the super
        // call before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.headerLayout = headerLayout;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.detailText17 = detailText17;
        this.detailText18 = detailText18;
        this.detailText19 = detailText19;
        this.detailText20 = detailText20;
    }

    /**
     * Takes a ClickGuard but, unlike the service, has no field or getter in this class, so the
     * value is held, if at all, by the subclass.
     */
    public abstract void setTravelerInfo(ClickGuard travelerInfo);

    /**
     * Abstract setter paired with getExtraService; the subclass decides when the new service
     * reaches the views.
     */
    public abstract void setExtraService(ExtraService extraService);

    /**
     * Returns the current service reference, which is null before any subclass stores one.
     */
    public ExtraService getExtraService() {
        return extraService;
    }
}

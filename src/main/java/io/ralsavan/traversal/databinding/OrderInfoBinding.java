/*
 * Binding base for an order form screen. From a long list of views passed to the constructor, it
 * keeps the action button, a container, a title text and three nested bindings: two form fields
 * and a checkout flag row. The protected click guard and order info have no setters or getters
 * here, so only subclasses can set or read them.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class OrderInfoBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FormFieldBinding firstField;
    public final LinearLayout container;
    public final FormFieldBinding secondField;
    /**
     * Set from the selectionToggle argument, so this row's title, subtitle and checked state
     * change through that CheckoutFlagBinding's own setters.
     */
    public final CheckoutFlagBinding checkoutFlag;
    public final TextView titleText;
    protected ClickGuard clickGuard;
    protected ETSOrderInfo orderInfo;

    /**
     * Views arrive by position. firstField and secondField come from formField1 and formField2,
     * and titleText is the TextView argument of that name, the third of thirteen TextViews.
     */
    protected OrderInfoBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
            FormFieldBinding formField1, ImageView imageView, RoundedImageView hyperLinkImage2,
            ImageView imageView2, LinearLayout firstLayout, LinearLayout container,
            LinearLayout thirdLayout, LinearLayout fourthLayout, RecyclerView firstList, RecyclerView secondList,
            RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
            RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
            RelativeLayout relativeLayout7, FormFieldBinding formField2, ScrollView scrollView,
            View separator, CheckoutFlagBinding selectionToggle, TextView textView,
            TextView textView2, TextView titleText, TextView textView4, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8, TextView textView9,
            TextView textView10, TextView textView11, TextView textView12, TextView textView13) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstField = formField1;
        this.container = container;
        this.secondField = formField2;
        this.checkoutFlag = selectionToggle;
        this.titleText = titleText;
    }
}

/*
 * Typed view references for a payment screen: pay and secondary buttons, summary and details
 * cards, an item list, a footer layout, a divider, and four text views for total, subtotal, tax
 * and discount. A subclass builds it through the protected constructor and implements setViewModel
 * for the ClickGuard, for which this class declares the mViewModel slot.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class PaymentBinding extends ViewDataBinding {
    public final Button payButton;
    public final Button secondaryButton;
    public final CardView summaryCard;
    public final CardView detailsCard;
    public final RecyclerView itemsList;
    public final RelativeLayout footerLayout;
    public final View divider;
    public final TextView totalText;
    public final TextView subtotalText;
    public final TextView taxText;
    public final TextView discountText;


    /**
     * Protected slot for the value given to setViewModel; this class never reads it.
     */
    protected ClickGuard mViewModel;


    public abstract void setViewModel(ClickGuard viewModel);

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the remaining views in the
     * final fields with matching names.
     */
    protected PaymentBinding(Object bindingComponent, View root, int localFieldCount, Button payButton, Button secondaryButton,
                             CardView summaryCard, ImageView secondaryIcon,
                             ImageView headerIcon, LinearLayout contentLayout, CardView detailsCard,
                             RecyclerView itemsList, RelativeLayout footerLayout,
                             RelativeLayout headerLayout, ScrollView scrollView, View divider,
                             TextView totalText, TextView subtotalText, TextView taxText,
                             TextView discountText) {
        // The base class keeps the root and sizes its observed-field table from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.secondaryButton = secondaryButton;
        this.summaryCard = summaryCard;
        this.detailsCard = detailsCard;
        this.itemsList = itemsList;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.totalText = totalText;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.discountText = discountText;
    }
}

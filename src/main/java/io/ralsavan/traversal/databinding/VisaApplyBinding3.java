/*
 * Abstract binding base for a visa product card. It keeps final references to the card's root
 * layout, divider and seven text views (title, price, fee, total, note, date and status), plus a
 * protected VisaProduct and a VisaCardClickListener held in applyState. Subclasses store those two
 * through the abstract setters, and the getters return the fields as stored, which are null before
 * any setter runs.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.visaapply.adapter.VisaProductAdapter.VisaCardClickListener;

public abstract class VisaApplyBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View divider;
    public final TextView priceText;
    public final TextView feeText;
    public final TextView totalText;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView statusText;
    protected VisaProduct visaProduct;
    protected VisaCardClickListener applyState;

    /**
     * Views are stored by position under new names: for example, mainLayout becomes rootLayout,
     * approvedDate becomes dateText and orderStatus becomes statusText.
     */
    protected VisaApplyBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llInProgressSummary, LinearLayout llCompleted, LinearLayout llContainer,
            LinearLayout llNotSelected, ConstraintLayout mainLayout, TextView title, View divider,
            TextView price, TextView fee, TextView total, TextView note,
            TextView approvedDate, TextView orderStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = mainLayout;
        this.titleText = title;
        this.divider = divider;
        this.priceText = price;
        this.feeText = fee;
        this.totalText = total;
        this.noteText = note;
        this.dateText = approvedDate;
        this.statusText = orderStatus;
    }

    public abstract void setApplyState(VisaCardClickListener applyState);

    public VisaCardClickListener getApplyState() {
        return applyState;
    }

    public VisaProduct getVisaProduct() {
        return visaProduct;
    }

    public abstract void setVisaProduct(VisaProduct visaProduct);

}

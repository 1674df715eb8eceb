/*
 * Declares a price row with one text view, amountText, and two variables: the visa product's Price
 * and a checked flag. A subclass passes in the located views and implements setPrice and
 * setChecked.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class VisaPriceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView amountText;
    // variables
    protected io.ralsavan.traversal.model.visa.VisaProduct.Price mPrice;
    /**
     * A boxed Boolean, so null is a possible state besides true and false.
     */
    protected Boolean mChecked;

    protected VisaPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout itemLayout
        , android.widget.TextView amountText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
    }
    public abstract void setPrice(@Nullable io.ralsavan.traversal.model.visa.VisaProduct.Price Price);
    public abstract void setChecked(@Nullable Boolean Checked);

}

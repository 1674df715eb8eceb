/*
 * Shows a cart summary row: six text views receive the total amount, cart id, order time, order
 * count, payment method and payment status from a CartInfoResponse. setCartInfo, or setVariable
 * with id 115, stores the response, sets dirty bit 0x1, notifies observers of property 115 and
 * asks for a rebind. executeBindings then reads all six values at once and writes them together.
 * The three views found by resource id (the container, the info layout and the repay button) get
 * no bound values here.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.ralsavan.traversal.R;

public class CartInfoBinding extends CartBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 7, 8 and 9 of the ten-slot bindings array; slots 0 to 6 are the
        // root and the six bound text views, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContainer, 7);
        sViewsWithIds.put(R.id.llContainerInfo, 8);
        sViewsWithIds.put(R.id.btnRepay, 9);
    }

    public CartInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array and must exceed every index used below, the largest
        // being 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CartInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the button from slot
        // 9 comes first and the root RelativeLayout from slot 0 second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the root and the bound text views; the three views found by id
        // are left as they are.
        this.cartContainer.setTag(null);
        this.subtotalText.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.discountText.setTag(null);
        this.shippingText.setTag(null);
        this.grandTotalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 115 returns false and stores nothing; a value of another type under id
        // 115 fails the cast with a ClassCastException.
        if (115 == variableId) {
            setCartInfo((io.ralsavan.traversal.model.apiresponse.CartInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCartInfo(@Nullable io.ralsavan.traversal.model.apiresponse.CartInfoResponse CartInfo) {
        // The field is written before the flag is set, so the rebind that the flag triggers sees
        // the new value.
        this.mCartInfo = CartInfo;
        synchronized(this) {
            // OR-ed in, so a full refresh (0x2) already pending from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 115 are told right away, while the view updates wait for the
        // rebind.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // cartInfo
        io.ralsavan.traversal.model.apiresponse.CartInfoResponse cartInfo = mCartInfo;
        // cartInfo.totalAmount
        android.text.SpannableString cartInfoTotalAmount = null;
        // cartInfo != null
        boolean cartInfoJavaLangObjectNull = false;
        // cartInfo.cartIdDisplay
        java.lang.String cartInfoCartIdDisplay = null;
        // cartInfo.noOfOrders
        java.lang.String cartInfoNoOfOrders = null;
        // cartInfo.orderTime
        java.lang.String cartInfoOrderTime = null;
        // cartInfo.paymentStatus
        java.lang.String cartInfoPaymentStatus = null;
        // cartInfo.paymentMethod
        java.lang.String cartInfoPaymentMethod = null;

        // Mask 0x3 covers a new cart (0x1) and a full refresh (0x2); with neither set, nothing is
        // read or written. Example: after setCartInfo alone dirtyFlags is 0x1, 0x1 & 0x3 = 0x1, so
        // all six texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {


                // cartInfo != null
                cartInfoJavaLangObjectNull = (cartInfo) != (null);
            // With a null cart all six locals stay null, and each text view is cleared.
            if (cartInfoJavaLangObjectNull) {


                    // The total amount is a SpannableString, so any styling spans it carries reach
                    // the text view.
                    cartInfoTotalAmount = cartInfo.getTotalAmount();
                    cartInfoCartIdDisplay = cartInfo.getCartIdDisplay();
                    cartInfoNoOfOrders = cartInfo.getNoOfOrders();
                    cartInfoOrderTime = cartInfo.getOrderTime();
                    cartInfoPaymentStatus = cartInfo.getPaymentStatus();
                    cartInfoPaymentMethod = cartInfo.getPaymentMethod();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalText, cartInfoTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxText, cartInfoCartIdDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, cartInfoOrderTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, cartInfoNoOfOrders);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, cartInfoPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalText, cartInfoPaymentStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cartInfo
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one cart item to five text views in a row layout. The constructor maps the view tree into
 * an eight-slot array and hands the views to the superclass. It then clears the views' tags and
 * calls invalidateAll, which marks bit 0x4 dirty and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the object lock. When bit 0x2 or 0x4 is set, it copies
 * five string getters of the cart item into the text views, and writes null text when no item is
 * set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;

public class CartItemBindingImpl extends CartItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the ids of views that have no binding expression to their slots. Slots 6 and 7 sit
     * after the root at 0 and the five bound text views at 1 to 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.llInfo, 6);
        viewsWithIds.put(R.id.llPrice, 7);
    }

    public CartItemBindingImpl(DataBindingComponent bindingA, View root0) {
        // 8 is the size of the bindings array, slots 0 to 7, which matches the highest index read
        // in the private constructor.
        this(bindingA, root0, ViewDataBinding.mapBindings(bindingA, root0, 8, includes, viewsWithIds));
    }
    private CartItemBindingImpl(DataBindingComponent bindingA, View root0, Object[] bindings) {
        super(bindingA, root0, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // The tags used to find these views while mapping are cleared once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit. 0x4 lies inside the 0x6 mask that executeBindings tests.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CartInfoResponse.CartItemData cartItemData = this.cartItem;
        String cartItemDataProductInfo = null;
        String cartItemDataUnitCurrency = null;
        String cartItemDataUnitPrice = null;
        String cartItemDataNumOfApp = null;
        String cartItemDataOrderNumber = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null cartItem all five strings stay null, so every text view is cleared.
                if (cartItemData != null) {
                    cartItemDataProductInfo = cartItemData.getProductInfo();
                    cartItemDataUnitPrice = cartItemData.getUnitPrice();
                    cartItemDataNumOfApp = cartItemData.getNumOfApp();
                    cartItemDataUnitCurrency = cartItemData.getUnitCurrency();
                    cartItemDataOrderNumber = cartItemData.getOrderNumber();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Each view gets the getter named in its local: currency goes to titleText,
                // number-of-app to subtitleText, order number to priceText, product info to
                // quantityText and unit price to totalText.
                TextViewBindingAdapter.setText(this.titleText, cartItemDataUnitCurrency);
                TextViewBindingAdapter.setText(this.subtitleText, cartItemDataNumOfApp);
                TextViewBindingAdapter.setText(this.priceText, cartItemDataOrderNumber);
                TextViewBindingAdapter.setText(this.quantityText, cartItemDataProductInfo);
                TextViewBindingAdapter.setText(this.totalText, cartItemDataUnitPrice);
        }
    }

    /**
     * The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}

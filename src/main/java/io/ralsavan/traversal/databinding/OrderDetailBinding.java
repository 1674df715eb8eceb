/*
 * Builds the order detail screen's binding by locating its 31 views by resource id and passing
 * them to AbstractOrderDetailBinding. The only layout variable is routed to setHandler, which
 * stores a ClickGuard without scheduling any work. Flags follow the usual cycle: invalidateAll
 * sets 0x2 and requests a rebind, and executeBindings clears them without writing to any view, so
 * the views are filled by code outside this class.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class OrderDetailBinding extends AbstractOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the 31 views is located by id, taking slots 1 to 31; slot 0 is the root, so
        // mapBindings needs 32 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvTitleDetails, 3);
        sViewsWithIds.put(R.id.ivProductInfoToggle, 4);
        sViewsWithIds.put(R.id.ivServiceCard, 5);
        sViewsWithIds.put(R.id.tvProductTitle, 6);
        sViewsWithIds.put(R.id.tvProductInfo, 7);
        sViewsWithIds.put(R.id.tvServiceTitle, 8);
        sViewsWithIds.put(R.id.tvCountry, 9);
        sViewsWithIds.put(R.id.tvSubmitDate, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
        sViewsWithIds.put(R.id.tvDesc, 12);
        sViewsWithIds.put(R.id.tvTravelerInfo, 13);
        sViewsWithIds.put(R.id.rcvTraveler, 14);
        sViewsWithIds.put(R.id.llShipmentInfo, 15);
        sViewsWithIds.put(R.id.tvShipmentAddress, 16);
        sViewsWithIds.put(R.id.shippingServices, 17);
        sViewsWithIds.put(R.id.tvContactName, 18);
        sViewsWithIds.put(R.id.tvCompanyName, 19);
        sViewsWithIds.put(R.id.tvAddress, 20);
        sViewsWithIds.put(R.id.tvEmail, 21);
        sViewsWithIds.put(R.id.tvPhone, 22);
        sViewsWithIds.put(R.id.tvPriceSummary, 23);
        sViewsWithIds.put(R.id.tvItems, 24);
        sViewsWithIds.put(R.id.tvPriceItem, 25);
        sViewsWithIds.put(R.id.lnlContainer, 26);
        sViewsWithIds.put(R.id.tvShippingFee, 27);
        sViewsWithIds.put(R.id.estimatedPriceText, 28);
        sViewsWithIds.put(R.id.estimatedPriceCost, 29);
        sViewsWithIds.put(R.id.tvPaymentMethod, 30);
        sViewsWithIds.put(R.id.tvPaymentDetails, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order rather than slot order, so the
        // first argument is slot 29 and the last is slot 13; a reordering must match the
        // superclass's constructor exactly.
        super(bindingComponent, root, 0
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[26]
            , (RecyclerView) bindings[14]
            , (ScrollView) bindings[2]
            , (TextView) bindings[17]
            , (View) bindings[1]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[27]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            );
        // The root LinearLayout is kept here and its binding tag cleared after mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, replacing the all-bits start value, so hasPendingBindings
                // is true until the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout's viewModel variable id is cast to ClickGuard; a value of another type throws
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable ClickGuard Handler) {
        // Only stores the handler; no flag is set and no pass is requested, since the pass writes
        // nothing from it.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are zeroed under the lock, and hasPendingBindings then turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

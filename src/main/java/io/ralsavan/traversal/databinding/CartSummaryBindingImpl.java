/*
 * Binds the cart summary layout. It shows the subtotal and shipping fee taken from the summary
 * response and forwards checkout button clicks to the view model. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings then reads and clears the bits under a
 * lock and updates only the views whose bits it tests. Two text views and the button come from
 * slots 1 to 3, and the remaining views are found by id and handed to the superclass.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class CartSummaryBindingImpl extends CartSummaryBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 22 are filled by id. Slots 0 to 3 have no entry here but are still read in
        // the constructor, which accounts for the 23 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvPriceSummary, 6);
        sViewsWithIds.put(R.id.llTotalItems, 7);
        sViewsWithIds.put(R.id.tvItems, 8);
        sViewsWithIds.put(R.id.lnlContainer, 9);
        sViewsWithIds.put(R.id.tvShippingFee, 10);
        sViewsWithIds.put(R.id.ivToolTip, 11);
        sViewsWithIds.put(R.id.llAppliedCode, 12);
        sViewsWithIds.put(R.id.tvAppliedCode, 13);
        sViewsWithIds.put(R.id.tvAppliedCodeValue, 14);
        sViewsWithIds.put(R.id.llTotal, 15);
        sViewsWithIds.put(R.id.estimatedPriceText, 16);
        sViewsWithIds.put(R.id.estimatedPriceCost, 17);
        sViewsWithIds.put(R.id.tvPaymentMethod, 18);
        sViewsWithIds.put(R.id.rcvList, 19);
        sViewsWithIds.put(R.id.llAgreement, 20);
        sViewsWithIds.put(R.id.tvAgreement, 21);
        sViewsWithIds.put(R.id.cbAgreement, 22);
    }

    private final RelativeLayout rootLayout;
    private final TextView subTotalText;
    private final TextView shippingFeeText;
    @NonNull
    private final View.OnClickListener clickListener;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public CartSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 23 slots, one past the highest index, 22, used in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CartSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (CheckBox) bindings[22],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (ImageView) bindings[11],
                (RelativeLayout) bindings[20],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[9],
                (RecyclerView) bindings[19],
                (Button) bindings[3],
                (View) bindings[4],
                (TextView) bindings[21],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[8],
                (TextView) bindings[18],
                (TextView) bindings[6],
                (TextView) bindings[10],
                (TextView) bindings[5]
        );

        // The root and the two price text views are held only in this class. Their tags are
        // cleared after mapping, and so is the tag of the superclass's checkout button.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subTotalText = (TextView) bindings[1];
        this.subTotalText.setTag(null);
        this.shippingFeeText = (TextView) bindings[2];
        this.shippingFeeText.setTag(null);
        this.checkoutButton.setTag(null);

        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);

        // Called last, after clickListener exists, because the first pass attaches that listener
        // to the button.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and zeroes them under the lock, so a setter that fires
        // during the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GetSummaryCartResponse summaryCart = this.summaryCart;

        SpannableString subTotal;
        SpannableString shippingFee = null;

        // Mask 17 is bit 1 from setSummaryCart plus bit 16 from invalidateAll. Both strings come
        // from the same response. If the response is null, or neither bit is set, both stay null.
        if ((dirtyFlags & 17L) != 0L && summaryCart != null) {
            shippingFee = summaryCart.getShippingFeeSpannable();
            subTotal = summaryCart.getSubTotalSpannable();
        } else {
            subTotal = null;
        }
        // Writes both texts together. A null response with a dirty bit sets both views to null
        // text, which clears the old prices.
        if ((dirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.subTotalText, subTotal);
            TextViewBindingAdapter.setText(this.shippingFeeText, shippingFee);
        }
        // Only bit 16 attaches the listener, so a new summary (flags 1) does not reattach it.
        if ((dirtyFlags & 16L) != 0L) {

            this.checkoutButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by matching the id against each known value and casting the object to that
        // setter's type. A wrong type throws ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (25 == variableId) {
            setSummaryCart((GetSummaryCartResponse) variable);
        }
        else if (BR.currency == variableId) {
            setCurrency((String) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position is unused. The view model is read at click time, and a null one ignores the
        // click.
        ClickGuard localViewModel = this.viewModel;
        if ((localViewModel != null)) {
            localViewModel.onSingleClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone meets both masks, so a full invalidation rewrites the prices and
            // reattaches the listener.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSummaryCart(@Nullable GetSummaryCartResponse summaryCart) {
        this.summaryCart = summaryCart;
        synchronized (this) {
            // Bit 1 re-runs only the price step, not the listener step.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 4, so no view changes. The next click reads the
            // new view model.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}

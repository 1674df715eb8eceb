/*
 * Binds an order summary screen whose container includes one price_summary_item and two
 * price_details_item layouts as child bindings. The constructor attaches two position-tagged click
 * listeners, and onItemClick sends both positions to the shared clickGuard. On a full rebind,
 * executeBindings applies fixed settings. When bit 0x10 or a full rebind is dirty, it copies the
 * summary's unit-price and total strings into the children, then runs each child's pending
 * bindings. Full invalidation and the pending check both cascade to all three children.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class OrderSummaryBinding extends OrderInfoBinding implements PositionClickListener.ItemClickCallback {

    /**
     * 36 binding slots; the includes declared for slot 1 place the three child bindings in slots
     * 5, 6 and 7, which the constructor casts to the child binding types.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(36);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"price_summary_item", "price_details_item", "price_details_item"},
                new int[]{5, 6, 7}, new int[]{R.layout.price_summary_item, R.layout.price_details_item, R.layout.price_details_item});
        // Views found by id alone; each value is that view's slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.stickyTest, 8);
        sViewsWithIds.put(R.id.llVisaDeatils, 9);
        sViewsWithIds.put(R.id.tvTitleDetails, 10);
        sViewsWithIds.put(R.id.rlProductInfo, 11);
        sViewsWithIds.put(R.id.ivIcon, 12);
        sViewsWithIds.put(R.id.tvProductTitle, 13);
        sViewsWithIds.put(R.id.tvProductInfo, 14);
        sViewsWithIds.put(R.id.tvNumOfTravler, 15);
        sViewsWithIds.put(R.id.ivCollapse, 16);
        sViewsWithIds.put(R.id.llTraveler, 17);
        sViewsWithIds.put(R.id.tvTravelerTitle, 18);
        sViewsWithIds.put(R.id.ivInstruction, 19);
        sViewsWithIds.put(R.id.rlTravelerBody, 20);
        sViewsWithIds.put(R.id.rcvTraveler, 21);
        sViewsWithIds.put(R.id.llAssignee, 22);
        sViewsWithIds.put(R.id.tvAssignee, 23);
        sViewsWithIds.put(R.id.rlAssignee, 24);
        sViewsWithIds.put(R.id.rcvAssignee, 25);
        sViewsWithIds.put(R.id.rlPricerInfo, 26);
        sViewsWithIds.put(R.id.tvPriceSummary, 27);
        sViewsWithIds.put(R.id.rlPaymentMethod, 28);
        sViewsWithIds.put(R.id.tvPaymentMethodTitle, 29);
        sViewsWithIds.put(R.id.tvPaymentMethod, 30);
        sViewsWithIds.put(R.id.rlPaymentInfo, 31);
        sViewsWithIds.put(R.id.tvPaymentInfoTitle, 32);
        sViewsWithIds.put(R.id.rlFooterLayout, 33);
        sViewsWithIds.put(R.id.tvTotalPrice, 34);
        sViewsWithIds.put(R.id.tvPriceDisplay, 35);
    }

    private final RelativeLayout root;

    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerTwo;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three local ids that onFieldChange
        // handles.
        super(bindingComponent, root, 3,
                (Button) bindings[3], (FormFieldBinding) bindings[6], (ImageView) bindings[16], (RoundedImageView) bindings[12], (ImageView) bindings[19], (LinearLayout) bindings[22], (LinearLayout) bindings[1], (LinearLayout) bindings[17], (LinearLayout) bindings[9], (RecyclerView) bindings[25], (RecyclerView) bindings[21], (RelativeLayout) bindings[24], (RelativeLayout) bindings[33], (RelativeLayout) bindings[31], (RelativeLayout) bindings[28], (RelativeLayout) bindings[26], (RelativeLayout) bindings[11], (RelativeLayout) bindings[20], (FormFieldBinding) bindings[7], (ScrollView) bindings[8], (View) bindings[4], (CheckoutFlagBinding) bindings[5], (TextView) bindings[23], (TextView) bindings[15], (TextView) bindings[2], (TextView) bindings[32], (TextView) bindings[30], (TextView) bindings[29], (TextView) bindings[35], (TextView) bindings[27], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[34], (TextView) bindings[18]);
        this.actionButton.setTag(null);
        // setContainedBinding lets each included child report its changes to this parent through
        // onFieldChange.
        setContainedBinding(this.secondField);
        this.container.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.checkoutFlag);
        setContainedBinding(this.firstField);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerOne = new PositionClickListener(this, 2);
        this.clickListenerTwo = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Children are invalidated too, so a full rebind also refreshes the included layouts and not
     * only this binding's own views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        firstField.invalidateAll();
        secondField.invalidateAll();
        checkoutFlag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unexecuted bindings counts as pending here even when this binding's own
        // flags are clear.
        if (firstField.hasPendingBindings()) {
            return true;
        }
        if (secondField.hasPendingBindings()) {
            return true;
        }
        if (checkoutFlag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A child's whole-object change (BR._all) sets one bit: 0x1 for the price summary item,
        // 0x2 and 0x4 for the two form fields. executeBindings tests none of these bits; they only
        // keep hasPendingBindings true until the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangePriceSummaryItem((CheckoutFlagBinding) object, fieldId);
            case 1 :
                return onChangeUnitPriceItem((FormFieldBinding) object, fieldId);
            case 2 :
                return onChangePriceDetailsItem((FormFieldBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePriceDetailsItem(FormFieldBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitPriceItem(FormFieldBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceSummaryItem(CheckoutFlagBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String actualIssuerPrice = null;
        GetSummaryCartResponse getSummaryCartResponsegetSummary = null;
        String getSummaryTotalDisplay = null;
        ETSOrderInfo orderInfo = this.orderInfo;

        // Mask 0x30 covers bit 0x10 and the full-rebind bit 0x20; the summary strings are read
        // only when one of them is set.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null orderInfo or a null summary leaves both display strings null, and they are
            // still passed to the children as null.
            if (orderInfo != null) {
                // read orderInfo.summary
                getSummaryCartResponsegetSummary = orderInfo.getSummary();
            }

            if (getSummaryCartResponsegetSummary != null) {
                // read orderInfo.summary.totalDisplay
                getSummaryTotalDisplay = getSummaryCartResponsegetSummary.getTotalDisplay();
                // read orderInfo.summary.unitPriceDisplay
                actualIssuerPrice = getSummaryCartResponsegetSummary.getUnitPriceDisplay();
            }
        }

        // Constant settings (listeners, checked flag TRUE, enabled FALSE) are applied only on a
        // full rebind, since no input changes them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(this.clickListenerOne);
            this.checkoutFlag.setCheckedFlag(Boolean.TRUE);
            this.firstField.setEnabled(Boolean.FALSE);
            this.titleText.setOnClickListener(this.clickListenerTwo);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // secondField receives the unit-price display string and checkoutFlag the total
            // display string.
            this.secondField.setSubtitle(actualIssuerPrice);
            this.checkoutFlag.setSubtitle(getSummaryTotalDisplay);
        }
        // Children run their own pending bindings after the new subtitles are pushed, so those
        // values appear in this same pass.
        executeBindingsOn(this.firstField);
        executeBindingsOn(this.secondField);
        executeBindingsOn(this.checkoutFlag);
    }

    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // clickGuard is read into a local once, so the null check and the call use the same
        // reference.
        ClickGuard _clickGuard;

        // position is the id given to each PositionClickListener: 2 for the action button, 1 for
        // the title text. Both forward the clicked view to onSingleClick; any other position, or a
        // null clickGuard, does nothing.
        switch(position) {
            case 1:{
                _clickGuard = clickGuard;

                if(!(_clickGuard != null)) {
                    return;
                }

                _clickGuard.onSingleClick(view);
                break;
            }
            case 2:{
                _clickGuard = clickGuard;

                if(!(_clickGuard != null)) {
                    return;
                }

                _clickGuard.onSingleClick(view);
                break;
            }
        }
    }
}

/*
 * Connects a payment summary layout to a CartInfoResponse and a ClickGuard, with eight included
 * bindings. The setters record bits in dirtyFlags and ask for a rebind. executeBindings follows
 * the chain from cartInfo to its payment, that payment's properties and their summary; a null at
 * any step leaves every later value null. It then pushes the values into the included fields and
 * text views and shows or hides the reference-id text depending on the external transaction id.
 * Two buttons send clicks through onItemClick to the handler.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implementing ItemClickCallback lets the two numbered OnClickListener instances call onItemClick
 * with their source ids 1 and 2.
 */
public class PaymentSummaryBinding extends CartBinding implements OnClickListener.ItemClickCallback {

    /**
     * Describes the included layouts for mapBindings; it is filled in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener ids 2 and 1 are the cases onItemClick switches on; the checkout button gets id 2
     * and the clear button id 1.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Root view, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits 0x1 to 0x80 belong one each to observed slots 0 to 7, 0x100 to cartInfo, 0x200 to the
     * click handler and 0x400 to a full invalidation. 0x800 and 0x1000 are set only in
     * executeBindings' local copy. Access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        // 31 is the total slot count and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Three pod_title_view layouts are included under slot 1 and fill slots 11, 12 and 17; the
        // three arrays pair up element by element.
        sIncludes.setIncludes(1,
            new String[]{
                "pod_title_view",
                "pod_title_view",
                "pod_title_view"
            },
            new int[]{
                11,
                12,
                17
            },
            new int[]{
                R.layout.pod_title_view,
                R.layout.pod_title_view,
                R.layout.pod_title_view
            }
        );
        // Four price_details_item layouts are included under slot 5 and fill slots 13 to 16.
        sIncludes.setIncludes(5,
            new String[]{
                "price_details_item",
                "price_details_item",
                "price_details_item",
                "price_details_item"
            },
            new int[]{
                13,
                14,
                15,
                16
            },
            new int[]{
                R.layout.price_details_item,
                R.layout.price_details_item,
                R.layout.price_details_item,
                R.layout.price_details_item
            }
        );
        // One more pod_title_view is included under slot 7 and fills slot 18.
        sIncludes.setIncludes(7,
            new String[]{
                "pod_title_view"
            },
            new int[]{
                18
            },
            new int[]{
                R.layout.pod_title_view
            }
        );
        // Views with ids but no binding expression get slots 10 and 19 to 30, so mapBindings
        // places them too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 10);
        sViewsWithIds.put(R.id.elPaymentInfo, 19);
        sViewsWithIds.put(R.id.tvDescription, 20);
        sViewsWithIds.put(R.id.tvDescriptionContent, 21);
        sViewsWithIds.put(R.id.elPaymentSummary, 22);
        sViewsWithIds.put(R.id.lnlContainer, 23);
        sViewsWithIds.put(R.id.tvGrandTotal, 24);
        sViewsWithIds.put(R.id.separatorRemain, 25);
        sViewsWithIds.put(R.id.elTransactionHistory, 26);
        sViewsWithIds.put(R.id.rvTransactionHistory, 27);
        sViewsWithIds.put(R.id.elListOrders, 28);
        sViewsWithIds.put(R.id.rvListOrders, 29);
        sViewsWithIds.put(R.id.llFooter, 30);
    }

    /**
     * Maps the root view tree into 31 slots once, then hands the array to the private constructor.
     */
    public PaymentSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private PaymentSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 given to super is the observed-field count, matching localFieldId 0 to 7 in
        // onFieldChange; each cast relies on the slot numbers set in the static tables.
        super(bindingComponent, root, 8
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (ExpandableLayout) bindings[28]
            , (ExpandableLayout) bindings[19]
            , (ExpandableLayout) bindings[22]
            , (ExpandableLayout) bindings[26]
            , (FormFieldBinding) bindings[13]
            , (LabeledTextBinding) bindings[18]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[23]
            , (FormFieldBinding) bindings[16]
            , (LabeledTextBinding) bindings[11]
            , (LabeledTextBinding) bindings[12]
            , (FormFieldBinding) bindings[15]
            , (RecyclerView) bindings[29]
            , (RecyclerView) bindings[27]
            , (View) bindings[25]
            , (FormFieldBinding) bindings[14]
            , (View) bindings[10]
            , (LabeledTextBinding) bindings[17]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
        );
        // Views that carry bindings have their tags cleared once they are mapped.
        this.checkoutButton.setTag(null);
        this.clearButton.setTag(null);
        // Each included binding is registered as a child, so it takes part in this binding's
        // rebinds and is included in hasPendingBindings.
        setContainedBinding(this.subtotalField);
        setContainedBinding(this.discountField);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.shippingField);
        setContainedBinding(this.feesField);
        setContainedBinding(this.totalField);
        setContainedBinding(this.promoField);
        setContainedBinding(this.noteField);
        setContainedBinding(this.couponField);
        this.feesText.setTag(null);
        this.totalText.setTag(null);
        this.currencyText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Listeners are built after the super call because they call back into this instance.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and writes
        // every value.
        invalidateAll();
    }

    /**
     * Returns true if this binding has its own bits set or any of the eight included bindings
     * still has work; the lock covers only this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.feesField.hasPendingBindings()) {
            return true;
        }
        if (this.totalField.hasPendingBindings()) {
            return true;
        }
        if (this.subtotalField.hasPendingBindings()) {
            return true;
        }
        if (this.noteField.hasPendingBindings()) {
            return true;
        }
        if (this.promoField.hasPendingBindings()) {
            return true;
        }
        if (this.shippingField.hasPendingBindings()) {
            return true;
        }
        if (this.couponField.hasPendingBindings()) {
            return true;
        }
        if (this.discountField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown ids return false and leave this binding unchanged; a value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setCartInfo((CartInfoResponse) variable);
        }
        else if (97 == variableId) {
            setClickHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1024;
        }
        this.feesField.invalidateAll();
        this.totalField.invalidateAll();
        this.subtotalField.invalidateAll();
        this.noteField.invalidateAll();
        this.promoField.invalidateAll();
        this.shippingField.invalidateAll();
        this.couponField.invalidateAll();
        this.discountField.invalidateAll();
        requestRebind();
    }

    /**
     * Each case ORs its own bit and returns true when the child's whole object changes (fieldId
     * 0). None of these bits appears in a mask in executeBindings, so their only effect is to
     * trigger a rebind that flushes the children.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeSubTotalDetails((LabeledTextBinding) object, fieldId);
            case 1 :
                return onChangeDetailsPodTitle((FormFieldBinding) object, fieldId);
            case 2 :
                return onChangeReferencePodTitle((FormFieldBinding) object, fieldId);
            case 3 :
                return onChangeDescriptionPodTitle((FormFieldBinding) object, fieldId);
            case 4 :
                return onChangeRemainPodTitle((FormFieldBinding) object, fieldId);
            case 5 :
                return onChangePaidDetails((LabeledTextBinding) object, fieldId);
            case 6 :
                return onChangeShippingDetails((LabeledTextBinding) object, fieldId);
            case 7 :
                return onChangeTotalDetails((LabeledTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubTotalDetails(LabeledTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsPodTitle(FormFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReferencePodTitle(FormFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionPodTitle(FormFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemainPodTitle(FormFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaidDetails(LabeledTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingDetails(LabeledTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalDetails(LabeledTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 falls in the 0x500 mask, so every value read from cartInfo is read again. The
     * response is not registered for observation, so later changes inside it show only after
     * another set or invalidateAll.
     */
    @Override
    public void setCartInfo(@Nullable CartInfoResponse cartInfo) {
        this.mCartInfo = cartInfo;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in no mask in executeBindings, so the rebind here only flushes the children;
     * the new handler still takes effect because onItemClick reads the field when the click
     * happens.
     */
    @Override
    public void setClickHandler(@Nullable ClickGuard ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field cleared under the lock, so changes made while
        // binding set bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cartInfoItemsCount = null;
        int BooleancartInfoPaymentDetailsExternalTransactionIdNull1PaymentSummaryViewVISIBLECartInfoVISIBLE = 0;
        java.lang.String cartInfoPaymentDetailsRemainDisplay = null;
        java.lang.String cartInfoPaymentDetailsSummarySubTotalDisplay = null;
        java.lang.String cartInfoPaymentDetailsSummaryTotalDisplay = null;
        java.lang.String cartInfoPaidDisplay = null;
        java.lang.String cartInfoShippingFeeDisplay = null;
        java.lang.String cartInfoReferenceIdDisplay = null;
        java.lang.String cartInfoPaymentMethod = null;
        java.lang.String cartInfoPaymentStatus = null;
        CartInfoResponse cartInfo = this.mCartInfo;
        java.lang.String cartInfoPaymentDetailsExternalTransactionId = null;
        CheckOutPaymentResponse cartInfoPaymentDetails = null;
        // 0x500 is 0x400 and 0x100 combined. For example, after setCartInfo(null) every string
        // stays null, the transaction id is null, and the reference-id text is set to GONE.
        if ((dirtyFlags & 0x500L) != 0) {
            if (cartInfo != null) {
                cartInfoReferenceIdDisplay = cartInfo.getReferenceIdDisplay();
                cartInfoPaymentMethod = cartInfo.getPaymentMethod();
                cartInfoPaymentDetails = cartInfo.getPayment();
                cartInfoPaymentStatus = cartInfo.getPaymentStatus();
                cartInfoItemsCount = cartInfo.getItemsCount();
            }
            // The payment's properties and their summary are read only when the earlier link
            // exists, so a null payment also leaves the subtotal, shipping and total strings null.
            CheckOutPaymentResponse.PaymentProperties cartInfoPaymentDetailsProperties = null;
            if (cartInfoPaymentDetails != null) {
                cartInfoPaymentDetailsRemainDisplay = cartInfoPaymentDetails.getRemainDisplay();
                cartInfoPaymentDetailsExternalTransactionId = cartInfoPaymentDetails.getExternalTransactionId();
                cartInfoPaidDisplay = cartInfoPaymentDetails.getPaidDisplay();
                cartInfoPaymentDetailsProperties = cartInfoPaymentDetails.getProperties();
            }
            final boolean BooleancartInfoPaymentDetailsExternalTransactionIdNull = cartInfoPaymentDetailsExternalTransactionId == null;
            // Sets 0x1000 when the transaction id is null and 0x800 otherwise, only in the local
            // copy; the field was cleared above, so these bits do not carry into later passes.
            if ((dirtyFlags & 0x500L) != 0) {
                if (BooleancartInfoPaymentDetailsExternalTransactionIdNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            GetSummaryCartResponse cartInfoPaymentDetailsPropertiesSummary = null;
            if (cartInfoPaymentDetailsProperties != null) {
                cartInfoPaymentDetailsPropertiesSummary = cartInfoPaymentDetailsProperties.getSummary();
            }
            if (cartInfoPaymentDetailsPropertiesSummary != null) {
                cartInfoPaymentDetailsSummarySubTotalDisplay = cartInfoPaymentDetailsPropertiesSummary.getSubTotalDisplay();
                cartInfoShippingFeeDisplay = cartInfoPaymentDetailsPropertiesSummary.getShippingFeeDisplay();
                cartInfoPaymentDetailsSummaryTotalDisplay = cartInfoPaymentDetailsPropertiesSummary.getTotalDisplay();
            }
            // the reference id is hidden while there is no external transaction id
            BooleancartInfoPaymentDetailsExternalTransactionIdNull1PaymentSummaryViewVISIBLECartInfoVISIBLE = BooleancartInfoPaymentDetailsExternalTransactionIdNull ? View.GONE : View.VISIBLE;
        }
        // Only a full invalidation attaches the two button listeners, so a new cartInfo does not
        // reattach them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.checkoutButton.setOnClickListener(this.mCallback2);
            this.clearButton.setOnClickListener(this.mCallback1);
        }
        // All values are written together under the same mask as the reads, so each view gets
        // either a fresh value or null; no stale value is kept.
        if ((dirtyFlags & 0x500L) != 0) {
            this.subtotalField.setTitle(cartInfoItemsCount);
            this.subtotalField.setSubtitle(cartInfoPaymentDetailsSummarySubTotalDisplay);
            this.shippingField.setSubtitle(cartInfoPaidDisplay);
            this.promoField.setSubtitle(cartInfoPaymentDetailsRemainDisplay);
            this.noteField.setSubtitle(cartInfoShippingFeeDisplay);
            TextViewBindingAdapter.setText(this.feesText, cartInfoPaymentMethod);
            TextViewBindingAdapter.setText(this.totalText, cartInfoReferenceIdDisplay);
            // View.GONE, so the reference id takes no space. With no cartInfo or no payment, the
            // transaction id is null and the view is hidden.
            this.totalText.setVisibility(BooleancartInfoPaymentDetailsExternalTransactionIdNull1PaymentSummaryViewVISIBLECartInfoVISIBLE);
            TextViewBindingAdapter.setText(this.currencyText, cartInfoPaymentStatus);
            TextViewBindingAdapter.setText(this.noteText, cartInfoPaymentDetailsSummaryTotalDisplay);
        }
        // Children are flushed after this pass so their own pending values are applied now,
        // including after rebinds triggered only by their field changes.
        ViewDataBinding.executeBindingsOn(this.feesField);
        ViewDataBinding.executeBindingsOn(this.totalField);
        ViewDataBinding.executeBindingsOn(this.subtotalField);
        ViewDataBinding.executeBindingsOn(this.noteField);
        ViewDataBinding.executeBindingsOn(this.promoField);
        ViewDataBinding.executeBindingsOn(this.shippingField);
        ViewDataBinding.executeBindingsOn(this.couponField);
        ViewDataBinding.executeBindingsOn(this.discountField);
    }

    /**
     * Both source ids lead to onSingleClick with the clicked view; a null handler makes the click
     * a no-op, and any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackView) {
        // localize variables for thread safety
        final ClickGuard clickHandler = this.mClickHandler;
        final boolean flag = clickHandler != null;
        final boolean flag1 = clickHandler != null;
        switch(sourceId) {
            case 1:
                // clickHandler != null
                if (flag) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
            case 2:
                // clickHandler != null
                if (flag1) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
        }
    }
}

/*
 * Wires the overview layout to a delivery info and a presenter. The constructor maps 25 views and
 * included bindings into slots, hands them to the base class, clears their tags and builds one
 * click listener, and invalidateAll then schedules the first pass. Each setter ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the bits, rewrites only
 * the parts they cover, and then runs the six included bindings' own passes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.ShippingContact;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.ui.visaapply.adapters.VisaApplyPresenter;

/**
 * The package overview's binding. Slots: 0 the root, 1 to 9 tagged views (the seven clickable
 * ones and the two containers of included rows), 10 to 15 the included price_summary_item rows,
 * 16 to 24 views found by id. Clicks go to the presenter's onSingleClick; the delivery rows show
 * the delivery info's contact.
 */
public class FragmentTravelerOverviewBindingImpl extends FragmentTravelerOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Covers all 25 slots, the same count mapBindings is given below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The three includes inside slot 8's view fill slots 10 to 12, which the constructor casts
        // to totalTravelers, shippingFee and totalPrice. The three inside slot 9 fill slots 13 to
        // 15: the name, phone and email rows.
        sIncludes.setIncludes(8,
            new String[] {"price_summary_item", "price_summary_item", "price_summary_item"},
            new int[] {10, 11, 12},
            new int[] {R.layout.price_summary_item, R.layout.price_summary_item, R.layout.price_summary_item});
        sIncludes.setIncludes(9,
            new String[] {"price_summary_item", "price_summary_item", "price_summary_item"},
            new int[] {13, 14, 15},
            new int[] {R.layout.price_summary_item, R.layout.price_summary_item, R.layout.price_summary_item});
        // Views without a binding tag are found by id, and they need no tag clearing in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 16);
        sViewsWithIds.put(R.id.svBody, 17);
        sViewsWithIds.put(R.id.tvProductInfo, 18);
        sViewsWithIds.put(R.id.rcvTraveler, 19);
        sViewsWithIds.put(R.id.costDetailsList, 20);
        sViewsWithIds.put(R.id.tvPaymentMethod, 21);
        sViewsWithIds.put(R.id.tvTrackingInfo, 22);
        sViewsWithIds.put(R.id.rlFooterLayout, 23);
        sViewsWithIds.put(R.id.tvPriceDisplay, 24);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback;
    /**
     * Bits: 0x1 is delivery info, 0x2 is presenter and 0x4 is a full rebind. The -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentTravelerOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentTravelerOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot for the matching base parameter, for example slot 7 for
        // btnToShipping and slot 1 for tvEntryDateValue. Reordering either side would pair views
        // with the wrong fields.
        super(bindingComponent, root, 0,
            (Button) bindings[7], (RecyclerView) bindings[20], (ImageView) bindings[4],
            (ImageView) bindings[3], (LinearLayout) bindings[9], (RecyclerView) bindings[19],
            (RelativeLayout) bindings[23], (LinearLayout) bindings[8], (CheckoutFlagBinding) bindings[11],
            (ScrollView) bindings[17], (View) bindings[16], (CheckoutFlagBinding) bindings[12],
            (CheckoutFlagBinding) bindings[10], (TextView) bindings[5],
            (CheckoutFlagBinding) bindings[15], (CheckoutFlagBinding) bindings[13],
            (CheckoutFlagBinding) bindings[14], (TextView) bindings[1], (TextView) bindings[2],
            (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[24],
            (TextView) bindings[18], (TextView) bindings[22]);
        this.btnToShipping.setTag(null);
        this.ivAddIcon.setTag(null);
        this.ivProcessTimeDescription.setTag(null);
        this.llDeliveryInfo.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPricerInfo.setTag(null);
        // Registers each included binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.shippingFee);
        setContainedBinding(this.totalPrice);
        setContainedBinding(this.totalTravelers);
        this.tvAddTraveler.setTag(null);
        setContainedBinding(this.tvDeliveryInfoEmail);
        setContainedBinding(this.tvDeliveryInfoName);
        setContainedBinding(this.tvDeliveryInfoPhone);
        this.tvEntryDateValue.setTag(null);
        this.tvExitDateValue.setTag(null);
        this.tvPaymentInfoDetails.setTag(null);
        setRootTag(root);
        // One listener for every clickable view: it hands the view to the presenter set at click time.
        this.mCallback = view -> {
            VisaApplyPresenter presenter = mPresenter;
            // Without a presenter the click is ignored.
            if (presenter != null) {
                presenter.onSingleClick(view);
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet both blocks in executeBindings run, because 0x4 & 0x5 is 0x4,
            // which is nonzero.
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, because their own flags decide whether executeBindingsOn
        // rewrites them.
        totalTravelers.invalidateAll();
        shippingFee.invalidateAll();
        totalPrice.invalidateAll();
        tvDeliveryInfoName.invalidateAll();
        tvDeliveryInfoPhone.invalidateAll();
        tvDeliveryInfoEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; otherwise each child is asked in turn, and
        // the first pending one ends the check.
        return totalTravelers.hasPendingBindings() || shippingFee.hasPendingBindings()
            || totalPrice.hasPendingBindings() || tvDeliveryInfoName.hasPendingBindings()
            || tvDeliveryInfoPhone.hasPendingBindings() || tvDeliveryInfoEmail.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((VisaApplyPresenter) variable);
        } else if (54 == variableId) {
            setDeliveryInfo((ApplyVisaDeliveryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeliveryInfo(@Nullable ApplyVisaDeliveryInfo deliveryInfo) {
        this.mDeliveryInfo = deliveryInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 54 hear of the change before the rebind runs; the view update
        // itself waits for executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable VisaApplyPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // No block in executeBindings tests 0x2. The listener reads mPresenter at click time,
            // so a new presenter takes effect without any view being rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setter called during the pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // contact is null when the info or its shipping contact is null, and the phone and
            // email subtitles are then null.
            ShippingContact contact = mDeliveryInfo != null ? mDeliveryInfo.getShippingContact() : null;
            // The titles are also rewritten from localized strings on every delivery pass.
            tvDeliveryInfoName.setTitle(TraversalApp.localizedString("name"));
            tvDeliveryInfoName.setSubtitle(mDeliveryInfo != null ? mDeliveryInfo.getName() : null);
            tvDeliveryInfoPhone.setTitle(TraversalApp.localizedString("phone"));
            tvDeliveryInfoPhone.setSubtitle(contact != null ? contact.getPhone() : null);
            tvDeliveryInfoEmail.setTitle(TraversalApp.localizedString("email_address"));
            tvDeliveryInfoEmail.setSubtitle(contact != null ? contact.getEmail() : null);
        }
        // Listeners are set only on a full rebind, since mCallback never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnToShipping.setOnClickListener(mCallback);
            this.ivAddIcon.setOnClickListener(mCallback);
            this.ivProcessTimeDescription.setOnClickListener(mCallback);
            this.tvAddTraveler.setOnClickListener(mCallback);
            this.tvEntryDateValue.setOnClickListener(mCallback);
            this.tvExitDateValue.setOnClickListener(mCallback);
            this.tvPaymentInfoDetails.setOnClickListener(mCallback);
        }
        // Runs each included row's pending pass now, after the subtitles above were set on it.
        executeBindingsOn(totalTravelers);
        executeBindingsOn(shippingFee);
        executeBindingsOn(totalPrice);
        executeBindingsOn(tvDeliveryInfoName);
        executeBindingsOn(tvDeliveryInfoPhone);
        executeBindingsOn(tvDeliveryInfoEmail);
    }
}

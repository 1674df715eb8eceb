/*
 * Fills one cart delivery row from a GetDraftItemsResponse and marks its background as selected or
 * not. setDraftItems sets bit 0x1, setSelected sets 0x2 and invalidateAll sets 0x4.
 * executeBindings clears the flags under the lock, then rewrites the nine texts when 0x1 or 0x4 is
 * set and the background's selected state when 0x2 or 0x4 is set, so a change to one variable
 * leaves the other's views alone.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;

/**
 * Binds one cart item of the delivery step (cart_delivery_item): its title, order number,
 * travelers and shipping service, and its shipment's contact, company, address, e-mail and phone.
 */
public class ShipmentDetailBinding extends DraftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 are the bound views, found by tag; 11 to 16 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCard, 11);
        sViewsWithIds.put(R.id.rlContent, 12);
        sViewsWithIds.put(R.id.rlBody, 13);
        sViewsWithIds.put(R.id.btnChange, 14);
        sViewsWithIds.put(R.id.tvAddNew, 15);
        sViewsWithIds.put(R.id.tvShippingAddressTitle, 16);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout backgroundLayout;
    private long mDirtyFlags = -1L;

    public ShipmentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root, ten tagged views in slots 1 to 10 and six views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ShipmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so slot numbers here are not
        // sequential; slot 10 goes to the superclass and is also kept below as backgroundLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RoundedImageView) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[2]
                , (Button) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept in a field so executeBindings can set its selected state without going through the
        // superclass.
        this.backgroundLayout = (RelativeLayout) bindings[10];
        this.backgroundLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.sizeText.setTag(null);
        this.colorText.setTag(null);
        this.sellerText.setTag(null);
        this.discountText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit; it reaches both the text block (mask 0x5) and the
            // background block (mask 0x6).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 124 is cast to GetDraftItemsResponse and id 117 to Boolean; a value of the wrong type
        // throws ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (124 == variableId) {
            setDraftItems((GetDraftItemsResponse) variable);
        } else if (117 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraftItems(@Nullable GetDraftItemsResponse DraftItems) {
        this.mDraftItems = DraftItems;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            // For example, flags 0x2 give 0x2 & 0x5 = 0 and 0x2 & 0x6 = 0x2, so only the
            // background is updated and the texts stay as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read after the lock is released, so a value set during the pass still sets its bit and
        // schedules a fresh pass.
        GetDraftItemsResponse draftItems = mDraftItems;
        Boolean selected = mSelected;
        String title = null, orderStr = null, numOfTraveler = null, serviceName = null;
        String contactName = null, companyName = null, address = null, email = null, phone = null;
        // 0x5: a new item or a full invalidation; a null item clears every text.
        if ((dirtyFlags & 0x5L) != 0 && draftItems != null) {
            title = draftItems.getTitle();
            orderStr = draftItems.getOrderStr();
            numOfTraveler = draftItems.getNumOfTraveler();
            serviceName = draftItems.getServiceName();
            ApplyVisaDeliveryInfo shipment = draftItems.getShipment();
            if (shipment != null) {
                contactName = shipment.getName();
                // Each nested part is checked on its own: without a shipping address the company
                // and address texts are cleared while the contact name, e-mail and phone can still
                // show.
                if (shipment.getShippingAddress() != null) {
                    companyName = shipment.getShippingAddress().getCompanyName();
                    address = shipment.getShippingAddress().addressDisplayCart();
                }
                if (shipment.getShippingContact() != null) {
                    email = shipment.getShippingContact().getEmail();
                    phone = shipment.getShippingContact().getPhone();
                }
            }
        }
        // Setting every text even when a value is null ensures a row reused for a different item
        // does not keep the previous item's text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.priceText, orderStr);
            TextViewBindingAdapter.setText(this.quantityText, numOfTraveler);
            TextViewBindingAdapter.setText(this.subtitleText, serviceName);
            TextViewBindingAdapter.setText(this.sellerText, contactName);
            TextViewBindingAdapter.setText(this.colorText, companyName);
            TextViewBindingAdapter.setText(this.sizeText, address);
            TextViewBindingAdapter.setText(this.discountText, email);
            TextViewBindingAdapter.setText(this.totalText, phone);
        }
        // 0x6: a new selected state or a full invalidation; null counts as not selected.
        if ((dirtyFlags & 0x6L) != 0) {
            // Driven by the selected flag, so the layout's selected-state drawables can follow it.
            this.backgroundLayout.setSelected(Boolean.TRUE.equals(selected));
        }
    }
}

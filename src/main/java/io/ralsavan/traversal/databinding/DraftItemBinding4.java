/*
 * Shows six text values of a GetDraftItemsResponse in six TextViews under a RelativeLayout.
 * setDraftItems stores the response, sets bit 0x1 and requests a rebind, and invalidateAll sets
 * 0x2. executeBindings runs its single update block when either bit is set, reading all six
 * getters together, and a null response writes null to every TextView.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;

public class DraftItemBinding4 extends DraftItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // Slots 7 to 10 are found by view id; slots 0 to 6 come from layout tags, and only views
        // from those slots have their tags cleared in the constructor.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.ivIcon, 7);
        viewsIdMap.put(R.id.llHeader, 8);
        viewsIdMap.put(R.id.llContent, 9);
        viewsIdMap.put(R.id.ivMore, 10);
    }
    private long dirtyFlags;

    public DraftItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, one past the highest index (10) used in the id map and the casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsIdMap));
    }

    private DraftItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order; each index
        // must match the slot given by the id map or a tag, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass sets every text even before any
            // response is supplied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 is the id setDraftItems notifies; other ids return false, and a value that is not a
        // GetDraftItemsResponse throws ClassCastException.
        if (124 == variableId) {
            setDraftItems((GetDraftItemsResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraftItems(@Nullable GetDraftItemsResponse draftItems) {
        this.mDraftItems = draftItems;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing under the lock keeps a bit set by a concurrent setDraftItems for
            // the next pass.
            this.dirtyFlags = 0;
        }
        String draftItemsOrderStr = null;
        String draftItemsTitle = null;
        String draftItemsCountry = null;
        String draftItemsDesc = null;
        String draftItemsNumOfTraveler = null;
        String draftItemsUpdatedAtStr = null;
        GetDraftItemsResponse draftItems = mDraftItems;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null response all six locals stay null, so every TextView below is cleared.
            if (draftItems != null) {
                draftItemsOrderStr = draftItems.getOrderStr();
                draftItemsTitle = draftItems.getTitle();
                draftItemsCountry = draftItems.getCountry();
                draftItemsDesc = draftItems.getDesc();
                draftItemsNumOfTraveler = draftItems.getNumOfTraveler();
                draftItemsUpdatedAtStr = draftItems.getUpdatedAtStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairing follows the code, not the view names: titleText shows getCountry,
            // subtitleText getDesc, dateText getNumOfTraveler, statusText getOrderStr, priceText
            // getTitle and countText getUpdatedAtStr.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, draftItemsCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, draftItemsDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, draftItemsNumOfTraveler);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, draftItemsOrderStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, draftItemsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, draftItemsUpdatedAtStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so new values inside the response appear only after setDraftItems
        // or invalidateAll runs again.
        return false;
    }
    // binding flags
    //       0x1 = draftItems
    //       0x2 = null
}

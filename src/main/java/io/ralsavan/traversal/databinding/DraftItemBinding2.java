/*
 * Shows one GetDraftItemsResponse in a list row. setDraftItems stores the item and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings copies six getters into six text views whenever
 * either bit is set. The views come from mapBindings in a ten-slot array and are passed by
 * position to DraftItemSummaryBinding, which holds them under its own field names. The three views
 * found by id are passed on but never bound.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;

/**
 * Binds one submitted order of the Orders tab (ets_status_item): its title, country, order number,
 * travelers, status and submitted time.
 */
public class DraftItemBinding2 extends DraftItemSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 are the bound text views, found by tag; 7 to 9 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCard, 7);
        sViewsWithIds.put(R.id.llInfo, 8);
        sViewsWithIds.put(R.id.rlContent, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DraftItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 is the root, 1 to 6 are the tagged text views and 7 to 9 are
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DraftItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here decides what each base field shows, whatever its name: slot 3, the order
        // number, goes to priceText; slot 4, the traveler count, to quantityText; slot 5, the
        // status, to sizeText; and slot 6, the submitted time, to colorText.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the six bound views have their tags cleared. The views in slots 7 to 9
        // are left as they are.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.sizeText.setTag(null);
        this.colorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // The id is the literal 124, and setDraftItems notifies with the same number. A caller
        // must pass exactly this value, or setVariable returns false and the item is ignored.
        if (124 == variableId) {
            setDraftItems((GetDraftItemsResponse) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDraftItems(@Nullable GetDraftItemsResponse DraftItems) {
        this.mDraftItems = DraftItems;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that the item changed, then
        // schedules executeBindings.
        notifyPropertyChanged(124);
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
        // Reading the field once means all six texts come from the same item, even if
        // setDraftItems runs again during the pass.
        GetDraftItemsResponse draftItems = mDraftItems;
        String title = null, country = null, orderStr = null, numOfTraveler = null, status = null, submittedTime = null;
        // 0x3: a new item or a full invalidation; a null item clears every text.
        if ((dirtyFlags & 0x3L) != 0 && draftItems != null) {
            title = draftItems.getTitle();
            country = draftItems.getCountry();
            orderStr = draftItems.getOrderStr();
            numOfTraveler = draftItems.getNumOfTraveler();
            status = draftItems.getStatus();
            submittedTime = draftItems.getSubmittedTime();
        }
        // For example, setDraftItems(null) sets bit 0x1, so the block runs, but every local is
        // still null. Each of the six text views is therefore emptied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, country);
            TextViewBindingAdapter.setText(this.priceText, orderStr);
            TextViewBindingAdapter.setText(this.quantityText, numOfTraveler);
            TextViewBindingAdapter.setText(this.sizeText, status);
            TextViewBindingAdapter.setText(this.colorText, submittedTime);
        }
    }
}

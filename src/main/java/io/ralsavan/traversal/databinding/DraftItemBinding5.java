/*
 * Fills a draft item row from a GetDraftItemsResponse. setDraftItem, or setVariable with id 24,
 * stores the response, sets dirty bit 2 and requests a rebind. executeBindings then copies six
 * values from the response into six text views in one pass. invalidateAll sets bit 4, so the first
 * pass after construction also writes the texts, which are null until a response is set.
 */
package io.ralsavan.traversal.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;

public class DraftItemBinding5 extends AbstractDraftItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only five views need id lookups, in slots 7 to 11. Slots 1 to 6 are the bound text views,
     * found through their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 7);
        sViewsWithIds.put(R.id.llInfo, 8);
        sViewsWithIds.put(R.id.ivError, 9);
        sViewsWithIds.put(R.id.tvMoveSavedDraft, 10);
        sViewsWithIds.put(R.id.ivDelete, 11);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // marks a fresh dirty bit that a later pass sees, instead of having it wiped here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GetDraftItemsResponse draftResponse = this.draftItem;
        String orderStr = null;
        String numOfTraveler = null;
        SpannableString configUnitSubtotal = null;
        String description = null;
        String visaCountry = null;
        String visaType = null;

        // Mask 6 covers bit 2 from setDraftItem and bit 4 from invalidateAll. For example, after
        // construction the flags are 4, and 4 & 6 = 4, so the texts are written.
        if ((dirtyFlags & 6L) != 0L) {
            // Binding code
            if (draftResponse != null) {
                // With a null response every local stays null, so each text view is given null.
                orderStr = draftResponse.getOrderStr();
                configUnitSubtotal = draftResponse.getSpannableConfigUnitSubtotal();
                numOfTraveler = draftResponse.getNumOfTraveler();
                description = draftResponse.getDesc();
                visaType = draftResponse.getTitle();
                visaCountry = draftResponse.getCountry();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The pairings are: titleText shows the country, subtitleText the description,
            // quantityText the traveler count, priceText the order string, statusText the title
            // and descriptionText the spannable subtotal.
            TextViewBindingAdapter.setText(this.titleText, visaCountry);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            TextViewBindingAdapter.setText(this.quantityText, numOfTraveler);
            TextViewBindingAdapter.setText(this.priceText, orderStr);
            TextViewBindingAdapter.setText(this.statusText, visaType);
            TextViewBindingAdapter.setText(this.descriptionText, configUnitSubtotal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 24 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (24 == variableId) {
            setDraftItem((GetDraftItemsResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public DraftItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root in 0, the six bound texts in 1 to 6, and the id'd views in 7 to
        // 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDraftItem(GetDraftItemsResponse Response) {
        this.draftItem = Response;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        // Notifies listeners of property 24, then requestRebind schedules executeBindings to apply
        // bit 2.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    private DraftItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (RoundedImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings read on the root and on each bound text view, before
        // setRootTag claims the root and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.quantityText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

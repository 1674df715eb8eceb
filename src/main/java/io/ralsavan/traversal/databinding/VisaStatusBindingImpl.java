/*
 * Fills a visa status layout from one VisaStatusResponse: seven text views receive its entry date,
 * submitted date, traveller count text, order info, processing time, status info and visa details.
 * Twenty view slots are mapped once at construction. Slots 1 to 7 hold the bound text views, and
 * slots 8 to 19 are views found by id and passed to VisaStatusBinding unbound. When any bit in 0x3
 * is set, executeBindings reads all seven getters from the response in visaStatus and writes each
 * string to its view in a single step.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;

public class VisaStatusBindingImpl extends VisaStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot from 8 to 19; the bound text views in slots 1 to 7 have no entry
        // here because they are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topVisaCard, 8);
        sViewsWithIds.put(R.id.middleVisaCard, 9);
        sViewsWithIds.put(R.id.llHeaderInfo, 10);
        sViewsWithIds.put(R.id.tvNationality, 11);
        sViewsWithIds.put(R.id.ivMore, 12);
        sViewsWithIds.put(R.id.llHeaderDesc, 13);
        sViewsWithIds.put(R.id.tvVisaType, 14);
        sViewsWithIds.put(R.id.llDetails, 15);
        sViewsWithIds.put(R.id.relativeLayout, 16);
        sViewsWithIds.put(R.id.btnResume, 17);
        sViewsWithIds.put(R.id.tvStatusTitle, 18);
        sViewsWithIds.put(R.id.llStatusLayout, 19);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mVisaDetails;
    @NonNull
    private final TextView mProcessTime;
    @NonNull
    private final TextView mEntryDate;

    public VisaStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, seven bound text views, and twelve id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private VisaStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the arguments follow the superclass constructor's order, so the slot
        // numbers do not run in sequence.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
        );

        // Three of the bound text views are kept as private fields here; the other four are fields
        // of VisaStatusBinding.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mVisaDetails = (android.widget.TextView) bindings[2];
        this.mVisaDetails.setTag(null);
        this.mProcessTime = (android.widget.TextView) bindings[3];
        this.mProcessTime.setTag(null);
        this.mEntryDate = (android.widget.TextView) bindings[4];
        this.mEntryDate.setTag(null);
        // Clearing the tags on the bound views removes the markers mapBindings used to find them.
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.countryView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set until invalidateAll in the constructor replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit and falls inside the 0x3 mask, so the next pass
            // rewrites every text view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change made during this pass sets a new bit and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter below uses the same response object.
        VisaStatusResponse visaStatusResponse = this.visaStatus;
        // These defaults stay null when the response is null, so all seven views are then given
        // null text, which shows as empty.
        java.lang.String visaStatusResponseEntryDate = null;
        java.lang.String visaStatusResponseSubmittedDate = null;
        java.lang.String visaStatusResponseNumOfTravelerDisplay = null;
        java.lang.String visaStatusResponseOrderInfo = null;
        java.lang.String visaStatusResponseProcessTimeForDisplay = null;
        java.lang.String visaStatusResponseStatusInfo = null;
        java.lang.String visaStatusResponseVisaDetails = null;

        // 0x3 is bit 0x1 plus the full-invalidation bit 0x2. For example, flags 0x2 after
        // construction pass the test, while flags 0 skip both the reads and the writes.
        long dirtyFlagsOrZero = dirtyFlags & 0x3L;
        if (dirtyFlagsOrZero != 0) {

            if (visaStatusResponse != null) {
                // read visaStatus.entryDate
                visaStatusResponseEntryDate = visaStatusResponse.getEntryDate();
                // read visaStatus.submittedDate
                visaStatusResponseSubmittedDate = visaStatusResponse.getSubmittedDate();
                // read visaStatus.numOfTravelerDisplay
                visaStatusResponseNumOfTravelerDisplay = visaStatusResponse.getNumOfTravelerDisplay();
                // read visaStatus.orderInfo
                visaStatusResponseOrderInfo = visaStatusResponse.getOrderInfo();
                // read visaStatus.processTimeForDisplay
                visaStatusResponseProcessTimeForDisplay = visaStatusResponse.getProcessTimeForDisplay();
                // read visaStatus.statusInfo
                visaStatusResponseStatusInfo = visaStatusResponse.getStatusInfo();
                // read visaStatus.visaDetails
                visaStatusResponseVisaDetails = visaStatusResponse.getVisaDetails();
            }
        }
        // Same mask as the reads: the strings are always read and written together, never for one
        // view alone.
        if (dirtyFlagsOrZero != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so unchanged strings cause no redraw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVisaDetails, visaStatusResponseVisaDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mProcessTime, visaStatusResponseProcessTimeForDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEntryDate, visaStatusResponseEntryDate);
            // The getter-to-view pairing is fixed here: titleView shows numOfTravelerDisplay,
            // dateView orderInfo, countryView statusInfo and statusView submittedDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, visaStatusResponseNumOfTravelerDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, visaStatusResponseOrderInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryView, visaStatusResponseStatusInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, visaStatusResponseSubmittedDate);
        }
    }
}

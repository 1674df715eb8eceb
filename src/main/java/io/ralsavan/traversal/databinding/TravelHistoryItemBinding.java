/*
 * Concrete binding for a travel history row. setTravelHistory stores a
 * TravelerProfile.TravelHistory, registers it for change notifications and marks the binding
 * dirty. executeBindings then copies four display strings from it into the title, subtitle, date
 * and amount text views. A change reported by the observed history object comes back through
 * onFieldChange and onHistoryChanged and sets the same bit as a new value, so both paths refresh
 * all four texts. dirtyFlags is guarded by this binding's lock and cleared at the start of each
 * pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.TravelerProfile;

public class TravelHistoryItemBinding extends TravelHistoryBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids for three views that this class never updates. Slots 0 to 4 hold the container and
        // the four text views, which have no id entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topSeparate, 5);
        sViewsWithIds.put(R.id.ivMore, 6);
        sViewsWithIds.put(R.id.bottomSeparate, 7);
    }

    /**
     * Bit 0x1 means the history was set or changed and 0x2 means a full invalidation; the field
     * starts with all bits set.
     */
    private long dirtyFlags = -1L;

    public TravelHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TravelHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which gives room for the single observed object that
        // setTravelHistory registers as local field 0.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );

        // Clears the tags that mapBindings used to find these views; the container is the root
        // view at slot 0.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 124 routes to setTravelHistory; any other id returns false.
        if (124 == variableId) {
            setTravelHistory((TravelerProfile.TravelHistory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2, so the first pass runs even if no history is
            // ever set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHistoryChanged((TravelerProfile.TravelHistory) object, fieldId);

        }
        return false;

    }

    @Override
    public void setTravelHistory(@Nullable TravelerProfile.TravelHistory travelHistory) {
        // Registration comes first, so the observer moves from the old object to the new one
        // before the rebind is requested. Passing null only drops the old registration.
        updateRegistration(0, travelHistory);
        this.travelHistory = travelHistory;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    private boolean onHistoryChanged(TravelerProfile.TravelHistory travelHistory, int fieldId) {
        // Only field id 0 marks the row dirty; a change reported under any other field id does not
        // refresh the row.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets a fresh bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TravelerProfile.TravelHistory travelHistory = this.travelHistory;
        String travelHistoryExitDateDisplay = null;
        String travelHistoryCountryDisplay = null;
        String travelHistoryPurposeDisplay = null;
        String travelHistoryEntryDateDisplay = null;


        // Either bit in mask 0x3 refreshes all four texts. Example: a field change sets 0x1, 0x1 &
        // 0x3 is nonzero, so every text is rewritten, not only the one that changed.
        long dirtyFlags_1 = dirtyFlags & 0x3L;
        if (dirtyFlags_1 != 0) {
            // With a null history all four strings stay null, so every text view is cleared.
            if (travelHistory != null) {
                // read travelHistory.exitDateDisplay
                travelHistoryExitDateDisplay = travelHistory.getExitDateDisplay();
                // read travelHistory.countryDisplay
                travelHistoryCountryDisplay = travelHistory.getCountryDisplay();
                // read travelHistory.purposeDisplay
                travelHistoryPurposeDisplay = travelHistory.getPurposeDisplay();
                // read travelHistory.entryDateDisplay
                travelHistoryEntryDateDisplay = travelHistory.getEntryDateDisplay();
            }
        }

        // batch finished
        if (dirtyFlags_1 != 0) {
            //read travelHistory.countryDisplay
            TextViewBindingAdapter.setText(this.titleText, travelHistoryCountryDisplay);
            //read travelHistory.entryDateDisplay
            TextViewBindingAdapter.setText(this.subtitleText, travelHistoryEntryDateDisplay);
            //read travelHistory.exitDateDisplay
            TextViewBindingAdapter.setText(this.dateText, travelHistoryExitDateDisplay);
            //read travelHistory.purposeDisplay
            TextViewBindingAdapter.setText(this.amountText, travelHistoryPurposeDisplay);
        }
    }

}

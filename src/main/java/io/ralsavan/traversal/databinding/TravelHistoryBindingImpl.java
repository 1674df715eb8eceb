/*
 * Binds a TravelHistory record to six included select fields and routes two click targets to a
 * ClickGuard. Each field shows one travel history string as helper text. The statsDistance field
 * also writes its label back through an inverse listener. mDirtyFlags packs every input into one
 * bit: 0x1 is a new or wholly changed record, 0x100–0x2000 are single record properties, 0x2–0x40
 * are the included bindings, 0x80 is the guard and 0x4000 is a full refresh. executeBindings tests
 * each view update against a mask of these bits, then runs the six child bindings, which
 * invalidateAll and hasPendingBindings also cover.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class TravelHistoryBindingImpl extends TravelHistoryBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stays null until the first full-refresh pass, then holds the inverse listener last installed
     * on statsDistance. It is passed as the previous listener on the next install.
     */
    private InverseBindingListener oldPurposeStr;
    
    // writes the purpose field's text back into the travel history
    private ViewDataBinding.PropertyChangedInverseListener purposeStrCallback = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Runs on property id 195 of statsDistance. When no travel history is set, the label
            // value is dropped.
            String callbackArg_0 = TravelHistoryBindingImpl.this.statsDistance.getLabel();
            // localize variables for thread safety
            TravelerProfile.TravelHistory travelHistory = TravelHistoryBindingImpl.this.mTravelHistory;
            // travelHistory != null
            boolean travelHistoryJavaLangObjectNull = false;

            travelHistoryJavaLangObjectNull = (travelHistory) != (null);
            if (travelHistoryJavaLangObjectNull) {
                travelHistory.setPurposeStr(((String) (callbackArg_0)));
            }
        }
    };
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback45;


    static {
        // The 13 slots match mapBindings below. setIncludes places six input_by_select_field
        // layouts under slot 1 into slots 5–10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field"}, new int[]{5, 6, 7, 8, 9, 10}, new int[]{R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.register_input_layout, 11);
        // Slots 4, 11 and 12 come from ids. The remaining slots 0–3 are cast directly in the
        // constructor.
        sViewsWithIds.put(R.id.tvTitle, 12);
    }

    public TravelHistoryBindingImpl(final DataBindingComponent bindingComponent, 
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TravelHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 7 local fields are: 0 for the travel history, registered by setTravelHistory, and
        // 1–6, handled by onChangeFieldOne through onChangeFieldSix.
        super(bindingComponent, root, 7
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[9]
            , (android.widget.Button) bindings[3]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[5]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[7]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[8]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.setContainedBinding(statsCountries);
        this.retryButton.setTag(null);
        this.setContainedBinding(statsCities);
        this.container.setTag(null);
        this.setContainedBinding(statsTrips);
        this.setContainedBinding(statsDays);
        this.setContainedBinding(statsNights);
        this.setContainedBinding(statsDistance);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback46 = new PositionClickListener(this, 2);
        // These ids are the sourceId values seen by onItemClick: 2 for
        // retryButton and 1 for nameLabel.
        mCallback45 = new PositionClickListener(this, 1);
        // This also invalidates the six children, so each of them rebinds in the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Example: property 162 on the registered travel history arrives as local field 0 with
        // fieldId 162. onChangeTravelHistory then marks 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeTravelHistory((io.ralsavan.traversal.model.TravelerProfile.TravelHistory) object, fieldId);
            case 1 :
                return onChangeFieldOne((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 2 :
                return onChangeFieldTwo((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 3 :
                return onChangeFieldThree((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 4 :
                return onChangeFieldFour((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 5 :
                return onChangeFieldFive((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 6 :
                return onChangeFieldSix((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks 0x20. This bit is in none of the masks in executeBindings, so it only
     * keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeFieldFive(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
                }
            }
            return false;
    }

    /**
     * As with the other included fields, 0x40 drives no view update here and only keeps a pass
     * pending.
     */
    private boolean onChangeFieldSix(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
                }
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
        // localize variables for thread safety
        io.ralsavan.traversal.model.TravelerProfile.TravelHistory travelHistory = this.mTravelHistory;
        ClickGuard state = this.mState;
        java.lang.String travelHistoryDepartureAirportStr = null;
        java.lang.String travelHistoryPurposeStr = null;
        java.lang.String travelHistoryArrivalAirportStr = null;
        java.lang.String travelHistoryExitDateStr = null;
        java.lang.String travelHistoryEntryDateStr = null;
        java.lang.String travelHistoryCountryStr = null;

        // 0x7f01 is the union of the six getter masks. Each getter runs only for its own property
        // bit, 0x1 or 0x4000. Example: bit 0x200 passes only the 0x4201 test, so getPurposeStr()
        // alone is reread and only statsDistance's helper text changes.
        if ((dirtyFlags & 0x7f01L) != 0) {

                if ((dirtyFlags & 0x6001L) != 0) {
                    travelHistoryDepartureAirportStr = (((travelHistory) != null) ? (travelHistory.getDepartureAirportStr()) : (null));
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                    travelHistoryPurposeStr = (((travelHistory) != null) ? (travelHistory.getPurposeStr()) : (null));
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    travelHistoryArrivalAirportStr = (((travelHistory) != null) ? (travelHistory.getArrivalAirportStr()) : (null));
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    travelHistoryExitDateStr = ((travelHistory) != null ? travelHistory.getExitDateStr() : null);
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    travelHistoryCountryStr = ((travelHistory) != null ? travelHistory.getCountryStr() : null);
                }
                if ((dirtyFlags & 0x4401L) != 0) {
                    travelHistoryEntryDateStr = ((travelHistory) != null ? travelHistory.getEntryDateStr() : null);
                }
        }
        // Only invalidateAll sets 0x4000, so the required flags, click listeners and inverse
        // listener are installed on the first pass and after each full refresh.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.statsCountries.setRequired(true);
            this.retryButton.setOnClickListener(mCallback46);
            this.statsCities.setRequired(true);
            // The old listener is passed in so the newly installed one can take its place on
            // statsDistance.
            ViewDataBinding.setBindingInverseListener(this.statsDistance, oldPurposeStr, purposeStrCallback);
            this.nameLabel.setOnClickListener(mCallback45);
        }
        // 0x80 comes from setState, so all six fields receive the same ClickGuard, or null.
        if ((dirtyFlags & 0x4080L) != 0) {
            this.statsCountries.setViewModel(state);
            this.statsCities.setViewModel(state);
            this.statsTrips.setViewModel(state);
            this.statsDays.setViewModel(state);
            this.statsNights.setViewModel(state);
            this.statsDistance.setViewModel(state);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.statsCountries.setHelperText(travelHistoryArrivalAirportStr);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.statsCities.setHelperText(travelHistoryDepartureAirportStr);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            this.statsTrips.setHelperText(travelHistoryCountryStr);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            this.statsDays.setHelperText(travelHistoryEntryDateStr);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.statsNights.setHelperText(travelHistoryExitDateStr);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.statsDistance.setHelperText(travelHistoryPurposeStr);
        }
        // This is recorded after the install above, so the next full refresh passes this listener
        // as the previous one.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.oldPurposeStr = purposeStrCallback;
        }

        // The children run after the setters above, so the view models and helper texts just
        // pushed are applied within this same pass.
        executeBindingsOn(statsTrips);
        executeBindingsOn(statsDistance);
        executeBindingsOn(statsDays);
        executeBindingsOn(statsNights);
        executeBindingsOn(statsCountries);
        executeBindingsOn(statsCities);
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // Source ids 1 and 2 behave the same: each forwards the view to the current guard if one
        // is set. Any other id does nothing.
        if (sourceId != 1)
        {
            if (sourceId == 2) {
                // localize variables for thread safety
                ClickGuard state = this.mState;

                if((state) != (null)) {
                    state.onSingleClick(view);
                }
            }
        }
        else {
            // localize variables for thread safety
            ClickGuard state = this.mState;

            if((state) != (null)) {
                state.onSingleClick(view);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here, even when this binding's own flags are
        // clear.
        if (statsTrips.hasPendingBindings()) {
            return true;
        }
        if (statsDistance.hasPendingBindings()) {
            return true;
        }
        if (statsDays.hasPendingBindings()) {
            return true;
        }
        if (statsNights.hasPendingBindings()) {
            return true;
        }
        if (statsCountries.hasPendingBindings()) {
            return true;
        }
        if (statsCities.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 97 routes to setState and id 124 to setTravelHistory. Other ids return false.
        if (97 == variableId) {
            setState((ClickGuard) variable);
        }
        else if (124 == variableId) {
            setTravelHistory((TravelerProfile.TravelHistory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4000 is set, yet every getter mask and the one-time wiring block contain
                // it, so one pass refreshes every view.
                mDirtyFlags = 0x4000L;
        }
        statsTrips.invalidateAll();
        statsDistance.invalidateAll();
        statsDays.invalidateAll();
        statsNights.invalidateAll();
        statsCountries.invalidateAll();
        statsCities.invalidateAll();
        requestRebind();
    }

    private boolean onChangeTravelHistory(io.ralsavan.traversal.model.TravelerProfile.TravelHistory ViewModel, int fieldId) {
        // The property bits map to getters through the masks in executeBindings: 45→0x100 country,
        // 162→0x200 purpose, 82→0x400 entry date, 85→0x800 exit date, 12→0x1000 arrival airport,
        // 66→0x2000 departure airport. Unlisted ids return false and request nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 162: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 82: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 85: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 66: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFieldFour(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        // Marks 0x10 for a whole-object change on this included field. The bit is in no update
        // mask.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
                }
            }
            return false;
    }

    private boolean onChangeFieldTwo(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        // Marks 0x4 for a whole-object change. Like the other included-field bits, it only leaves
        // a pass pending.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
                }
            }
            return false;
    }

    private boolean onChangeFieldThree(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        // Marks 0x8 for a whole-object change. No view update depends on it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
                }
            }
            return false;
    }

    private boolean onChangeFieldOne(io.ralsavan.traversal.databinding.EditFieldBinding ViewModel, int fieldId) {
        // Marks 0x2 for a whole-object change. No view update depends on it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
                }
            }
            return false;
    }

    @Override
    public void setTravelHistory(TravelerProfile.TravelHistory TravelHistory) {
        // Registering at local field 0 sends the record's property changes to
        // onChangeTravelHistory. Bit 0x1 makes the next pass reread all six getters.
        this.updateRegistration(0, TravelHistory);
        this.mTravelHistory = TravelHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setState(ClickGuard State) {
        // The guard is not registered for changes. Bit 0x80 only re-sends it to the six fields,
        // while onItemClick reads mState directly at click time.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows a TravelVisa's expiration date, entries-and-type text and country string, and colors the
 * date by expiry level. setTravelVisa and change events on the observed visa OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits and refreshes only
 * the views whose inputs changed.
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

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.TravelVisa;

public class VisaExpiryBinding extends TravelVisaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The renew button and the first separator are found by resource id into slots 4 and 5. Slots
     * 0 to 3 hold the tagged card layout and the three text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnRenew, 4);
        sViewsWithIds.put(R.id.firstSeparator, 5);
    }

    /**
     * The bits are 0x1 for the visa object, 0x8 for property 45 of the visa and 0x10 for the first
     * bind. The initial all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public VisaExpiryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VisaExpiryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (Button) bindings[4],
            (View) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[1],
            (RelativeLayout) bindings[0],
            (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.cardLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Id 0 marks the whole visa as changed, which refreshes every view. Id 45 sets 0x8, which
     * reaches only the country text through the 0x19 mask. Other ids return false.
     */
    private boolean onVisaFieldChanged(TravelVisa travelVisa, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int titleTextColor = 0;
        String entriesAndType = null;
        String expirationDate = null;
        TravelVisa visa = this.mTravelVisa;
        String countryStr = null;

        // The 0x19 mask covers any change. The inner 0x11 block covers a new visa or the first
        // bind.
        if ((dirtyFlags & 0x19L) != 0L) {
            if ((dirtyFlags & 0x11L) != 0L) {
                int expiredLevel = 0;
                if (visa != null) {
                    entriesAndType = visa.getEntriesAndType();
                    expirationDate = visa.getExpirationDate();
                    expiredLevel = visa.getExpiredLevel();
                }
                // Only level 2 counts as expired. For example, level 2 gives the
                // WarningPassportLevel2 color, while level 1, or a null visa that leaves the level
                // at 0, gives TextViewGray.
                boolean isExpired = expiredLevel == 2;
                if ((dirtyFlags & 0x11L) != 0L) {
                    dirtyFlags |= isExpired ? 0x40L : 0x20L;
                }
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, isExpired ? R.color.WarningPassportLevel2 : R.color.TextViewGray);
            }
            countryStr = visa != null ? visa.getCountryStr() : null;
        }

        // The date text, its color and the entries text are written only for a new visa or the
        // first bind. A property-45 change leaves them as they were.
        if ((dirtyFlags & 0x11L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, expirationDate);
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, entriesAndType);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, countryStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 210 selects the visa, and any other id returns false.
        if (210 == variableId) {
            setTravelVisa((TravelVisa) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int sampleId) {
        switch (id) {
            case 0:
                return onVisaFieldChanged((TravelVisa) data, sampleId);
        }
        return false;
    }

    @Override
    public void setTravelVisa(@Nullable TravelVisa travelVisa) {
        // Moves observation in slot 0 to the new visa, so events from the previous one no longer
        // dirty this binding.
        updateRegistration(0, travelVisa);
        this.mTravelVisa = travelVisa;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
}

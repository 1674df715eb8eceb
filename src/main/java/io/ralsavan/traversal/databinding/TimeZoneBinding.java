/*
 * Shows a time zone's display name in a single TextView label inside a LinearLayout root. The
 * TimeZone is read from the base class field. When either of the two low dirty bits is pending,
 * executeBindings writes the zone's display name to the label, or null when no time zone is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.TimeZone;

public class TimeZoneBinding extends TimeZoneItemBinding {

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * TimeZoneBinding Constructor
     */
    public TimeZoneBinding(@NonNull DataBindingComponent bindingComp,
                           @NonNull View view) {
        // Two slots: the root is in 0 and the label in 1.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Creates TimeZoneBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private TimeZoneBinding(@NonNull DataBindingComponent bindingComp,
                            @NonNull View view,
                            @NonNull Object[] bindings) {
        // There are no observed local fields.
        super(bindingComp,
                view,
                0,
                (TextView) bindings[1]);

        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and the 0x3 mask in executeBindings covers it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirty = mDirtyFlags != 0;
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // field values
        String nameForDisplay = null;
        // A null time zone gives null display text rather than an exception.
        TimeZone timeZone = this.mTimeZone;

        // timezone conditional check
        long timeZoneDirtyFlag = dirtyFlags & 0x3L;

        // Example: after invalidateAll, bits = 2, so 2 & 3 is nonzero and the label is refreshed.
        if (timeZoneDirtyFlag != 0) {
            nameForDisplay = timeZone != null
                    ? timeZone.getNameForDisplay()
                    : null;
        }
        if (timeZoneDirtyFlag != 0) {
            TextViewBindingAdapter.setText(label,
                    nameForDisplay);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}

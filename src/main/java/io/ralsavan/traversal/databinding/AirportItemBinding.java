/*
 * Shows one airport in a text view inside a linear layout. The constructor maps both views from
 * the inflated layout, then calls invalidateAll, which marks the binding dirty and requests a
 * rebind. When executeBindings runs, it takes and clears the dirty bits under the lock and writes
 * the airport's display string into the code text view. setVariable reports every id as set but
 * stores nothing, so the airport read here is whatever the inherited field holds.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.apiresponse.TripAirportResponse;

public class AirportItemBinding extends AirportBinding {

    /**
     * Both tables are null, so mapBindings locates views only by their binding tags and there are
     * no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    private final LinearLayout llRoot;

    public AirportItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 the code TextView, the
        // same indexes the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AirportItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                               @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // -1 sets every bit until invalidateAll narrows the flags to 2 a few lines below.
        mDirtyFlags = -1;
        this.llRoot = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.llRoot.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final TripAirportResponse.Airport airport = this.airport;
        String displayText = null;
        // Mask 0x3 matches the value 2 written by invalidateAll as well as bit 0x1; with a null
        // airport displayText stays null and the text view is given null.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (airport != null) {
                displayText = airport.toDisplayString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.codeText, displayText);
        }
    }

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
        // Every variable id is reported as handled, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is caught by the 0x3 mask, so the next executeBindings rewrites the
            // text; hasPendingBindings stays true until then.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}

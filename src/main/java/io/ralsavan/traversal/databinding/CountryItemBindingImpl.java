/*
 * Binds a Country and an expanded flag onto a list row: the label shows the country's display
 * text, and the check icon is visible only while expanded and when the country reports isCheck().
 * Each setter records its input as a bit in mDirtyFlags (0x1 country, 0x2 expanded) and requests a
 * rebind, while invalidateAll sets 0x4 to refresh everything. executeBindings takes and clears
 * these bits under the lock and updates only the views they reach. Neither variable is observed,
 * so a change inside a Country shows only after a setter or invalidateAll call.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Country;

public class CountryItemBindingImpl extends CountryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView checkIcon;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CountryItemBindingImpl(final DataBindingComponent bindingComponent, 
            final View root) {
        // mapBindings collects 3 view slots from root. The private constructor casts slot 0 to the
        // root LinearLayout, slot 1 to the label and slot 2 to the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // This replaces the all-ones initial mDirtyFlags with 0x4 alone. Because 0x4 lies inside
        // both the 0x5 and 0x7 masks, the first pass sets the text and the icon visibility.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int localFieldExpandedViewVISIBLEViewGONE = 0;
        boolean ViewModelIsCheck = false;
        java.lang.String viewModelDisplay = null;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.ralsavan.traversal.model.Country Country = mCountry;
        boolean localFieldExpanded = mExpanded;

        if ((dirtyFlags & 0x5L) != 0) {

                if (Country != null) {
                    // read country.display
                    viewModelDisplay = Country.getDisplay();
                }
        }
        // Any input change takes this branch. Expanded true marks 0x10, which gates the isCheck()
        // read below; false marks 0x8, which nothing later reads.
        if ((dirtyFlags & 0x7L) != 0) {
            if(localFieldExpanded) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Only the expanded branch above sets 0x10, so isCheck() is read only while expanded. With
        // a null Country, ViewModelIsCheck stays false and the icon is GONE.
        if ((dirtyFlags & 0x10L) != 0) {

                if (Country != null) {
                    // read country.isCheck()
                    ViewModelIsCheck = Country.isCheck();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // the check mark only shows while expanded
            if(!localFieldExpanded) {
                    ViewModelIsCheck = false;
            }

            if(ViewModelIsCheck) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // Example: expanded true and isCheck() true give VISIBLE. Expanded true with isCheck()
            // false, or expanded false, give GONE.
            localFieldExpandedViewVISIBLEViewGONE = ((ViewModelIsCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.checkIcon.setVisibility(localFieldExpandedViewVISIBLEViewGONE);
        }
        // The text changes only for a country change or a full refresh (0x5). Toggling expanded
        // alone (0x2) leaves the label untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 180 routes to setExpanded and id 40 to setCountry; both setters notify with the same
        // id. Any other id returns false and stores nothing.
        if (180 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (40 == variableId) {
            setCountry((Country) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // The bit is set before the rebind request, so the pass that follows sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setCountry(Country Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a LocationItem to a single text view inside a linear layout and shows the item's address
 * there. Setters and invalidateAll record pending work in the dirtyFlags bit set and ask for a
 * rebind. executeBindings later takes a snapshot of the flags under the lock, clears them, and
 * writes the address into nameText when bit 0x1 or 0x2 is set. setVariable routes variable id 131
 * to setLocation.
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

import io.ralsavan.traversal.model.LocationItem;

public class LocationItemBinding extends LocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    // bit set of bindings still waiting to be applied
    private long dirtyFlags = -1L;
    public LocationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 holds the root container and slot 1 the name
        // text view passed up to LocationBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the text view even if setLocation was
        // never called, using a null address.
        invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
    public void setLocation(@Nullable LocationItem location) {
        this.location = location;
        synchronized(this) {
            // Bit 0x1 marks the location as changed and falls inside the 0x3 mask that
            // executeBindings tests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String addressString = null;
        // field references
        LocationItem location = this.location;

        long dirty = dirtyFlags;

        // dirty specific checks
        if ((dirty & 0x3L) != 0L) {
			// A null location leaves addressString null, so the text view is still set, with null,
			// rather than skipped.
			if (location != null) {
				// read location.address
				addressString = location.getAddress();
			}
        }
        // dirty specific updates
        if ((dirty & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, addressString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setLocation((LocationItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

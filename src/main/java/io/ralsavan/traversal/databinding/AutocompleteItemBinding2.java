/*
 * Binds an autocomplete suggestion row, writing the item's main and secondary text into two text
 * views whenever a rebind runs. The constructor locates three views, clears their tags, marks the
 * binding for a full refresh and schedules a rebind. executeBindings then takes and clears the
 * dirty bits under the lock and writes both texts when bit 0x1 (the item, per the flag table) or
 * 0x2 (full refresh) is set. A null item leaves both texts null.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AutocompleteItemBinding2 extends AutocompleteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so no view is looked up by resource id; all three are found through
     * their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AutocompleteItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, and slots 1 and 2
        // are the two text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AutocompleteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been located, so the binding markers don't
        // stay on the views.
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2 is the full-refresh bit and
                // the executeBindings mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true: the dirty field is initialised with every bit set, so the binding
            // reports pending work until its first executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen under the lock the setters use, so a bit set
            // during binding lands either in this snapshot or in the next pass and is never lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // autocompleteItem
        io.ralsavan.traversal.model.apiresponse.googleclasssupport.AutocompleteItemResponse autocompleteItem = mAutocompleteItem;
        // autocompleteItem.mainText
        java.lang.String autocompleteItemMainText = null;
        // autocompleteItem.secondaryText
        java.lang.String autocompleteItemSecondaryText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item both strings stay null and both text views are cleared.
            if (autocompleteItem != null) {
                // read autocompleteItem.mainText
                autocompleteItemMainText = autocompleteItem.getMainText();
                // read autocompleteItem.secondaryText
                autocompleteItemSecondaryText = autocompleteItem.getSecondaryText();
            }
        }
        // The views are written under the same mask, so a pass with neither bit set leaves their
        // text as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, autocompleteItemSecondaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, autocompleteItemMainText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autocompleteItem
        flag 1 (0x2L): null
    flag mapping end*/
}

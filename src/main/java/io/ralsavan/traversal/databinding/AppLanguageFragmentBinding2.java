/*
 * Concrete binding for the app-language layout, which has no data variables. The public
 * constructor lets ViewDataBinding.mapBindings fill a three-slot array from the root view. The
 * private constructor then casts those slots into the superclass fields, clears the root layout's
 * tag, registers the binding on root and invalidates. dirtyFlags is the only state: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it without touching any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

public class AppLanguageFragmentBinding2 extends AppLanguageFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Maps view ids to array slots, with the toolbar container in slot 1 and the list in slot 2;
     * slot 0 is the root layout, so the size of 3 given to mapBindings must cover the highest
     * slot.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolBarContainer, 1);
        VIEW_IDS.put(R.id.languageList, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 straight
     * away.
     */
    private long dirtyFlags = -1L;

    public AppLanguageFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private AppLanguageFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags in this class happens under this lock.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Binds a ScrollView root that has no variables, so its rebind cycle only sets and clears one
 * flag. The constructor maps a single slot, clears the root's tag, registers the binding on the
 * root and calls invalidateAll. The scheduled executeBindings then zeroes dirtyFlags, after which
 * hasPendingBindings returns false.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScrollRootBinding extends EmptyStateBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        viewsIdMap = null;
    }
    // views
    @NonNull
    private final ScrollView rootView;
    private long dirtyFlags;

    public ScrollRootBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, for the ScrollView; with no id map it is found by tag only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsIdMap));
    }

    private ScrollRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Overwritten with 0x1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootView = (ScrollView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag under the lock is the whole
            // binding pass.
            this.dirtyFlags = 0;
        }
    }
}

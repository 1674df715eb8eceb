/*
 * Binds a timeline row: a LinearLayout root, plus a TimelineView and a title TextView found by id
 * and handed to the parent class. No variables or observed objects are declared, so
 * executeBindings only clears the pending bits.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.vipulasri.timelineview.TimelineView;

import io.ralsavan.traversal.R;

public class TimelineItemBinding2 extends TimelineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // timeline and tvTitle have ids but no expressions, so mapBindings places them at slots 1
        // and 2 by id lookup; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeline, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public TimelineItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TimelineItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-object slots; the two views are passed to the parent class in the order
        // its constructor takes them.
        super(bindingComponent, root, 0
                , (TimelineView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit used, as the full-rebind marker; no variable bits exist below
            // it.
            dirtyFlags = 0x4L;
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
            // Any id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state; no view is touched.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

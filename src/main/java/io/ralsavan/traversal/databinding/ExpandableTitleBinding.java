/*
 * Binds an expandable title layout: a RelativeLayout root plus a title row, title text, collapse
 * icon, edit view, ExpandableLayout and RecyclerView, all handed to the base class for callers to
 * use. It declares no variables and observes nothing. Its only state is one dirty bit, which
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpandableTitleBinding extends ExpandableListBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * ExpandableTitleBinding Constructor
     */
    public ExpandableTitleBinding(@NonNull DataBindingComponent bindingComp,
                                  @NonNull View view) {
        // mapBindings fills 8 slots: slot 0 is the root, and slots 1 to 7 come from the ids in
        // sViewsWithIds.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Creates ExpandableTitleBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private ExpandableTitleBinding(@NonNull DataBindingComponent bindingComp,
                                   @NonNull View view,
                                   @NonNull Object[] bindings) {
        // The slot order differs from the argument order. For example, the first view passed is
        // slot 5, the one found by btnEdit.
        super(bindingComp,
                view,
                0,
                (TextView) bindings[5],
                (ExpandableLayout) bindings[6],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[2],
                (RecyclerView) bindings[7],
                (LinearLayout) bindings[1],
                (TextView) bindings[3]);

        // views
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is reset here. The other views are found by id.
        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. The ExpandableLayout sits in slot
        // 6 and the RecyclerView in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitleContainer, 1);
        sViewsWithIds.put(R.id.llTitle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivCollapse, 4);
        sViewsWithIds.put(R.id.btnEdit, 5);
        sViewsWithIds.put(R.id.elContainer, 6);
        sViewsWithIds.put(R.id.rcvPods, 7);
    }

}

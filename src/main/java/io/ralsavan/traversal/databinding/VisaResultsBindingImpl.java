/*
 * Binding for a visa results screen whose views are all found by id. The root layout is kept
 * privately and the nine other views are handed to the superclass. setVariable accepts one
 * variable id, visaList. invalidateAll sets bit 0x2 and requests a rebind, and executeBindings
 * changes no view and only clears the bits. hasPendingBindings therefore reports true only between
 * an invalidation and the next pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.visaapply.adapter.SortFilterDialogHandler;

public class VisaResultsBindingImpl extends VisaListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 1 to 9 come from these ids. Slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolBarContainer, 1);
        viewsWithIds.put(R.id.svBody, 2);
        viewsWithIds.put(R.id.rcVisaResults, 3);
        viewsWithIds.put(R.id.dimLayout, 4);
        viewsWithIds.put(R.id.headerBody, 5);
        viewsWithIds.put(R.id.tvNumberResults, 6);
        viewsWithIds.put(R.id.llSortBy, 7);
        viewsWithIds.put(R.id.tvSortBy, 8);
        viewsWithIds.put(R.id.ivSortBy, 9);
    }
    // views
    private final RelativeLayout rootLayout;

    public VisaResultsBindingImpl(DataBindingComponent bindingA, View root0) {
        // 10 matches slots 0 to 9.
        this(bindingA, root0, ViewDataBinding.mapBindings(bindingA, root0, 10, includes, viewsWithIds));
    }
    private VisaResultsBindingImpl(DataBindingComponent bindingA, View root0, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // dimLayout frame in slot 4 is passed first and the toolbar container in slot 1 is passed
        // seventh.
        super(bindingA, root0, 0
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[3]
            , (ScrollView) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
        // BR.visaList is the only id accepted; any other id returns false, so the caller can tell
        // the variable does not belong here.
        if (BR.visaList == variableId) {
            setVisaList((SortFilterDialogHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisaList(SortFilterDialogHandler visaList) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}

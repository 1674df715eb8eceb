/*
 * Shows the superclass strings mFirstText and mSecondText in two TextViews under a LinearLayout
 * root. Bit 0x1 gates the first text, 0x2 the second and 0x8 is a full refresh, and
 * executeBindings writes each text when its bit or 0x8 is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class TitleSubtitleBinding extends StringPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * All bits are set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public TitleSubtitleBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Four slots: the root at 0, the two texts at 1 and 2 found by tag, and the container at 3
        // found by id.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Only the container in slot 3 goes to the superclass; the root and both texts stay
        // private here.
        super(component, root, 0
                , (LinearLayout) bindings[3]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // mDirtyFlags is private, and this class only ever sets 0x8 in it, so both texts are
            // written together on each full refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();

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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under the lock, so a pass that is requested meanwhile
            // is not lost.
            mDirtyFlags = 0;
        }
        String firstValue = this.mFirstText;
        String secondValue = this.mSecondText;

        // 0x9 is 0x1 | 0x8 and 0xa is 0x2 | 0x8; after invalidateAll the flags are 0x8, and both
        // masks match.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, firstValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, secondValue);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container id fills slot 3, which the superclass receives.
        sViewsWithIds.put(R.id.lnlContainer, 3);
    }
}

/*
 * Binds a camera scan screen with a RelativeLayout root and eight views found by id: a toolbar
 * area, the camera frame, three images, an instruction row and two text views. There are no
 * variables and no observed fields. invalidateAll sets the dirty word to 1 and executeBindings
 * clears it while writing nothing, so a pass only marks the binding clean.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import io.ralsavan.traversal.R;

/**
 * Binding for a camera scan screen. It binds no values, so executeBindings() only clears the flags and onFieldChange
 * rejects every change.
 */
public class ScanCameraBinding extends FrameListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public ScanCameraBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds nine views: the root at index 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScanCameraBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The superclass order is camera, cropImageView, scanInstruction, textInstruction,
        // textSample, textWarming, toolbar area and txtTextResult, which differs from their
        // indexes.
        super(bindingComponent, root, 0, (FrameLayout) views[2], (ImageView) views[4], (ImageView) views[7], (LinearLayout) views[5], (ImageView) views[3], (TextView) views[6], (View) views[1], (TextView) views[8]);
        // Every bit is set until the invalidateAll call below replaces the flags with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) views[0];
        // The tag is cleared once mapBindings has found the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and ignored, as the class stores none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed slots were given to the superclass, so false only reports that nothing
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.camera, 2);
        sViewsWithIds.put(R.id.textSample, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.textInstruction, 5);
        sViewsWithIds.put(R.id.textWarming, 6);
        sViewsWithIds.put(R.id.scanInstruction, 7);
        sViewsWithIds.put(R.id.txtTextResult, 8);
    }
}

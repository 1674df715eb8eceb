/*
 * Binds a RelativeLayout of sixteen mapped views to a CameraFragment presenter, with one click
 * listener on surnameSectionTwo. setApplyPresenter stores the fragment in mPresenter and sets bit
 * 0x1, while invalidateAll sets 0x2. executeBindings acts only on 0x2, attaching the
 * PositionClickListener built in the constructor. onItemClick, the callback handed to that
 * listener, calls hideInformationLayout on whichever presenter is set at that time.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.camera.CameraFragment;

public class PhotoCaptureBinding extends VisaApplyFormBinding2 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // Slots 2 to 15 are found by view id; slots 0 and 1 come from layout tags.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.frameLayout, 2);
        viewsIdMap.put(R.id.photoInstruction, 3);
        viewsIdMap.put(R.id.photoResource, 4);
        viewsIdMap.put(R.id.buttonGroup, 5);
        viewsIdMap.put(R.id.useImage, 6);
        viewsIdMap.put(R.id.captureImage, 7);
        viewsIdMap.put(R.id.retake, 8);
        viewsIdMap.put(R.id.flipCameraLayout, 9);
        viewsIdMap.put(R.id.flipCamera, 10);
        viewsIdMap.put(R.id.title, 11);
        viewsIdMap.put(R.id.text, 12);
        viewsIdMap.put(R.id.informationLayout, 13);
        viewsIdMap.put(R.id.closeCameraLayout, 14);
        viewsIdMap.put(R.id.close, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    private long dirtyFlags;
    // Listener Stubs
    private final View.OnClickListener clickListener;

    public PhotoCaptureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indexes 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsIdMap));
    }

    private PhotoCaptureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Casts follow the superclass constructor's parameter order; each index must match the
        // slot assigned by the id map or a tag, or the cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.Button) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (com.autofit.et.lib.AutoFitEditText) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.Button) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.surnameSectionTwo.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, the one bit executeBindings reacts to.
            dirtyFlags = 0x2L;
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
        // 91 is the id setApplyPresenter notifies; other ids return false, and a value that is not
        // a CameraFragment throws ClassCastException.
        if (91 == variableId) {
            setApplyPresenter((CameraFragment) variable);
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
    public void setApplyPresenter(@Nullable CameraFragment applyPresenter) {
        this.mPresenter = applyPresenter;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so changing the presenter updates no view;
            // onItemClick reads mPresenter on each tap instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True on the first pass and after each invalidateAll; a presenter change alone leaves
        // dirtyFlags at 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.surnameSectionTwo.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        CameraFragment presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        // A null presenter means the tap is ignored; the position argument is not used.
        if (presenterJavaLangObjectNull) {
            presenter.hideInformationLayout();
        }
    }
    // binding flags
    //       0x1 = presenter
    //       0x2 = null
}

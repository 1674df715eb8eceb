/*
 * Binds a photo-picker row. Setters store a parent binding, pods, a status guard, a caption and a
 * visibility value, mark bits in dirtyFlags and request a rebind. executeBindings then updates
 * leftIcon visibility and instructionView text, and on a full rebind it sets the click listener on
 * photoContainer. The parent binding is registered as observed slot 0, so its change notices mark
 * the same bit that setParentBinding does. A click on photoContainer reaches onItemClick, which
 * reads status, parentBinding and pods at that moment and passes them to the ClickGuard.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

public class PhotoPickerBinding extends PodsPhotoBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout photoContainer;
    // listeners
    private final View.OnClickListener photoClickListener;
    /**
     * Bits: 0x1 parentBinding, 0x2 status, 0x4 the visibility value, 0x10 pods, 0x20 caption,
     * 0x100 full rebind. 0x200 and 0x400 only record a branch in the local copy.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // selectPhoto, imageCollectionView and ivIcon have ids but no expressions, so mapBindings
        // places them at slots 4, 5 and 6 of the seven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectPhoto, 4);
        sViewsWithIds.put(R.id.imageCollectionView, 5);
        sViewsWithIds.put(R.id.ivIcon, 6);
    }

    public PhotoPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, filled by setParentBinding. The casts hand view slots to the parent
        // class in the order its constructor takes them.
        super(bindingComponent, root, 1
                , (ImageCollectionView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextViewWithInstruction) bindings[2]
        );
        this.leftIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoContainer = (RelativeLayout) bindings[3];
        this.photoContainer.setTag(null);
        this.instructionView.setTag(null);
        setRootTag(root);
        // listeners
        this.photoClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask in executeBindings, so a full pass sets the listener, the
            // caption and leftIcon visibility.
            dirtyFlags = 0x100L;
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
        // Unknown ids return false. A null passed for the boolean setters throws on unboxing;
        // setCount takes a boxed Integer, so null is accepted there.
        if (21 == variableId) {
            setParentBinding((PodsPhotoBinding) variable);
        }
        else if (BR.enabledFlag == variableId) {
            setEnabledFlag((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setStatus((ClickGuard) variable);
        }
        else if (107 == variableId) {
            setVisibleFlag((boolean) variable);
        }
        else if (198 == variableId) {
            setCaption((String) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the parent binding; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PodsPhotoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(PodsPhotoBinding Item, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the parent bit and asks for a rebind; other field ids return
            // false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setParentBinding(PodsPhotoBinding ParentBinding) {
        // Moves the observer from the previous parent binding to the new one before the new one is
        // stored.
        updateRegistration(0, ParentBinding);
        this.parentBinding = ParentBinding;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean EnabledFlag) {
        this.selected = EnabledFlag;
    }

    @Override
    public void setCount(Integer Count) {
    }

    @Override
    public void setPods(Pods Pods) {
        this.pods = Pods;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setStatus(ClickGuard Status) {
        this.status = Status;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(boolean VisibleFlag) {
        // Stored in the enabled field, which executeBindings reads to set leftIcon visibility.
        this.enabled = VisibleFlag;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setCaption(String Caption) {
        this.caption = Caption;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters that run mid-pass keep their bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean visibilityMember = this.enabled;
        String captionString = this.caption;
        boolean visibleFlag = false;
        int selectedInt = 0;
        {
            long dirtyFlags2 = dirtyFlags & 0x104;
            if (dirtyFlags2 != 0L) {
                visibleFlag = visibilityMember;
                if (dirtyFlags2 != 0L) {
                    dirtyFlags |= visibleFlag ? 0x400L : 0x200L;
                }
                // true hides leftIcon; false shows it.
                selectedInt = visibleFlag ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x104) != 0) {
            this.leftIcon.setVisibility(selectedInt);
        }
        // The listener is set only on a full rebind. status, pods and parentBinding are read at
        // click time, so their bits (0x2, 0x10, 0x1) need no view work here.
        if ((dirtyFlags & 0x100) != 0) {
            this.photoContainer.setOnClickListener(this.photoClickListener);
        }
        // instructionView shows the caption, rebound on bit 0x20 or a full rebind.
        if ((dirtyFlags & 0x120) != 0) {
            TextViewBindingAdapter.setText(this.instructionView, captionString);
        }
    }

    @Override
    public final void onItemClick(int id, View v) {
        final Pods pods = this.pods;
        final ClickGuard clickGuard = this.status;
        final PodsPhotoBinding item = this.parentBinding;
        // A null status drops the click. pods and parentBinding are passed on even if they are
        // null.
        boolean flagWithItem = clickGuard != null;
        if (!flagWithItem) {
            return;
        }
        clickGuard.onSingleClickWithBinding(v, item, pods);
    }
}

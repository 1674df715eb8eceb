/*
 * Binds a pod's yes/no question to a switch. Enabled, title and checked set dirty bits (0x1, 0x2,
 * 0x4) and request a rebind; the other setters only store their value, and the handler, parent
 * binding and pod are read when the switch is tapped. executeBindings applies the sections whose
 * bits are set, with 0x8 as the full-refresh bit that also attaches the switch listener. A tap
 * goes through onItemClick to the click handler along with the parent binding and pod held at that
 * moment.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * input_by_switch: a pod's question with a switch for its answer. The status icon shows until the
 * switch is on; switch clicks go to the click handler with the parent binding and the pod.
 */
public class InputBySwitchBinding extends PodsSwitchBinding implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Source id 1; clicks on the switch land in onItemClick.
     */
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1;

    public InputBySwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputBySwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[3],
                (SwitchCompat) bindings[4], (TextViewWithInstruction) bindings[2]);
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.instructionText.setTag(null);
        ((View) bindings[3]).setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setParentBinding(PodsSwitchBinding ParentBinding) { this.mParentBinding = ParentBinding; }

    @Override
    public void setEnabled(boolean Enabled) { this.mEnabled = Enabled; dirty(0x1L); }

    @Override
    public void setPods(Pods Pods) { this.mPods = Pods; }

    @Override
    public void setDescription(String Description) { this.mDescription = Description; }

    @Override
    public void setClickHandler(ClickGuard clickHandler) { this.mClickHandler = clickHandler; }

    @Override
    public void setExpanded(boolean Expanded) { this.mExpanded = Expanded; }

    @Override
    public void setCount(Integer Count) {
    }

    @Override
    public void setTitle(String Title) { this.mTitle = Title; dirty(0x2L); }

    @Override
    public void setChecked(Boolean Checked) { this.mChecked = Checked; dirty(0x4L); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.status carries the click handler; a null count is harmless, since setCount ignores
        // its argument.
        if (BR.status == variableId) {
            setClickHandler((ClickGuard) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below, so the next pass refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is enabled plus full refresh, 0xa is title plus full refresh, 0xc is checked plus
        // full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            this.toggleSwitch.setEnabled(mEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.instructionText, mTitle);
        }
        // a null answer counts as off
        if ((dirtyFlags & 0xcL) != 0) {
            boolean checked = Boolean.TRUE.equals(mChecked);
            this.toggleSwitch.setChecked(checked);
            // The status icon hides only while the switch is on, so with checked null or false it
            // shows.
            this.iconImage.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached on a full refresh only; later passes keep the same listener.
            this.toggleSwitch.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ClickGuard clickHandler = this.mClickHandler;
        // A tap with no handler is dropped; otherwise the handler gets the binding last passed to
        // setParentBinding, not this one.
        if (clickHandler != null) {
            clickHandler.onSingleClickWithBinding(callbackArg_0, this.mParentBinding, this.mPods);
        }
    }
}

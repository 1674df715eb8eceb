/*
 * Binds one image-upload form row from a Pods item and a few flags set by the including screen.
 * Each typed setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose mask
 * matches: the label and instruction come from the pod or title, the badge from the selection, and
 * the image's tap listener from the handler and the enabled flag.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * Binding of input_by_image, the form field of one uploaded image (pod format upload_file). The
 * title is the pod's name (or the title set), the instruction its help; a tap on the image hands
 * the field to the click handler while enabled, and the badge shows once an image is selected.
 */
public class InputByImageBinding extends PodsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the badge is looked up by id; the other views of the five mapped slots come from
        // tagged views.
        sViewsWithIds.put(R.id.ivBadge, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40, the bit that
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1;

    public InputByImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputByImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4],
            (TextView) bindings[2], (TextViewWithInstruction) bindings[3]);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.instructionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is routed here, so values arrive only through the typed setters.
        return false;
    }

    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void setParentBinding(PodsBinding2 parentBinding) {
        this.mParentBinding = parentBinding;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        dirty(0x1L);
    }

    @Override
    public void setPods(Pods pods) {
        this.mPods = pods;
        dirty(0x2L);
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        dirty(0x4L);
    }

    @Override
    public void setClickHandler(ClickGuard clickHandler) {
        this.mClickHandler = clickHandler;
        dirty(0x8L);
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        dirty(0x10L);
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Nullable
    public Pods getPods() {
        return mPods;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        dirty(0x20L);
    }

    @Override
    public void setCount(Integer count) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pods pods = mPods;
        // 0x46 is pods (0x2), title (0x4) and full refresh (0x40). A set title wins over the pod's
        // name, which is looked up as a string resource. The instruction prefers the error, then
        // the help, then an empty string, so a pod with both shows only its error.
        if ((dirtyFlags & 0x46L) != 0) {
            String title = mTitle != null ? mTitle
                : pods != null ? StringHelper.getStringResourceByName(pods.getName()) : null;
            TextViewBindingAdapter.setText(labelText, title);
            String error = pods != null ? pods.getError() : null;
            String help = pods != null && pods.getHelp() != null ? StringHelper.getStringResourceByName(pods.getHelp()) : null;
            instructionText.setText(error != null ? error : help != null ? help : "");
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Only Boolean.TRUE shows the check; null and false pass resource 0, leaving the badge
            // without an image.
            badgeImage.setImageResource(Boolean.TRUE.equals(mSelected) ? R.drawable.ic_green_check : 0);
        }
        // 0x4B is enabled (0x1), pods (0x2), handler (0x8) and full refresh. The handler and
        // enabled flag are captured now, but mPods is read at tap time; with no handler or while
        // disabled the listener is removed.
        if ((dirtyFlags & 0x4BL) != 0) {
            ClickGuard handler = mClickHandler;
            boolean enabled = mEnabled;
            iconImage.setOnClickListener(handler == null || !enabled ? null : v -> {
                // isNotDoubleClick drops a repeated tap; this binding and the current pod go to
                // the handler.
                if (mPods != null && handler.isNotDoubleClick()) {
                    handler.onSingleClickWithBinding(v, this, mPods);
                }
            });
        }
    }
}

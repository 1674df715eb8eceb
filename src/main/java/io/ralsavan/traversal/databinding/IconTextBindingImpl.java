/*
 * Binds a Drawable and a String into a layout made of a container, an ImageView and a TextView.
 * setDrawable and setText, or setVariable with ids 186 and 193, store the value, set their dirty
 * bit and request a rebind. executeBindings then copies the drawable into the icon and the text
 * into the text view. The mask bits are 0x1 for the drawable, 0x2 for the text and 0x4 for a full
 * invalidation.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBindingImpl extends DrawableTextBinding {

    /**
     * Both tables are null because all three views are located through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final ImageView mIcon;

    public IconTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );

        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[1];
        this.mIcon.setTag(null);
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1;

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
        // A value of the wrong type for its id makes the cast throw ClassCastException; unknown
        // ids return false.
        if (186 == variableId) {
            setDrawable((Drawable) variable);
        }
        else if (193 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks used in executeBindings, so a full invalidation rewrites
            // the icon and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable drawableIconValue = this.drawable;
        String textTextValue = this.text;

        // 0x6 is the text bit 0x2 plus the full bit 0x4, and 0x5 is the drawable bit 0x1 plus 0x4.
        // For example, flags 0x2 after setText alone update only the text view, while 0x4 updates
        // both views.
        long dirtyFlagsOrZero = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIcon, drawableIconValue);
        }
        if (dirtyFlagsOrZero != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textTextValue);
        }
    }

    @Override
    public void setDrawable(@Nullable Drawable drawable) {
        // Stores the drawable, marks bit 0x1 and notifies id 186; the icon changes on the next
        // executeBindings.
        this.drawable = drawable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        // Stores the text, marks bit 0x2 and notifies id 193; a null text is passed as is to the
        // adapter.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
}

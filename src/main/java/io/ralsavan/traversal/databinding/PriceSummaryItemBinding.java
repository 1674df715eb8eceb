/*
 * Binds a two-text summary row: a title string goes to one text view, and a subtitle string goes
 * to a value text view that is made bold when the checked flag is true. Each setter stores its
 * value, sets one dirty bit under the lock and requests a rebind. executeBindings then takes and
 * clears the dirty word and rewrites only the views whose bit, or the full-rebind bit, is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;

public class PriceSummaryItemBinding extends CheckoutFlagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container found by id takes slot 3; slots 1 and 2 are the title and value text
        // views.
        sViewsWithIds.put(R.id.lnlContainer, 3);
    }

    // views
    private final LinearLayout root;
    private final TextView titleText2;
    private final TextView valueText;

    // dirty flags; 0x8 requests a full rebind
    private long mDirtyFlags = -1;

    public PriceSummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PriceSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has anything to handle and returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
        );
        // setBold is reached through the binding component, so this binding needs a
        // component that supplies ViewBindingAdapters.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText2 = (TextView) bindings[1];
        this.titleText2.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean checkedFlag = this.checkedFlag;
        String subtitle = this.subtitleText;
        String title = this.titleText;
        boolean checked = false;
        // Bit meanings: 0x1 checked flag, 0x2 subtitle, 0x4 title, 0x8 full rebind. Mask 9 is
        // checked or full, 0xa is subtitle or full, and 0xc is title or full.
        long checkedDirty = 9L & dirtyFlags;
        if (checkedDirty != 0L) {
            // safeUnbox maps a null flag to false, so valueText is set not bold until the flag is
            // true.
            checked = ViewDataBinding.safeUnbox(checkedFlag);
        }
        long subtitleDirty = 0xaL & dirtyFlags;
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, title);
        }
        if (checkedDirty != 0L) {
            mBindingComponent.getViewBindingAdapters().setBold(this.valueText, checked);
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(this.valueText, subtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id other than 116, 194 or 195 returns false, so the caller knows this layout does not
        // declare it.
        if (116 == variableId) {
            setCheckedFlag((Boolean) variable);
        }
        else if (194 == variableId) {
            setTitle((String) variable);
        }
        else if (195 == variableId) {
            setSubtitle((String) variable);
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
    public void setCheckedFlag(Boolean checkedFlag) {
        // Each setter assigns its value before marking it dirty, so the rebind it requests reads
        // the new value.
        this.checkedFlag = checkedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitleText = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
}

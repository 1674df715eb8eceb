/*
 * Shows up to three strings in a row: a title, a subtitle, and a third value whose view is hidden
 * when that value is null. The enabled flag is passed to setBold for the title and subtitle views.
 * Setters store a value, OR a bit into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits and updates only the views whose inputs changed, with bold styling going
 * through the binding component's ViewBindingAdapters.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;

public class VisaStatusBinding2 extends FormFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lnlContainer, 4);
    }

    private final LinearLayout rootLayout;
    private final TextView valueText2;
    private final TextView titleText;
    /**
     * The bits are 0x1 for the subtitle, 0x2 for enabled, 0x4 for the third text, 0x8 for the
     * title and 0x10 for the first bind. The initial all-ones value is replaced by invalidateAll
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public VisaStatusBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VisaStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the container found by resource id, and slot 3 go to the superclass. Slots 0 to
        // 2 are kept here, five slots in all.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[4],
            (TextView) bindings[3]);
        // setBold calls go through mBindingComponent, so construction checks that a component
        // providing ViewBindingAdapters is present.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText2 = (TextView) bindings[2];
        this.valueText2.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String secondText = this.mSecondText;
        Boolean enabled = this.mEnabled;
        String thirdText = this.mThirdText;
        String firstText = this.mFirstText;
        boolean enabledBoolean = false;

        if ((dirtyFlags & 0x12L) != 0L) {
            // safeUnbox turns a null Boolean into false, so a missing enabled value reaches
            // setBold as false.
            enabledBoolean = safeUnbox(enabled);
        }

        int textVisibility = 0;
        // For example, a null third text gives GONE, while any non-null string, even an empty one,
        // keeps the default 0, which is visible.
        if ((dirtyFlags & (0x4L | 0x10L)) != 0L) {
            boolean hasText = thirdText != null;
            if ((dirtyFlags & (0x4L | 0x10L)) != 0L) {
                dirtyFlags |= hasText ? 0x40L : 0x20L;
            }
            if (!hasText) {
                // The default 0 (VISIBLE) applies when third text is present.
                textVisibility = View.GONE;
            }
        }

        // The title goes to titleText, the subtitle to valueText2 and the third text to valueText.
        // Each write runs only when its own bit or the first-bind bit is set.
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstText);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // titleText and valueText2 both follow the enabled flag, while valueText is not
            // styled.
            mBindingComponent.getViewBindingAdapters().setBold(this.titleText, enabledBoolean);
            mBindingComponent.getViewBindingAdapters().setBold(this.valueText2, enabledBoolean);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, secondText);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Visibility is set before the text, and both use the 0x14 mask tested above.
            this.valueText.setVisibility(textVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, thirdText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 116, 194 and 195 map to enabled, title and subtitle. Any other id returns false.
        if (116 == variableId) {
            setEnabled((Boolean) variable);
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int sampleId) {
        // With localFieldCount 0 nothing is observed, so field changes never dirty this binding.
        return false;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setTitle(String firstText) {
        this.mFirstText = firstText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String secondText) {
        this.mSecondText = secondText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
}

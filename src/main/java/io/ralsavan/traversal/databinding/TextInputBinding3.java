/*
 * Binds a form row (leading and trailing icons, an EmptyStateTextInputLayout, an input field,
 * description text and a next button) to plain String, boolean and Drawable values. Each setter
 * stores its value, ORs its bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings then updates only the views whose bits are set, and bit 512 from invalidateAll
 * covers all of them. A click on the next button goes through PositionClickListener to onItemClick
 * and on to the presenter.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;

public class TextInputBinding3 extends EmptyStateFormBinding implements PositionClickListener.ItemClickCallback {

    // views
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final Button nextButton;

    // listeners
    @Nullable
    private final View.OnClickListener callback;

    /**
     * Bits: 1 icon, 2 description, 4 title, 8 presenter, 16 required, 64 hint text, 128 enabled,
     * 256 value text, 512 full refresh. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * TextInputBinding3 Constructor
     */
    public TextInputBinding3(@NonNull DataBindingComponent bindingComp,
                             @NonNull View view) {
        // Seven slots. With includes and ids both null, views are placed by index, and slot 0 is
        // the FrameLayout container.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Creates TextInputBinding3 view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private TextInputBinding3(@NonNull DataBindingComponent bindingComp,
                              @NonNull View view,
                              @NonNull Object[] bindings) {
        // There are no observed local fields, so onFieldChange returns false.
        super(bindingComp, view, 0, (ImageView) bindings[1],
                (ImageView) bindings[2],
                (FrameLayout) bindings[0],
                (EmptyStateTextInputLayout) bindings[3],
                (BaseTextInputEditText) bindings[4]);

        // views
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.container.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.nextButton = (Button) bindings[6];
        this.nextButton.setTag(null);
        this.inputLayout.setTag(null);
        this.inputField.setTag(null);

        // setup listeners
        setRootTag(view);
        // Position 1 is the only listener created, and onItemClick ignores the position.
        this.callback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    /**
     * A null presenter drops the click. The presenter is read at click time, so setting it needs
     * no rebind.
     */
    @Override
    public final void onItemClick(int position,
                                  @Nullable View view) {
        ClickGuard presenter = this.presenter;
        if (presenter != null) {
            presenter.onSingleClick(view);
        }
    }

    /**
     * Replaces the pending bits with 512, which every mask in executeBindings includes, so one
     * pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirty = mDirtyFlags != 0;
            return dirty;
        }
    }

    /**
     * Maps each id to its setter and casts the value. Id 107 is unboxed to boolean, so a null
     * value there throws NullPointerException. Unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setDescription((String) variable);
        }
        else if (97 == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else if (107 == variableId) {
            setRequired((boolean) variable);
        }
        else if (113 == variableId) {
            setIconDrawable((Drawable) variable);
        }
        else if (194 == variableId) {
            setValueText((String) variable);
        }
        else if (195 == variableId) {
            setHintText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits under the lock. The values are read afterwards, so each branch
        // sees the latest setter call.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // field values
        Drawable iconDrawable = this.iconDrawable;
        String description = this.description;
        String titleText = this.titleText;
        boolean required = this.required;
        Drawable trailingDrawable = null;
        boolean enabled = this.enabled;
        boolean notEnabled = false;
        String valueText = this.valueText;
        String hintText = this.hintText;

        // description field packing
        long descriptionValueFlag = dirtyFlags & 0x202L;
        // Visibility is computed only when the description or a full refresh is pending. Example:
        // setDescription(null) sets bit 2, so 0x202 matches, descriptionNull is true and the text
        // view becomes GONE. Any non-null string, even an empty one, makes it VISIBLE. The
        // 4096/8192 bits mark the chosen branch only on the local copy.
        boolean descriptionNull = false;
        int descriptionVisibility = 0;
        if (descriptionValueFlag != 0) {
            descriptionNull = description == null;
            dirtyFlags = dirtyFlags | ((descriptionValueFlag != 0) ?
                    descriptionNull ? 8192 : 4096 : 0);
            if (descriptionNull) {
                descriptionVisibility = View.GONE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        }

        // required dirty flag packing
        long requiredFlag = dirtyFlags & 0x210L;
        int requiredVisibility = 0;
        // When required is true the leading icon becomes INVISIBLE, otherwise VISIBLE. The
        // 16384/32768 bits again mark the branch only locally.
        if (requiredFlag != 0) {
            dirtyFlags = dirtyFlags | ((requiredFlag != 0) ?
                    required ? 32768 : 16384 : 0);
            if (required) {
                requiredVisibility = View.INVISIBLE;
            } else {
                requiredVisibility = View.VISIBLE;
            }
        }

        // enabled field conditional check
        long enabledFlag = dirtyFlags & 0x280;
        // notEnabled ends up as the negation of enabled and is passed to the next button's
        // setEnabled. With enabled false, the field's end drawable is the arrow icon loaded with
        // the field's context. With enabled true, the end drawable is null.
        if (enabledFlag != 0) {
            notEnabled = enabled;
            dirtyFlags = dirtyFlags | ((enabledFlag != 0) ?
                    notEnabled ? 2048 : 1024 : 0);
            notEnabled = !notEnabled;

            // trailing drawable
            trailingDrawable = enabled
                    ? null
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(inputField.getContext(),
                    R.drawable.ic_arrow_right);
        }

        // value field conditional check
        long valueTextFlag = dirtyFlags & 0x300;

        // Each update below runs when its own bit or the full-refresh bit 512 is set. For example,
        // 0x210 is the required bit 16 plus 512.
        if ((dirtyFlags & 0x210L) != 0) {
            leadingIcon.setVisibility(requiredVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(trailingIcon, iconDrawable);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, description);
            descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            nextButton.setEnabled(notEnabled);
            TextViewBindingAdapter.setDrawableEnd(inputField, trailingDrawable);
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            nextButton.setOnClickListener(callback);
        }
        // Bit 256 or 512 passes valueText to the layout's setHintText.
        if (valueTextFlag != 0) {
            inputLayout.setHintText(valueText);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            inputLayout.setTitle(titleText);
        }
        // Bit 64 or 512 makes hintText the input field's text.
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(inputField, hintText);
        }
    }

    /**
     * Each setter stores the value, ORs its bit under the lock, notifies the same id setVariable
     * uses and requests a rebind. Several calls before a pass merge into one update.
     */
    @Override
    public void setIconDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        this.notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setRequired(boolean required) {
        this.required = required;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 16;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 64;
        }
        this.notifyPropertyChanged(195);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests bit 8. The presenter is used when a click arrives.
     */
    @Override
    public void setPresenter(@Nullable ClickGuard presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 8;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setValueText(@Nullable String valueText) {
        this.valueText = valueText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 256;
        }
        this.notifyPropertyChanged(194);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}

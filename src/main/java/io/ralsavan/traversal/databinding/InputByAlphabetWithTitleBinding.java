/*
 * Drives a letters-only text field with an icon, an instruction line, a hidden label and a loading
 * layer. Each setter stores a value, ORs in a dirty bit and requests a rebind. executeBindings
 * applies each changed property, and 0x200 forces all of them. The field's text flows back into
 * title through an inverse listener, and icon clicks go to the view model via onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.AlphabetTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * input_by_alphabet_with_title: a letters-only text field under its label. title is the field's
 * text, bound both ways (property 195 tells the including binding that the user typed); errorText
 * is the label above the field and hint the field's placeholder. required or enabled makes the
 * field read only (editors pass either as !editing), loading shows the layer over it, and the icon
 * hands its clicks to the view model.
 */
public class InputByAlphabetWithTitleBinding extends TextInputBinding2 implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The same views the base receives as slots 3 and 6. They are held here to clear their tags
     * and, for the loading layer, to set its visibility.
     */
    private final EmptyStateTextInputLayout mLayoutInput;
    private final LinearLayout mLoadLayout;
    private final View.OnClickListener mCallback;
    @Nullable
    private Drawable mIcon;
    /**
     * Private to this class, and false until setEnabled is called.
     */
    private boolean mEnabled;
    /**
     * Bits: 0x1 icon, 0x2 maxLength, 0x4 errorText, 0x8 title, 0x10 loading, 0x20 required and
     * enabled together, 0x40 view model, 0x80 hint, 0x100 visible, 0x200 full rebind.
     */
    private long mDirtyFlags = -1;

    // what the user types goes back into title
    private final InverseBindingListener mInputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Sets title directly rather than through setTitle, so no dirty bit is set and the
            // field is not rewritten with its own text.
            title = TextViewBindingAdapter.getTextString(inputField);
            notifyPropertyChanged(195);
        }
    };

    public InputByAlphabetWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputByAlphabetWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[6],
                (EmptyStateTextInputLayout) bindings[3], (TextView) bindings[5], (TextViewWithInstruction) bindings[2],
                (AlphabetTextInputEditText) bindings[4]);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.instructionView.setTag(null);
        this.mLayoutInput = (EmptyStateTextInputLayout) bindings[3];
        this.mLayoutInput.setTag(null);
        this.inputField.setTag(null);
        this.labelView.setTag(null);
        this.mLoadLayout = (LinearLayout) bindings[6];
        this.mLoadLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Only visible is given a start value here, so the first pass shows the content.
        this.visible = true;
        invalidateAll();
    }

    private void dirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        // Only title (195) and the view model (97) notify observers.
        if (fieldId != 0) notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) { this.mIcon = icon; dirty(0x1L, 0); }

    @Override
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; dirty(0x2L, 0); }

    @Override
    public void setErrorText(@Nullable String errorText) { this.errorText = errorText; dirty(0x4L, 0); }

    @Override
    public void setTitle(@NonNull String title) { this.title = title; dirty(0x8L, 195); }

    @Override
    public void setLoading(boolean loading) { this.loading = loading; dirty(0x10L, 0); }

    @Override
    public void setRequired(boolean required) { this.required = required; dirty(0x20L, 0); }

    /**
     * 0x40 is tested by no block; onItemClick reads viewModel when the icon is clicked.
     */
    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) { this.viewModel = viewModel; dirty(0x40L, 97); }

    /**
     * Shares bit 0x20 with setRequired, because one block reads both values.
     */
    @Override
    public void setEnabled(boolean enabled) { this.mEnabled = enabled; dirty(0x20L, 0); }

    @Override
    public void setHint(@NonNull String hint) { this.hint = hint; dirty(0x80L, 0); }

    @Override
    public void setVisible(boolean visible) { this.visible = visible; dirty(0x100L, 0); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model and title can be set by id; an unknown id returns false and stores
        // nothing.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        } else if (195 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask below, so a full rebind runs each block.
            mDirtyFlags = 0x200L;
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
        if ((dirtyFlags & 0x201L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, mIcon);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // no limit given: 999 characters
            TextViewBindingAdapter.setMaxLength(this.inputField, maxLength != 0 ? maxLength : 999);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.instructionView, errorText);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // setText skips the write when the field already shows the same text, so setting title
            // to what was typed leaves the cursor in place.
            TextViewBindingAdapter.setText(this.inputField, title);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // GONE removes the loading layer from the layout when not loading.
            this.mLoadLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // For example, mEnabled false with required false gives setEnabled(true), while
            // mEnabled true with required false gives setEnabled(false).
            this.inputField.setEnabled(!mEnabled && !required);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.inputField.setHint(hint);
        }
        // The 0x300 mask pairs visible's 0x100 with the full-rebind bit.
        if ((dirtyFlags & 0x300L) != 0) {
            this.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Done only on a full rebind: the label stays hidden, and the listener and text
            // watcher are installed once.
            this.labelView.setVisibility(View.GONE);
            this.iconView.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mInputFieldTextAttrChanged);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ClickGuard viewModel = this.viewModel;
        // A null view model drops the click. sourceId is not checked because only callback id 1 is
        // created.
        if (viewModel != null) {
            viewModel.onSingleClick(callbackArg_0);
        }
    }
}

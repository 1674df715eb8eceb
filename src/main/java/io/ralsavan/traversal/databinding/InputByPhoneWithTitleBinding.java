/*
 * Binds a titled phone number field with a country code picker and an icon. Each setter stores its
 * value and ORs a bit into mDirtyFlags; the traveler item (97) and the number (195) also notify
 * their property before the rebind is requested. executeBindings applies the sections whose bits
 * are set, with 0x100 as the full-refresh bit that also attaches the icon listener and text
 * watcher. Typing updates subtitleText through the inverse listener, and icon clicks reach
 * onItemClick, which forwards them to travelerItem as it stands at click time.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.CCPExtender;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * input_by_phone_with_title: a phone number field with its country code picker, under its label.
 * The number (hintText in, getSubtitle out) is bound both ways: property 195 tells the including
 * binding that the user typed. placeholder is the label, errorText the field's placeholder, count
 * the longest number, editable whether it is read only (callers pass !editing), valid whether the
 * required mark shows. The icon hands its clicks to the traveler item.
 */
public class InputByPhoneWithTitleBinding extends TextInputBinding5 implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final EmptyStateTextInputLayout mInputLayout;
    private final LinearLayout mDialogMessage;
    private final View.OnClickListener mCallback;
    private Drawable mIcon;
    private String mErrorText;
    private long mDirtyFlags = -1;

    // what the user types goes back into the number
    private final InverseBindingListener mInputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            subtitleText = TextViewBindingAdapter.getTextString(inputField);
            // No dirty bit is set, so the typed number is not written back into the field; only
            // listeners of property 195 learn of it.
            notifyPropertyChanged(195);
        }
    };

    public InputByPhoneWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InputByPhoneWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CCPExtender) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[0],
                (LinearLayout) bindings[7], (EmptyStateTextInputLayout) bindings[4], (TextView) bindings[6],
                (TextViewWithInstruction) bindings[2], (BaseTextInputEditText) bindings[5]);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.instructionText.setTag(null);
        this.countryCodeInput.setTag(null);
        this.mInputLayout = (EmptyStateTextInputLayout) bindings[4];
        this.mInputLayout.setTag(null);
        this.inputField.setTag(null);
        this.counter.setTag(null);
        this.mDialogMessage = (LinearLayout) bindings[7];
        this.mDialogMessage.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * A fieldId of 0 means no property notification, only the dirty bit and the rebind request.
     */
    private void dirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        if (fieldId != 0) notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    public void setTravelerItem(ClickGuard travelerItem) { this.travelerItem = travelerItem; dirty(0x1L, 97); }

    @Override
    public void setIcon(Drawable icon) { this.mIcon = icon; dirty(0x2L, 0); }

    @Override
    public void setHintText(String text) { this.subtitleText = text; dirty(0x4L, 195); }

    @Override
    public void setEditable(boolean editable) { this.editableFlag = editable; dirty(0x8L, 0); }

    @Override
    public void setValid(boolean valid) { this.validFlag = valid; dirty(0x10L, 0); }

    @Override
    public void setCount(int count) { this.maxCount = count; dirty(0x20L, 0); }

    @Override
    public void setPlaceholder(String placeholder) { this.titleText = placeholder; dirty(0x40L, 0); }

    @Override
    public void setErrorText(String errorText) { this.mErrorText = errorText; dirty(0x80L, 0); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the traveler item and the number can be set by id; the other values need their
        // setters.
        if (97 == variableId) {
            setTravelerItem((ClickGuard) variable);
        } else if (195 == variableId) {
            setHintText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask except the number's, so a full refresh leaves the field's
            // text as it is.
            mDirtyFlags = 0x100L;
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
        // Each section tests its own bit plus 0x100: icon 0x2, editable 0x8, valid 0x10, count
        // 0x20, placeholder 0x40, error text 0x80.
        if ((dirtyFlags & 0x102L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, mIcon);
        }
        // only a number handed in: the first pass leaves one the screen put in the field before it
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, subtitleText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The flag is inverted: setEditable(true) disables both the field and the country
            // picker, setEditable(false) enables them.
            this.inputField.setEnabled(!editableFlag);
            this.countryCodeInput.setCcpClickable(!editableFlag);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // INVISIBLE keeps the icon's space, so the row does not shift when the flag flips.
            this.icon.setVisibility(validFlag ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // no limit given: 999 characters
            TextViewBindingAdapter.setMaxLength(this.inputField, maxCount != 0 ? maxCount : 999);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The placeholder value becomes the label text above the field.
            TextViewBindingAdapter.setText(this.instructionText, titleText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The error text is shown as the field's hint, not as an error message.
            this.inputField.setHint(mErrorText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The counter is hidden on each full refresh, and nothing here makes it visible again.
            this.counter.setVisibility(View.GONE);
            this.icon.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mInputFieldTextAttrChanged);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ClickGuard travelerItem = this.travelerItem;
        // A click with no traveler item set is dropped.
        if (travelerItem != null) {
            travelerItem.onSingleClick(callbackArg_0);
        }
    }
}

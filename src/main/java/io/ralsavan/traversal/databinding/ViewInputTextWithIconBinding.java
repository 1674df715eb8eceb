/*
 * Concrete binding for a row with an icon and an editable text view, kept in sync with the title,
 * subtitle and icon values held in HeaderBinding3. mapBindings fills three tagged slots, the
 * container, the icon and the text view, which the constructor stores before invalidating.
 * executeBindings copies the icon into the ImageView, the subtitle into the hint and the title
 * into the text, each only when its own dirty bit or the full-refresh bit 8 is set. On a full
 * refresh it also installs a text watcher whose listener sends edits back through setTitle, so the
 * title flows both ways.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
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

public class ViewInputTextWithIconBinding extends HeaderBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null because every bound view is reached through its binding tag rather than looked up by
     * id.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView textView;
    // Two-way binding: writes the edited text back into the title variable
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current text as a String; setTitle then stores it, raises bit 4 and
            // notifies the title property, so observers see each edit.
            String textValue = TextViewBindingAdapter.getTextString(textView);
            ViewInputTextWithIconBinding viewInputTextWithIconBinding = ViewInputTextWithIconBinding.this;
            String titleValue = viewInputTextWithIconBinding.mTitle;
            if (viewInputTextWithIconBinding != null) {
                viewInputTextWithIconBinding.setTitle(textValue);

            }
        }
    };
    private long dirtyFlags = -1L;

    public ViewInputTextWithIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ViewInputTextWithIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit; every mask tested in executeBindings includes it, so all
            // four view updates run.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the title id is routed here; any other id returns false.
        if (193 == variableId) {
            setTitle((String) variable);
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

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 4 marks only the title, so the rebind that follows reapplies the text without
            // touching the icon or the hint.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable iconDrawable = this.mIcon;
        String hintText = this.mSubtitle;
        String titleText = this.mTitle;
        // Each mask pairs a variable bit with bit 8: 9 for the icon, 10 for the hint and 12 for
        // the title, and no method in this class sets bits 1 or 2. For example, setTitle alone
        // leaves flags at 4, so only 12 & 4 is nonzero.
        if ((9 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((10 & dirtyFlags) != 0) {
            this.textView.setHint(hintText);
        }
        if ((12 & dirtyFlags) != 0) {
            // When the text came from the watcher, the library's setText finds it equal to the
            // view's text and leaves the view unchanged, so the write-back does not loop.
            TextViewBindingAdapter.setText(this.textView, titleText);
        }
        // Only a full refresh attaches the watcher, so it is installed once per invalidateAll, not
        // after every title change; the three null arguments leave the before, on and after
        // callbacks unset.
        if ((8 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.textView, null, null, null, this.textListener);
        }
    }
}

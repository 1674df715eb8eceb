/*
 * Binds a two-choice option row. The setters store the checked flag, text, enabled flag, pods,
 * presenter and the paired binding "other", and each marks its own dirty bit. executeBindings then
 * updates the icon visibility, the instruction text and the click wiring of the two radio buttons
 * and the group. Clicks go through OnItemClickListener objects with ids 1 and 2 back to
 * onItemClick, which passes the view plus the current other and pods to the presenter. The other
 * binding is also observed as local field 0, so a whole-object change on it marks bit 1.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.generated.callback.OnItemClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickPresenter;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class PodsOptionBinding extends PodsSelectBinding implements OnItemClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor and reattached on each enable change, so the click ids stay
     * fixed for the life of the binding.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Bits used: 1 other, 2 presenter, 4 checked, 16 pods, 32 text, 128 enabled, 256 full
     * invalidation. Each mask in executeBindings combines one setter bit with 256.
     */
    private long dirtyFlags = -1;

    public PodsOptionBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private PodsOptionBinding(@NonNull DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        // localFieldCount is 1 because exactly one observable, the other binding, is registered,
        // at slot 0 in setOther.
        super(component, view, 1
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RadioButton) bindings[5]
                , (TextViewWithInstruction) bindings[2]
                , (RadioButton) bindings[4]
                , (RadioGroup) bindings[3]
        );
        icon.setTag(null);
        container.setTag(null);
        radioOne.setTag(null);
        instructionText.setTag(null);
        radioTwo.setTag(null);
        radioGroup.setTag(null);
        setRootTag(view);
        // The listeners are built before invalidateAll because the first executeBindings passes
        // them to setOnClick.
        this.secondClickListener = new OnItemClickListener(this, 2);
        this.firstClickListener = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These literal ids are the property ids that the setters also notify; for example, 73
        // matches notifyPropertyChanged(73) in setEnabled.
        if (21 == variableId) {
            setOther((PodsSelectBinding) variable);
        }
        else if (73 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setPresenter((ClickPresenter) variable);
        }
        else if (107 == variableId) {
            setChecked((boolean) variable);
        }
        else if (198 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.position == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((PodsSelectBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(PodsSelectBinding object, int fieldId) {
        // Only fieldId 0 marks bit 1 and reports a change; a notification for a single property of
        // other returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        Pods pods = this.mPods;
        ClickPresenter presenter = this.mPresenter;
        PodsSelectBinding other = this.mOther;

        // Both ids make the same call. The id only records which radio listener fired, and a null
        // presenter makes the click do nothing.
        switch (position) {
            case 1: {
                if (presenter != null) {
                    presenter.onPodsClick(view, other, pods);
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.onPodsClick(view, other, pods);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean enabled = false;
        boolean enabledNot = false;
        int checkedVisibility = 0;
        boolean checked = false;
        java.lang.String text = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        checked = this.mChecked;
        text = this.mText;
        enabled = this.mEnabled;

        // Mask 260 is bit 4 (checked) or bit 256 (invalidateAll). For example, after
        // setChecked(true) the flags hold 4, so the icon becomes INVISIBLE.
        if ((dirtyFlags & 260L) != 0L) {
            dirtyFlags |= checked ? 1024L : 512L;
            // checked ? INVISIBLE : VISIBLE
            checkedVisibility = checked ? View.INVISIBLE : View.VISIBLE;
        }
        // Mask 384 is bit 128 (setEnabled) or bit 256. With enabled false, enabledNot is true, so
        // both radios and the group are clickable.
        if ((dirtyFlags & 384L) != 0L) {
            // the options are clickable only while enabledFlag is off
            enabledNot = !enabled;
        }

        if ((dirtyFlags & 260L) != 0L) {
            this.icon.setVisibility(checkedVisibility);
        }
        if ((dirtyFlags & 384L) != 0L) {
            // radioOne is wired to the listener with id 2 and radioTwo to id 1, so the position in
            // onItemClick is swapped relative to the button names.
            ViewBindingAdapter.setOnClick(this.radioOne, secondClickListener, enabledNot);
            ViewBindingAdapter.setOnClick(this.radioTwo, firstClickListener, enabledNot);
            this.radioGroup.setClickable(enabledNot);
        }
        // Mask 288 is bit 32 (setText) or bit 256.
        if ((dirtyFlags & 288L) != 0L) {
            TextViewBindingAdapter.setText(this.instructionText, text);
        }
    }

    @Override
    public void setOther(@Nullable PodsSelectBinding other) {
        // updateRegistration(0, ...) moves observation from any previous other to the new one, so
        // onFieldChange case 0 refers to the object stored here.
        updateRegistration(0, other);
        this.mOther = other;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabledFlag) {
        this.mEnabled = enabledFlag;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setPods(@Nullable Pods pods) {
        this.mPods = pods;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ClickPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checkedFlag) {
        this.mChecked = checkedFlag;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(@Nullable Integer position) {
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

}

/*
 * Binds an editable tag item: the visibility of an icon, the enabled and focus state of an input
 * field along with its 50-character limit, an instruction text, and a label click. The click is
 * forwarded to the ClickGuard together with the stored child binding and Pods. Setters keep their
 * values in inherited fields under other names: setSelected writes mShowHint, setShowHint writes
 * mEnabled and setEditable writes mActive. Each setter also ORs in its own bit. Every mask tested
 * in executeBindings includes 0x2000, the bit invalidateAll sets, so a full rebind refreshes every
 * view. The child binding is observed through registration slot 0.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.lujun.androidtagview.TagContainerLayout;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.AlphabetTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class TagEditBinding extends ItemEditBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 hold views with no expressions that are looked up by id. Slots 0 to 5 are
        // the bound views handed to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.tagList, 8);
    }
    @NonNull
    private final View.OnClickListener mClickListener;

    private long mDirtyFlags = -1L;

    public TagEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TagEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches registration slot 0 used
        // by setChild.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (View) bindings[7]
                , (TagContainerLayout) bindings[8]
                , (TextView) bindings[6]
                , (TextViewWithInstruction) bindings[3]
                , (AlphabetTextInputEditText) bindings[4]
        );
        // executeBindings calls getViewBindingAdapters on mBindingComponent, so construction fails
        // early if that component is missing rather than at the first binding pass.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.labelView.setTag(null);
        this.iconView.setTag(null);
        this.inputContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.instructionText.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // A single listener is created for labelView; onItemClick does not look at its position.
        this.mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Known ids are cast and routed to their setters, and BR.count goes to setCount. Unknown
        // ids return false.
        if (21 == variableId) {
            setChild((ItemEditBinding) variable);
        }
        else if (73 == variableId) {
            setShowHint((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (107 == variableId) {
            setSelected((boolean) variable);
        }
        else if (112 == variableId) {
            setEditable((boolean) variable);
        }
        else if (194 == variableId) {
            setLabel((String) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2000 drops any pending bits, since every branch in executeBindings
            // already matches that bit.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParentBinding((ItemEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentBinding(ItemEditBinding ParentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setPods(@Nullable Pods Pods) {
        this.mPods = Pods;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setChild(@Nullable ItemEditBinding Child) {
        // Observes the new child through slot 0 and stores it in mPrevious, which onItemClick
        // passes to the view model as the current binding.
        updateRegistration(0, Child);
        this.mPrevious = Child;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ClickGuard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer Count) {

    }

    @Override
    public void setEditable(boolean Editable) {
        // The Editable value is kept in mActive and reaches inputField through
        // setIgnoreFirstUpper2 on the component's adapter (bit 0x10, or a full rebind).
        this.mActive = Editable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        // Bit 0x20 falls inside the 0x2020 mask. For example, setSelected(true) makes iconView
        // INVISIBLE, and setSelected(false) makes it VISIBLE.
        this.mShowHint = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        // Bit 0x1000 falls inside the 0x3000 mask, so the label becomes the text of
        // instructionText on the next pass.
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setShowHint(boolean ShowHint) {
        // Bit 0x800 falls inside the 0x2800 mask that controls contentLayout visibility and the
        // interaction flags of the input.
        this.mEnabled = ShowHint;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters that run during this pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemActive = mActive;
        boolean itemSelected = mShowHint;
        boolean itemEnabled = mEnabled;
        String itemLabel = mLabel;

        int viewSelectedIntView = 0;
        int viewEnabledIntViews = 0;
        boolean viewEnabledBooleans = false;

        if ((dirtyFlags & 0x2020L) != 0) {
            if ((dirtyFlags & 0x2020L) != 0) {
                dirtyFlags |= itemSelected ? 0x8000L : 0x4000L;
            }
            // A selected item hides the icon while keeping its space (INVISIBLE); an unselected
            // item shows it.
            viewSelectedIntView =  itemSelected ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            if ((dirtyFlags & 0x2800L) != 0) {
                dirtyFlags |= itemEnabled
                        ? (0x20000L | 0x80000L)
                        : (0x10000L | 0x40000L);
            }
            // Example: with itemEnabled true, contentLayout becomes GONE and the input is
            // disabled, not clickable and not focusable. With false, contentLayout is VISIBLE and
            // all of those flags are true.
            viewEnabledBooleans = !itemEnabled;
            viewEnabledIntViews =  itemEnabled ? View.GONE : View.VISIBLE;
        }
        // The label listener and the 50-character input limit are applied only on a full rebind.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.labelView.setOnClickListener(mClickListener);
            TextViewBindingAdapter.setMaxLength(this.inputField, 50);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

            this.iconView.setVisibility(viewSelectedIntView);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            this.contentLayout.setVisibility(viewEnabledIntViews);
            this.instructionText.setEnabled(viewEnabledBooleans);
            this.inputField.setClickable(viewEnabledBooleans);
            this.inputField.setEnabled(viewEnabledBooleans);
            this.inputField.setFocusable(viewEnabledBooleans);
            this.inputField.setFocusableInTouchMode(viewEnabledBooleans);
            this.inputField.setLongClickable(viewEnabledBooleans);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            TextViewBindingAdapter.setText(this.instructionText, itemLabel);
        }
        // The stored Editable value reaches the adapter when bit 0x10 or a full rebind is set.
        if ((dirtyFlags & 0x2010L) != 0) {

            mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(this.inputField, itemActive);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        Pods Pods = this.mPods;
        ClickGuard ViewModel = this.mViewModel;
        ItemEditBinding Current = this.mPrevious;

        if (ViewModel != null) {
            ViewModel.onSingleClickWithBinding(view, Current, Pods);
        }
    }
}

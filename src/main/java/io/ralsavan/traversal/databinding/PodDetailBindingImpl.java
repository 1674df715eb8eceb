/*
 * Binds a pod detail row. It writes the title and subtitle strings into two text views, enables
 * the select button and shows the status icon only while not expanded, and forwards select button
 * clicks to the view model together with the parent binding and pods. It also observes a parent
 * binding registered in local field slot 0, so a whole-object change on the parent marks this
 * binding dirty. Each setter sets its own bit and requests a rebind. executeBindings takes and
 * clears the bits under a lock and updates only the views whose bits appear in its masks.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class PodDetailBindingImpl extends PodDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 5 is found by id. Slots 0 to 4 are still read in the constructor, as the
        // container, instruction text, select button, title view and status icon.
        sViewsWithIds.put(R.id.selectedValue, 5);
    }

    private final Button selectButton;
    private final ImageView statusIcon;
    @NonNull
    private final View.OnClickListener clickListener;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public PodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields. It matches the single
        // slot 0 that setParent registers.
        super(
                bindingComponent,
                root,
                1,
                (RelativeLayout) bindings[0],
                (LinearLayout) bindings[5],
                (TextViewWithInstruction) bindings[1],
                (TextView) bindings[3]
        );

        // container, instructionText and titleView are assigned by the superclass call. selectButton
        // and statusIcon are held only here.
        this.container.setTag(null);
        this.selectButton = (Button) bindings[2];
        this.selectButton.setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.instructionText.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the parent registered in setParent, and changes from any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PodDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(PodDetailBinding item, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, so the framework schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and zeroes them under the lock, so a bit set during the
        // pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        String title = this.title;
        boolean expanded = this.expanded;
        boolean notExpanded = false;
        int statusIconVisibility = 0;

        // Mask 0x180 is bit 0x80 from setExpanded plus bit 0x100 from invalidateAll.
        if ((dirtyFlags & 0x180L) != 0) {
            notExpanded = !expanded;
            if((dirtyFlags & 0x180L) != 0) {
                if(notExpanded) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }

            // the status icon is gone while expanded
            if(!notExpanded) {
                // While collapsed the value stays 0, which is VISIBLE.
                statusIconVisibility = View.GONE;
            }
        }
        // Example: setExpanded(true) sets 0x80, so the button is disabled and the icon becomes
        // GONE. setExpanded(false) enables the button and makes the icon VISIBLE.
        if ((dirtyFlags & 0x180L) != 0) {

            this.selectButton.setEnabled(notExpanded);
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        // Only a full invalidation (0x100) attaches the listener, because no setter bit reaches
        // this block.
        if ((dirtyFlags & 0x100L) != 0) {

            this.selectButton.setOnClickListener(this.clickListener);
        }
        // 0x120 is the title bit 0x20 or a full invalidation. The title string goes into
        // instructionText.
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText(this.instructionText, title);
        }
        // 0x104 is the subtitle bit 0x4 or a full invalidation. The subtitle string goes into
        // titleView.
        if ((dirtyFlags & 0x104L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by id. setExpanded casts to boolean, so a null value throws
        // NullPointerException on unboxing. A wrong type throws ClassCastException, and an unknown
        // id returns false.
        boolean variableSet = true;
        if (21 == variableId) {
            setParent((PodDetailBinding) variable);
        }
        else if (73 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (198 == variableId) {
            setTitle((String) variable);
        }
        else if (208 == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // All three values are read at click time and position is ignored. A null view model drops
        // the click, while a null parent or null pods is passed through as is.
        Pods localPods = this.pods;
        ClickGuard localViewModel = this.viewModel;
        PodDetailBinding localParent = this.parent;
        if ((localViewModel != null)) {
            localViewModel.onSingleClickWithBinding(view, localParent, localPods);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x100, which is part of every mask, so a full pass refreshes
            // the button state, the icon, the listener and both texts.
            this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public void setParent(@Nullable PodDetailBinding parent) {
        // Registers the parent as the observed object in local field slot 0, replacing any earlier
        // registration, so its changes reach onFieldChange.
        updateRegistration(0, parent);
        this.parent = parent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setPods(@Nullable Pods pods) {
        this.pods = pods;
        synchronized (this) {
            // No mask tests bit 0x10, so pods only matters when a click reads it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No mask tests bit 0x2, because the view model is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

}

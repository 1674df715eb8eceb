/*
 * Binds a collapsible tag section with a title, a content container that is gone while expanded is
 * true, and a header text view. Clicks on the header go to a ClickGuard presenter together with
 * the stored TagPodsBinding item and Pods. Each setter stores into a base field, ORs its bit into
 * mDirtyFlags under the instance lock, notifies observers and requests a rebind. Bits: 0x1 item,
 * 0x8 presenter, 0x100 pods, 0x400 expanded, 0x800 title, 0x1000 full invalidation.
 * executeBindings takes and clears the word and updates only the views whose bits are set. The
 * item is also observed in slot 0, so a change to it marks the binding dirty.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.lujun.androidtagview.TagContainerLayout;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class PodTagsBinding extends TagPodsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built with position 1, but onItemClick ignores the position.
     */
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    public PodTagsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the id table fills 4 to 6, and indices 0 to 3 are the other views passed to
        // the base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PodTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, matching the single slot 0 used by
        // updateRegistration.
        super(bindingComponent, root, 1, (View) bindings[4], (RelativeLayout) bindings[0], (LinearLayout) bindings[2], (View) bindings[5], (TagContainerLayout) bindings[6], (TextView) bindings[3], (TextViewWithInstruction) bindings[1]);
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rlMainLayout.setTag(null);
        this.container.setTag(null);
        this.textView4.setTag(null);
        this.textView2.setTag(null);
        this.setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        // invalidateAll sets 0x1000, which every test in executeBindings includes, so the first
        // pass sets visibility, the listener and the title.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean _selected = this.expanded;
        String _title = this.title;
        int _contentVisibility = 0;
        // 0x1400 joins the expanded bit 0x400 with 0x1000.
        long _selectedDirty = dirtyFlags & 0x1400L;
        if (_selectedDirty != 0L) {
            if (_selectedDirty != 0L) {
                if (_selected) {
                    // 0x4000 and 0x2000 record the branch only; nothing reads them.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Content is gone while selected
            if (_selected) {
                // Otherwise the value stays 0, which is View.VISIBLE.
                _contentVisibility = View.GONE;
            }
        }
        // 0x1800 joins the title bit 0x800 with 0x1000.
        long _titleDirty = 0x1800L & dirtyFlags;
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.container.setVisibility(_contentVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // The listener is attached only on full invalidation. The item, pods and presenter
            // bits are not tested here because onItemClick reads those fields when the click
            // happens.
            this.textView4.setOnClickListener(this.clickListener);
        }
        if (_titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.textView2, _title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id calls its setter. count and flag are taken from BR, and their setters store
        // nothing.
        if (21 == variableId) {
            setTagPodsBinding((TagPodsBinding) variable);
        }
        else if (73 == variableId) {
            // Casting to boolean unboxes, so a null value for this id or for BR.flag throws.
            setExpanded((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setTagPresenter((ClickGuard) variable);
        }
        else if (194 == variableId) {
            setTitle((String) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.flag == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int Position, View v) {
        // Fields are read once into locals, so the check and the call see the same objects.
        Pods _pods = pods;
        ClickGuard _handler = tagPresenter;
        TagPodsBinding _temp_item = tagPodsBinding;
        // A null presenter makes the click do nothing; item and pods are passed even when null.
        if ((_handler != null ? 1 : 0) != 0) {
            _handler.onSingleClickWithBinding(v, _temp_item, _pods);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean value = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one registered, holding the current TagPodsBinding item.
                value = this.onItemChanged((TagPodsBinding) object, fieldId);
                break;
        }
        return value;
    }

    private boolean onItemChanged(TagPodsBinding Item, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change to the whole object; any other property id returns
            // false and is not acted on.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * setEnabled and setCount do nothing, so their values never reach the views.
     */
    @Override
    public void setEnabled(boolean Flag) {
    }

    @Override
    public void setTagPodsBinding(TagPodsBinding Item) {
        // updateRegistration stops observing the previous item and observes the new one in slot 0,
        // so onFieldChange tracks only the current item.
        updateRegistration(0, Item);
        this.tagPodsBinding = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Selected) {
        // Sets 0x400, the only bit apart from 0x1000 that changes the container's visibility.
        this.expanded = Selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setPods(Pods Pods) {
        // 0x100 is not tested in executeBindings; the value is used only by onItemClick.
        this.pods = Pods;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setTagPresenter(ClickGuard TagPresenter) {
        // 0x8 is not tested in executeBindings; onItemClick reads the presenter when the click
        // happens.
        this.tagPresenter = TagPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer Count) {
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // 0x800 makes the next pass write the title into textView2.
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(194);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerSeparator, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.tagList, 6);
    }

}

/*
 * Binds a checkbox row for a Pods entry. setPods and setListener, also reached through setVariable
 * ids 88 and 97, store their value, set bits 1 and 2 and request a rebind; invalidateAll sets bit
 * 4. executeBindings writes the Pods title when bit 1 or bit 4 is set. On bit 4 it attaches a
 * PositionClickListener to the checkbox, which calls back into onItemClick, and onItemClick
 * forwards the click to whatever listener is stored at that moment.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.visaapply.filter.PodsFilterAdapter;

public class PodsItemBinding2 extends AbstractPodsItemBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs an id lookup. The checkbox in slot 2 and the title in slot 1 are found by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Pods pods = this.pods;
        String title = null;

        // Mask 5 is bit 1 (pods) or bit 4 (full pass). A listener change alone, flags 2, gives 2 &
        // 5 = 0 and skips the title.
        if ((dirtyFlags & 5L) != 0L) {
            // Binding code
            if (pods != null) {
                // A null pods leaves title null, and the text view is then set to null.
                title = pods.getTitle();
            }
        }
        // The listener is attached only on a full pass. onItemClick reads listener when
        // it runs, so a later handler change needs no new listener.
        if ((dirtyFlags & 4L) != 0L) {
            this.checkBox.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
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
        if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setListener((PodsFilterAdapter.PodsFilterClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public PodsItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // position is not read because this binding creates only one callback, with id 1. A null
        // listener makes the click do nothing.
        PodsFilterAdapter.PodsFilterClickListener actionHandler = this.listener;
        boolean actionHandlerJavaLangObjectNull = actionHandler != null;
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.onSingleClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the only bit that attaches the click listener, so this has to run after
            // callback is created.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPods(Pods Pods) {
        this.pods = Pods;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setListener(PodsFilterAdapter.PodsFilterClickListener ahandler) {
        this.listener = ahandler;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    private PodsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (TextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass has a listener to attach. The id 1
        // is the position onItemClick receives.
        this.callback = new PositionClickListener(this, 1);
        invalidateAll();
    }
    private final RelativeLayout root;
    private final View.OnClickListener callback;
}

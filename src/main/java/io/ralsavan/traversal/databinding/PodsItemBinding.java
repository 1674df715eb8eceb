/*
 * Binds a Pods item to a row with a title label and an action button, and forwards button clicks
 * to a SortByClickListener. setPods and setItem set bits in dirtyFlags and request a rebind.
 * executeBindings copies the title into label when bit 0x1 or 0x4 is set, and attaches the click
 * listener only when 0x4, the bit set by invalidateAll, is set. The item is not read during
 * binding but at click time in onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.visaapply.sortby.SortByAdapter;

public class PodsItemBinding extends PodsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The filter icon has an id but no binding expression, so mapBindings finds it by id and
        // places it in slot 3 of the bindings array.
        sViewsWithIds.put(R.id.ivFilterIcon, 3);
    }

    // bit set of bindings still waiting to be applied
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback;
    public PodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
    private PodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x4, so the first pass attaches mCallback to
        // the button and also sets the label.
        invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
    public void setPods(@Nullable Pods pods) {
        this.pods = pods;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
	@Override
    public void setItem(@Nullable SortByAdapter.SortByClickListener item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a new item schedules a
            // rebind without changing any view; the click path reads the field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String podsString = null;
        // field references
        Pods pods = this.pods;

        // dirty specific checks
        long dirty = dirtyFlags;
        if ((dirty & 0x5L) != 0L) {
			if (pods != null) {
				// read pods.title
				podsString = pods.getTitle();
			}
        }
        // dirty specific updates
        if ((dirty & 0x4L) != 0L) {
            // The same listener instance is reused, so later setPods calls leave the button's
            // listener untouched.
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirty & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.label, podsString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            setItem((SortByAdapter.SortByClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

@Override
public final void onItemClick(final int i, @NonNull final View view) {
    SortByAdapter.SortByClickListener item = this.item;
    // Copying the field to a local first means a concurrent setItem cannot null it between the
    // check and the call; a null item makes the click a no-op.
    boolean flag = item != null ? true : false;

    if ((flag)) {
        item.onSingleClick(view);
    }
}
}

/*
 * Binds a warning layout: a title resolved from a resource name, a submit button and another text
 * view under a RelativeLayout root. setHandler and setText store a ClickGuard and a text and set
 * bits 1 and 2. executeBindings turns the text into a string through
 * StringHelper.getStringResourceByName, and wires the submit button's click on a full refresh (bit
 * 4). A click reaches onItemClick through PositionClickListener and goes to the handler's
 * onSingleClick when a handler is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.StringHelper;

public class WarningBinding extends ProfileEditBinding implements PositionClickListener.ItemClickCallback {

    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * WarningBinding Constructor
     */
    public WarningBinding(@NonNull DataBindingComponent bindingComp,
                          @NonNull View view) {
        // Four slots: the root is in 0, the title in 1, the button in 2, and the tvWarning view in
        // 3 by id.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Creates WarningBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private WarningBinding(@NonNull DataBindingComponent bindingComp,
                           @NonNull View view,
                           @NonNull Object[] bindings) {
        super(bindingComp,
                view,
                0,
                (Button) bindings[2],
                (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[3]);

        // views
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);

        setRootTag(view);

        // setup listeners
        this.clickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    /**
     * The position is ignored, and a null handler drops the click. The handler is read at click
     * time, so a later setHandler takes effect without a rebind.
     */
    @Override
    public final void onItemClick(int position,
                                  @Nullable View view) {
        ClickGuard handler = this.mHandler;
        if (handler != null) {
            handler.onSingleClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
     * Id 97 sets the handler and 198 the text. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setHandler((ClickGuard) variable);
        }
        else if (198 == variableId) {
            setText((String) variable);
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
        // Reads and clears the bits under the lock before any view is touched.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // field values
        String cdText = this.mText;
        String title = null;

        // text conditional check
        long textFlag = dirtyFlags & 0x6;

        // Runs for a new text (bit 2) or a full refresh (bit 4). Example: after setText alone,
        // bits = 2, so 2 & 6 is nonzero and the title is looked up again, while the click listener
        // is left as it is.
        if (textFlag != 0) {
            title = StringHelper.getStringResourceByName(cdText);
        }
        if ((dirtyFlags & 0x4) != 0) {
            submitButton.setOnClickListener(clickListener);
        }
        if (textFlag != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    /**
     * No mask in executeBindings tests bit 1. The handler is used only when a click arrives.
     */
    @Override
    public void setHandler(@Nullable ClickGuard handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        this.notifyPropertyChanged(198);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Only tvWarning is found by id. Slot 3 is passed as the base class's last view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWarning, 3);
    }

}

/*
 * Binds a title string and a ClickGuard presenter into a row. setVariable routes ids to the two
 * setters, and each setter records a dirty bit and requests a rebind. executeBindings then applies
 * only what those bits show has changed. Clicks on the title view go through one generated
 * OnClickListener to onItemClick, which forwards them to the current presenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * personal_details_item: one titled row of a details list. The row's text hands its clicks to the
 * presenter, so the presenter reads the clicked view's parent, the row's root, whose id is the
 * include's id.
 */
public class ClickableTextBinding extends PresenterActionBinding implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final TextView mTitleView;
    private final View.OnClickListener mCallback;
    /**
     * Bit 0x1 means the presenter changed, 0x2 the title and 0x4 a full invalidation. The initial
     * -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: slot 0 is the root LinearLayout and slot 1 the title TextView.
        // Both tables are null, so neither view is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // Clearing the tags the layout used to locate these views marks them as already bound.
        this.container.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback here, and onItemClick does not look at it.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 by itself is enough to make executeBindings both set the text and attach
            // the listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // BR.presenter is 97, the same value as viewModel and status, so a variable set under any
        // of those names reaches setPresenter. A value of the wrong type throws
        // ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((ClickGuard) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(ClickGuard Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // Bit 0x1 is never tested in executeBindings, so changing the presenter updates no view.
        // The callback reads mPresenter when the click happens.
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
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
        // For example, setTitle after the first bind leaves flags 0x2, and 0x2 & 0x6 is non-zero,
        // so the text is set again while the listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, mTitle);
        }
        // the listener reads the presenter at click time, so it is attached once
        if ((dirtyFlags & 0x4L) != 0) {
            this.mTitleView.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Copying the field to a local means a concurrent setPresenter cannot change it between
        // the null check and the call. A click that arrives before any presenter is set is
        // dropped.
        ClickGuard presenter = mPresenter;
        if (presenter != null) {
            presenter.onSingleClick(callbackArg_0);
        }
    }
}

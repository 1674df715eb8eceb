/*
 * Wires a submit Button to a click handler in a six-view layout that has no data-bound text. The
 * constructor maps the views, clears the tags of the root and the button, builds a
 * PositionClickListener around this binding and requests a full pass. executeBindings attaches
 * that listener to submitButton on that pass, and onItemClick forwards the tapped view to the
 * UnsupportedClickHandler held in mPresenter.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.visaapply.unsupported.UnsupportedClickHandler;

public class PassportScanBinding2 extends VisaApplyBinding4 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // Slots 2 to 5 come from view ids; slots 0 and 1 come from layout tags.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.toolBarContainer, 2);
        viewsIdMap.put(R.id.imageView, 3);
        viewsIdMap.put(R.id.passport_scan_description, 4);
        viewsIdMap.put(R.id.layoutFooter, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    private long dirtyFlags;
    // Listener Stubs
    private final View.OnClickListener clickListener;

    public PassportScanBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 through 5, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsIdMap));
    }

    private PassportScanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings checks, so the listener is set once per
            // invalidateAll and no other call changes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // onItemClick reads mPresenter on each tap, so the listener does not need reattaching
            // when the presenter changes.
            this.submitButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        UnsupportedClickHandler presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the tap is dropped; the position argument is not used.
        if (presenterJavaLangObjectNull) {
            presenter.onSingleClick(view);
        }
    }
    // binding flags
    //       0x2 = null
}

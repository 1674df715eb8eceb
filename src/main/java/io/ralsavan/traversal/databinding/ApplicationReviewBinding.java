/*
 * Binds the application review screen: it maps the inflated layout's views into the fields of
 * ProfileDetailBinding and wires the action button and two text views to click listeners that
 * route back into onItemClick. Construction calls mapBindings, passes the view array to the
 * parent, clears binding tags, builds the listeners, then calls invalidateAll, which schedules
 * executeBindings. executeBindings attaches the listeners only when the full-rebind bit (2) is
 * dirty, which happens after construction and after any later invalidateAll. The presenter given
 * through setPresenter or setVariable is read at click time, so replacing it needs no rebind for
 * clicks to reach the new one.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ApplicationReviewBinding extends ProfileDetailBinding implements ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slots 4 to 22 are found by
     * id, while slots 0 to 3 are the root and the views whose binding tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.tvProductInfoTitle, 8);
        sViewsWithIds.put(R.id.rlProductInfo, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.tvProductTitle, 11);
        sViewsWithIds.put(R.id.tvProductInfo, 12);
        sViewsWithIds.put(R.id.tvNumOfTravler, 13);
        sViewsWithIds.put(R.id.ivCollapse, 14);
        sViewsWithIds.put(R.id.tvTravelerInformation, 15);
        sViewsWithIds.put(R.id.llApplicationInformation, 16);
        sViewsWithIds.put(R.id.rcvPods, 17);
        sViewsWithIds.put(R.id.cbConfirm, 18);
        sViewsWithIds.put(R.id.rlFooterLayout, 19);
        sViewsWithIds.put(R.id.rlFooter, 20);
        sViewsWithIds.put(R.id.tvTotalPrice, 21);
        sViewsWithIds.put(R.id.tvPriceDisplay, 22);
    }

    /**
     * Each listener is built once in the constructor with its own position and kept, so every pass
     * of executeBindings reattaches the same instance.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener backClickListener;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener editClickListener;
    /**
     * Dirty bits: 1 marks a new presenter and 2 asks for a full rebind. Starting at -1, with every
     * bit set, makes hasPendingBindings true until the constructor's invalidateAll narrows it to 2
     * and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ApplicationReviewBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the view array, one slot for each index 0 to 22 read by the
        // constructor below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ApplicationReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (CheckBox) bindings[18],
                (ImageView) bindings[14], (RoundedImageView) bindings[10],
                (LinearLayout) bindings[16], (RecyclerView) bindings[17],
                (RelativeLayout) bindings[20], (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[9], (ScrollView) bindings[5], (View) bindings[4],
                (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[22],
                (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11],
                (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[21],
                (TextView) bindings[15], (TextView) bindings[1]);
        // Clearing the binding tag once the view is captured leaves its tag free for other use.
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The number given to each listener matches a case in onItemClick: 3 for the action
        // button, 2 for codeText and 1 for footerText.
        submitClickListener = new PositionClickListener(this, 3);
        backClickListener = new PositionClickListener(this, 1);
        editClickListener = new PositionClickListener(this, 2);
        // Must come after the listeners are built, because the rebind it schedules is what
        // attaches them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset under the lock, so a setter running on another thread either lands in
        // this pass or marks a fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full-rebind bit reattaches listeners; a presenter change alone does nothing
        // here because onItemClick reads the field when a click arrives. Example: dirty 1 gives 1
        // & 2 = 0, so this block is skipped.
        if ((dirtyFlags & 2L) != 0) {
            this.actionButton.setOnClickListener(this.submitClickListener);
            this.codeText.setOnClickListener(this.editClickListener);
            this.footerText.setOnClickListener(this.backClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 is the only id this binding accepts; any other id returns false so the caller can
        // tell the value was not taken.
        if (97 == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending presenter bit is dropped; that loses nothing,
            // since executeBindings does no work for bit 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(ClickGuard Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The field is already stored; the flag, notification and rebind only keep pending
            // state consistent, because executeBindings ignores bit 1.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    // Clicks on the three bound views (ids 1-3) all go to the presenter.
    @Override
    public final void onItemClick(int position, View view) {
        ClickGuard clickGuard;
        boolean hasPresenter = false;
        // A null presenter or a position other than 1 to 3 ends in return with no effect; each
        // handled case passes the clicked view, which is what lets the presenter tell the three
        // views apart.
        switch (position) {
            case 1:
                clickGuard = this.presenter;
                hasPresenter = (clickGuard != null) ? true : false;
                if (hasPresenter) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            case 2:
                clickGuard = this.presenter;
                hasPresenter = (clickGuard != null) ? true : false;
                if (hasPresenter) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            case 3:
                clickGuard = this.presenter;
                hasPresenter = (clickGuard != null) ? true : false;
                if (hasPresenter) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            default:
                return;
        }
    }
}

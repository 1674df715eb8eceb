/*
 * Concrete data binding for a layout that includes personal_details_item eight times, with one
 * ClickGuard shared among all eight. The status variable, set through setStatus or setVariable, is
 * pushed into each of the eight PresenterActionBinding children as its presenter. The title text
 * gets a PositionClickListener whose clicks are forwarded to status.onSingleClick. Dirty state
 * lives in one bitmask: bits 0x1 to 0x80 record changes reported for local fields 0 to 7, 0x100 a
 * new status and 0x200 a full invalidation. executeBindings snapshots and clears the mask under
 * the lock, applies only what those bits require, then runs each child's own pending bindings.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class DetailsListBindingImpl extends SelectGroupBinding implements PositionClickListener.ItemClickCallback {

    /**
     * 15 is the number of binding slots; the include table says the view in slot 1 holds eight
     * personal_details_item layouts whose bindings land in slots 4 to 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"personal_details_item", "personal_details_item", "personal_details_item", "personal_details_item", "personal_details_item", "personal_details_item", "personal_details_item", "personal_details_item"},
                new int[]{4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item,
                        R.layout.personal_details_item
                });
        // Views that carry an id but no bound expression, mapped to their slots 3, 12, 13 and 14
        // in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.rlHeader, 12);
        sViewsWithIds.put(R.id.tvHeader, 13);
        sViewsWithIds.put(R.id.ivAvatar, 14);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final LinearLayout mContent;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public DetailsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 15-slot array using the two tables; the
        // private constructor then casts each slot to its view or included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DetailsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, one per onChangeDetailItem handler; arguments follow the
        // superclass constructor's order, so the slot numbers do not run in sequence.
        super(bindingComponent, root, 8
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[8]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[9]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[5]
                , (android.widget.ImageView) bindings[14]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[11]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[6]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.view.View) bindings[3]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (io.ralsavan.traversal.databinding.PresenterActionBinding) bindings[7]
        );
        // Registering each child as contained routes the child's rebind requests through this
        // parent binding.
        setContainedBinding(this.firstAction);
        setContainedBinding(this.secondAction);
        setContainedBinding(this.thirdAction);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.mRoot.setTag(null);
        this.mContent = (android.widget.LinearLayout) bindings[1];
        this.mContent.setTag(null);
        setContainedBinding(this.fourthAction);
        setContainedBinding(this.fifthAction);
        setContainedBinding(this.sixthAction);
        setContainedBinding(this.seventhAction);
        this.titleText.setTag(null);
        setContainedBinding(this.eighthAction);
        // Tags the root with this binding so the library can find the binding from the view.
        setRootTag(root);
        // listeners
        this.mCallback = new PositionClickListener(this, 1);
        // Sets the full-invalidation bit so the first pass attaches the listener and sets every
        // presenter.
        invalidateAll();
    }
    /**
     * Starts at -1 (every bit set), so the binding counts as pending until invalidateAll in the
     * constructor replaces it with 0x200.
     */
    private long mDirtyFlags = -1;

    /**
     * Pending if any dirty bit is set here or if any of the eight children has pending work; only
     * the check on this binding's own flags runs under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sixthAction.hasPendingBindings()) {
            return true;
        }
        if (thirdAction.hasPendingBindings()) {
            return true;
        }
        if (fifthAction.hasPendingBindings()) {
            return true;
        }
        if (eighthAction.hasPendingBindings()) {
            return true;
        }
        if (this.firstAction.hasPendingBindings()) {
            return true;
        }
        if (this.secondAction.hasPendingBindings()) {
            return true;
        }
        if (seventhAction.hasPendingBindings()) {
            return true;
        }
        if (fourthAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for id 97, the status variable, which is also the id notifyPropertyChanged
     * reports; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setStatus((io.ralsavan.traversal.ui.base.ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x200 is set, yet executeBindings tests 0x300 for the presenters and 0x200
            // for the listener, so a full invalidation redoes both steps.
            mDirtyFlags = 0x200L;
        }
        // Children are invalidated as well; the single requestRebind then schedules one pass for
        // this binding and all of them.
        sixthAction.invalidateAll();
        thirdAction.invalidateAll();
        fifthAction.invalidateAll();
        eighthAction.invalidateAll();
        this.firstAction.invalidateAll();
        this.secondAction.invalidateAll();
        seventhAction.invalidateAll();
        fourthAction.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId identifies which child changed; a value outside 0 to 7 falls through and
        // returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeDetailItem0((PresenterActionBinding) variable, fieldId);
            }
            case 1: {
                return onChangeDetailItem1((PresenterActionBinding) variable, fieldId);
            }
            case 2: {
                return onChangeDetailItem2((PresenterActionBinding) variable, fieldId);
            }
            case 3: {
                return onChangeDetailItem3((PresenterActionBinding) variable, fieldId);
            }
            case 4: {
                return onChangeDetailItem4((PresenterActionBinding) variable, fieldId);
            }
            case 5: {
                return onChangeDetailItem5((PresenterActionBinding) variable, fieldId);
            }
            case 6: {
                return onChangeDetailItem6((PresenterActionBinding) variable, fieldId);
            }
            case 7: {
                return onChangeDetailItem7((PresenterActionBinding) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDetailItem0(PresenterActionBinding detailItem, int fieldId) {
        // fieldId 0 stands for a change to the whole object, so only that marks a bit;
        // property-specific ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem1(PresenterActionBinding detailItem, int fieldId) {
        // Same pattern for local field 1 with bit 0x2; fields 2 to 7 use 0x4, 0x8, 0x10, 0x20,
        // 0x40 and 0x80 in turn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem2(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem3(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem4(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem5(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem6(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailItem7(PresenterActionBinding detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and resetting the flags under the lock means a change made during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all eight children receive the same instance even if setStatus
        // runs during the pass.
        ClickGuard statusViewModel = this.status;

        // 0x300 covers a new status (0x100) and full invalidation (0x200). For example, after only
        // setStatus the flags are 0x100, so the presenters are reset but the listener step is
        // skipped; child bits 0x1 to 0x80 on their own trigger neither step.
        long dirtyFlagsOrZero = dirtyFlags & 0x300L;
        if (dirtyFlagsOrZero != 0) {
            this.firstAction.setPresenter(statusViewModel);
            this.secondAction.setPresenter(statusViewModel);
            this.thirdAction.setPresenter(statusViewModel);
            this.fourthAction.setPresenter(statusViewModel);
            this.fifthAction.setPresenter(statusViewModel);
            this.sixthAction.setPresenter(statusViewModel);
            this.seventhAction.setPresenter(statusViewModel);
            this.eighthAction.setPresenter(statusViewModel);
        }
        // The listener object never changes, so it is attached only on full invalidation, which
        // the constructor always causes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.titleText.setOnClickListener(mCallback);
        }
        // Runs each child's pending bindings within this same pass, so the children show the new
        // presenter without waiting for a separate frame.
        ViewDataBinding.executeBindingsOn(this.sixthAction);
        ViewDataBinding.executeBindingsOn(this.thirdAction);
        ViewDataBinding.executeBindingsOn(this.fifthAction);
        ViewDataBinding.executeBindingsOn(this.eighthAction);
        ViewDataBinding.executeBindingsOn(this.firstAction);
        ViewDataBinding.executeBindingsOn(this.secondAction);
        ViewDataBinding.executeBindingsOn(this.seventhAction);
        ViewDataBinding.executeBindingsOn(this.fourthAction);
    }

    /**
     * Invoked by the PositionClickListener created with id 1 on the title text; the clicked view,
     * not the position, is passed on.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        io.ralsavan.traversal.ui.base.ClickGuard status = this.status;
        // status != null
        boolean statusJavaLangObjectNull = false;

        // With a null status the click does nothing.
        statusJavaLangObjectNull = (status) != (null);
        if (statusJavaLangObjectNull) {

            status.onSingleClick(view);
        }
    }

    /**
     * Stores the status, marks bit 0x100, notifies observers of id 97 and requests a rebind, so
     * the next executeBindings updates all eight presenters.
     */
    @Override
    public void setStatus(@Nullable io.ralsavan.traversal.ui.base.ClickGuard status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}

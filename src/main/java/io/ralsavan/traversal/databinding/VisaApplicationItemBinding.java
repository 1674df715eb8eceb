/*
 * Binds one visa application list item: the title shows the traveler's full name from an
 * observable CreateVisaApplicationRequest, and two buttons and an arrow icon forward clicks to a
 * ClickGuard through onItemClick. Dirty bits track state: 1 for a new or changed request, 2 for a
 * new ClickGuard, 4 for a full rebind. setRequest also registers the request as observed field 0,
 * so a change notification with field id 0 sets bit 1 through onFieldChange and brings another
 * pass. executeBindings reattaches listeners only on bit 4 and refreshes the title on bit 1 or 4;
 * the ClickGuard is read at click time, so bit 2 causes no view work.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class VisaApplicationItemBinding extends VisaApplyBinding2 implements ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are found by id; slots 0 to 4 are the root and the tagged views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlLayout, 5);
        sViewsWithIds.put(R.id.ivStatus, 6);
        sViewsWithIds.put(R.id.view, 7);
    }

    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener removeClickListener;
    private final View.OnClickListener editClickListener;
    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public VisaApplicationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VisaApplicationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the parent reserves one observed-field slot, the one setRequest fills
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1, (Button) bindings[2], (Button) bindings[1],
                (RelativeLayout) bindings[0], (ImageView) bindings[6],
                (RelativeLayout) bindings[5], (TextView) bindings[3], (ImageView) bindings[4],
                (View) bindings[7]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // Positions match the cases in onItemClick: 2 for the primary button, 1 for the secondary
        // button and 3 for the arrow icon.
        cancelClickListener = new PositionClickListener(this, 3);
        removeClickListener = new PositionClickListener(this, 1);
        editClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeRequest(CreateVisaApplicationRequest request, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true, which lets the framework schedule a rebind;
        // any other property id returns false and leaves the title unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CreateVisaApplicationRequest request = this.request;
        String requestFullNameTraveler = null;
        // Mask 5 is bits 1 and 4, so the name is read after a request change or a full rebind.
        // Example: after setRequest alone dirty is 1; 1 & 5 = 1 updates the title, while 1 & 4 = 0
        // leaves the listeners as they are.
        if ((dirtyFlags & 5L) != 0 && request != null) {
            requestFullNameTraveler = request.getFullNameTraveler();
        }

        if ((dirtyFlags & 4L) != 0) {
            this.primaryButton.setOnClickListener(this.editClickListener);
            this.secondaryButton.setOnClickListener(this.removeClickListener);
            this.arrowIcon.setOnClickListener(this.cancelClickListener);
        }
        // With a null request the name stays null and setText receives null.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, requestFullNameTraveler);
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
        // Ids 10 and 97 are accepted; any other id returns false.
        if (10 == variableId) {
            setRequest((CreateVisaApplicationRequest) variable);
        }
        else if (97 == variableId) {
            setVisaInfo((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so only the full-rebind bit remains; bit 4 already covers
            // the title refresh that bit 1 would cause, since 4 & 5 is nonzero.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the one setRequest registers; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeRequest((CreateVisaApplicationRequest) object, fieldId);
        }
        return false;
    }

    @Override
    public void setRequest(CreateVisaApplicationRequest Request) {
        // Re-registering moves observation from the previous request to this one; passing null
        // stops observing.
        updateRegistration(0, Request);
        this.request = Request;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setVisaInfo(ClickGuard VisaInfo) {
        this.visaInfo = VisaInfo;
        synchronized (this) {
            // executeBindings never tests bit 2, because onItemClick reads visaInfo when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    // Clicks on the three bound views (ids 1-3) all go to the same handler.
    @Override
    public final void onItemClick(int position, View view) {
        ClickGuard clickGuard;
        boolean hasVisaInfo = false;
        // A null visaInfo or a position outside 1 to 3 returns with nothing done; each handled
        // case passes the clicked view, which is how the handler tells the three views apart.
        switch (position) {
            case 1:
                clickGuard = this.visaInfo;
                hasVisaInfo = (clickGuard != null) ? true : false;
                if (hasVisaInfo) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            case 2:
                clickGuard = this.visaInfo;
                hasVisaInfo = (clickGuard != null) ? true : false;
                if (hasVisaInfo) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            case 3:
                clickGuard = this.visaInfo;
                hasVisaInfo = (clickGuard != null) ? true : false;
                if (hasVisaInfo) {
                    clickGuard.onSingleClick(view);
                    break;
                }
                return;
            default:
                return;
        }

    }
}

/*
 * Binds a MembershipInfo to a membership row by writing its name into title and its member-number
 * display text into detail; the other mapped views are only handed to the superclass. Setting the
 * membership, or a change notice from it, sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit
 * 0x2. executeBindings clears both bits under the lock and rewrites the two texts when either was
 * set. The constructor calls invalidateAll last, so a row with no membership yet gets both texts
 * cleared on the first pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * membership_list_item: a membership row with its logo, name, member number (held to copy), the
 * more arrow and the description's instruction line, which the adapter fills.
 */
public class MembershipCardBinding extends MembershipInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots 3 to 8; slot 0 is the root, and slots 1 and 2 hold the
     * title and detail views, which are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.moreAction, 4);
        sViewsWithIds.put(R.id.rowContainer, 5);
        sViewsWithIds.put(R.id.rowExtras, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.tvInstruction, 8);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MembershipCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, two tagged text views and the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MembershipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slots 1 and 2 are
        // interleaved with the id-mapped slots.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
                , (View) bindings[7]
                , (TextViewWithInstruction) bindings[8]
        );
        // Drops the binding tags that mapping needed to find these views.
        this.title.setTag(null);
        this.detail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (135 == variableId) {
            setMembership((MembershipInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMembership(MembershipInfo Membership) {
        // Watches the new membership as observed object 0, so its change notices come back through
        // onFieldChange.
        updateRegistration(0, Membership);
        this.mMembership = Membership;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from object 0 is treated as a change; notices for any other property id
        // return false and trigger no pass.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing happen together under the lock, so a membership set during the
            // view updates schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipInfo membership = this.mMembership;
        String name = null;
        String memberNoDisplay = null;
        // Bit 0x1 (new membership) or 0x2 (full invalidation) reads both values; e.g. flags 0x2 &
        // 0x3 is nonzero, and a null membership leaves both null, which empties the texts.
        if ((dirtyFlags & 0x3L) != 0 && membership != null) {
            name = membership.getName();
            memberNoDisplay = membership.getMemberNoDisplay();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, name);
            TextViewBindingAdapter.setText(this.detail, memberNoDisplay);
        }
    }
}

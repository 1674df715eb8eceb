/*
 * Binds a MembershipInfo to a list row by writing its name into titleText and its expiry display
 * text into instructionText. A new membership, or a change notice from it, sets bit 0x1 of
 * mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings then takes and clears the flags
 * under the object's lock and rewrites both texts when either bit is set. The constructor ends
 * with invalidateAll, so the first pass runs before any membership is set and clears both texts.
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
 * travel_document_list_item: a travel document row with its image, name, expiry and the more icon.
 */
public class MembershipBinding5 extends MembershipBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots of the views found by resource id in the array built by mapBindings; slot 0 is the
     * root, and slots 1 and 2 are absent here because those views are found through their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.docLogo, 3);
        sViewsWithIds.put(R.id.docMore, 4);
        sViewsWithIds.put(R.id.itemContainer, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MembershipBinding5(DataBindingComponent bindingComponent, View root) {
        // Seven slots in all: the root, the two tagged text views, and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MembershipBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[6]
                , (TextViewWithInstruction) bindings[2]
        );
        // Clears the binding tags that mapping used to locate these two views.
        this.titleText.setTag(null);
        this.instructionText.setTag(null);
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
        // Registers the membership as observed object 0, so its change notices reach onFieldChange
        // with local field id 0, in place of whatever was registered there before.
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
        // Only a notice with field id 0 from object 0 marks the row dirty; a notice naming any
        // other property returns false and schedules nothing.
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
            // Snapshots and clears the flags in one locked step, so a setter called while views
            // are being written marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipInfo membership = this.mMembership;
        String name = null;
        String expirationDateDisplay = null;
        // For example, after setMembership alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // both getters run; with a null membership both strings stay null and the texts are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0 && membership != null) {
            name = membership.getName();
            expirationDateDisplay = membership.getExpirationDateDisplay();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.instructionText, expirationDateDisplay);
        }
    }
}

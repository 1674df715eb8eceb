/*
 * Binds a profile header layout whose avatar and name views forward clicks to a PassportPresenter.
 * Construction maps seven views, passes them to ProfileBinding, creates one PositionClickListener
 * per clickable view and calls invalidateAll. Dirty bits record what changed: 0x1 for the observed
 * AccountInformation, 0x2 for a new presenter and 0x4 for invalidateAll. executeBindings only
 * attaches the two listeners on a 0x4 pass. The listeners read mProfile at click time, so a
 * presenter set later is used without rebinding.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.ui.profile.passportlist.PassportPresenter;

public class PassportListBinding extends ProfileBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 3 to 6; slots 0 to 2, the header and the two clickable views, are found by
     * their binding tags and have those tags cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.passportListItem, 4);
        sViewsWithIds.put(R.id.clAddPassport, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public PassportListBinding(DataBindingComponent bindingComponent, View root_view) {
        this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 7, sIncludes, sViewsWithIds));
    }
    private PassportListBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        // The 1 registers one observable local field, which onFieldChange handles as localFieldId
        // 0.
        super(bindingComponent, root_view, 1
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        this.avatar.setTag(null);
        this.header.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root_view);
        // callbacks
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setProfile((PassportPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x4, the one executeBindings tests, so invalidation re-attaches
                // both listeners.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only localFieldId 0, cast to AccountInformation, is handled; any other id
                // returns false and causes no rebind.
                return onAccountChanged(((AccountInformation) object), fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(AccountInformation accountInformation, int fieldId) {
        switch (fieldId) {
            // For fieldId 0 the bit is marked and true is returned, which tells the base class a
            // rebind is needed; other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setProfile(PassportPresenter profile) {
        this.mProfile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 97 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setProfile(p) leaves the flags at 2, and 2 & 4 = 0, so this pass sets nothing,
        // yet a later avatar click still reaches p through onItemClick.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatar.setOnClickListener(mCallback1);
            this.nameText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reading the field once into a local means the null check and the call use the same
        // presenter, even if setProfile runs between them.
        PassportPresenter profile = mProfile;

        boolean ProfileJavaLangObjectNull = false;
        // Positions other than 1 and 2 fall through the switch and do nothing.
        switch(position) {
            case 1: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onSingleClick(view);
                }
                break;
            }
            case 2: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onSingleClick(view);
                }
                break;
            }
        }
    }
}

/*
 * Binds a traveler row to an observable TravelerProfile and a ClickGuard view model. setProfile
 * registers the profile as local field 0, so its change notifications come back through
 * onFieldChange and set dirty bit 0x1. executeBindings then writes the profile's full name into
 * one text view. Three click listeners, attached on a full invalidation, each forward to the view
 * model's onSingleClick whatever their callback id.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class TravelerProfileItemBinding extends TravelerBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rlContainer, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.llBody, 6);
    }

    private final View.OnClickListener mClickCallbackEdit;
    private final View.OnClickListener mClickCallbackPhone;
    private final View.OnClickListener mClickCallbackRoot;
    private long mDirtyFlags;
    private final RelativeLayout rlRoot;

    public TravelerProfileItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: 0 is the root, 1 to 3 are tagged views and 4 to 6 are the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, TravelerProfileItemBinding.sViewsWithIds));
    }

    private TravelerProfileItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                                       @NonNull final Object[] bindings) {
        // One local field matches the profile registration at id 0 in setProfile.
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageView) bindings[5], (LinearLayout) bindings[6],
              (RelativeLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        mDirtyFlags = -1;
        this.saveButton.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 go to the save button, name text and email text respectively in
        // executeBindings.
        mClickCallbackPhone = new PositionClickListener(this, 2);
        mClickCallbackEdit = new PositionClickListener(this, 3);
        mClickCallbackRoot = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onProfileChanged(final TravelerProfile travelerProfile, final int fieldId) {
        // Only field id 0, the all-properties id, marks the profile dirty; other ids return false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final TravelerProfile traveler = this.profile;
        String fullName = null;
        // Mask 0x9 combines profile 0x1 and full invalidation 0x8; a null profile leaves fullName
        // null, so the text is cleared.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            if (traveler != null) {
                fullName = traveler.getFullName();
            }
        }
        // Listeners are attached only on a full invalidation (0x8).
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.saveButton.setOnClickListener(this.mClickCallbackRoot);
            this.nameText.setOnClickListener(this.mClickCallbackPhone);
            this.emailText.setOnClickListener(this.mClickCallbackEdit);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            // The full name is written into emailText.
            TextViewBindingAdapter.setText(this.emailText, fullName);
        }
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
        // Id 97 sets the view model, 159 the profile and BR.editable calls setEditable. Other ids
        // return false, and a null value for editable throws NullPointerException when unboxed.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (159 == variableId) {
            setProfile((TravelerProfile) variable);
        }
        else if (BR.editable == variableId) {
            setEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // All three known ids end in the same onSingleClick call; unknown ids and a null view
        // model do nothing.
        switch (callbackId) {
            default: {
                return;
            }
            case 3: {
                final ClickGuard viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSingleClick(view);
                }
                return;
            }
            case 2: {
                final ClickGuard viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSingleClick(view);
                }
                return;
            }
            case 1: {
                final ClickGuard viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSingleClick(view);
                }
                return;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 0x8, which both masks in executeBindings contain.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onProfileChanged((TravelerProfile)object, fieldId);
            }
        }
    }

    @Override
    public void setViewModel(@Nullable final ClickGuard viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in no mask, so a new view model writes no view; onItemClick reads it when
            // a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setProfile(@Nullable final TravelerProfile profile) {
        // updateRegistration comes first, so the binding stops observing the previous profile and
        // observes the new one; null only unregisters.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            // Bit 0x1 matches mask 0x9, so the next pass rewrites the name text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setEditable(final boolean editable) {
    }
}

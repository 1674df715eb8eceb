/*
 * Binds a membership screen: a logo, title, price and validity texts, an action button, and two
 * included text-input layouts held as nameInput and emailInput. Binding runs both ways.
 * executeBindings pushes the MembershipInfo name and note into the included inputs, and the
 * mNameChanged and mNoteChanged listeners copy edited text back into the model. The included
 * bindings are contained bindings, so invalidateAll, hasPendingBindings and executeBindings all
 * pass through to them. Five PositionClickListeners send clicks to onItemClick, and the membership
 * is observed through registration slot 2 so that its changes cause name and note to be read
 * again.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class MembershipBinding3 extends MembershipBinding2 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 matches the bindings array size. Slot 2 (the container LinearLayout) includes two
        // copies of input_by_text_with_title, and their bindings fill slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[] {"input_by_text_with_title", "input_by_text_with_title"}, new int[] {8, 9}, new int[] {R.layout.input_by_text_with_title, R.layout.input_by_text_with_title});
        // These views have no expressions and are looked up by id into slots 7 and 10 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 7);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.textReview, 12);
        sViewsWithIds.put(R.id.personalInfo, 13);
        sViewsWithIds.put(R.id.tvImage, 14);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Holds the inverse listener attached in the previous full pass, so that
     * setBindingInverseListener receives both the old and the new listener; on the first pass the
     * old one is null.
     */
    private InverseBindingListener mNameInverse;
    private InverseBindingListener mNoteInverse;

    private long mDirtyFlags = -1L;

    public MembershipBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MembershipBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, indexed 0 to 2 as handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (Button) bindings[6]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextInputFormBinding) bindings[8]
                , (TextInputFormBinding) bindings[9]
                , (LinearLayout) bindings[13]
                , (NestedScrollView) bindings[10]
                , (TextView) bindings[12]
                , (View) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
        );
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.logo.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included bindings to this one, so that their pending bindings are run from
        // this binding's executeBindings.
        setContainedBinding(nameInput);
        setContainedBinding(emailInput);
        this.priceText.setTag(null);
        this.validityText.setTag(null);
        setRootTag(root);
        // Position map, as wired in executeBindings: validityText is 1, logo is 2, titleText is 3,
        // priceText is 4 and actionButton is 5.
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding counts as pending if its own flags or either included binding still has work
        // to do.
        if (nameInput.hasPendingBindings()) {
            return true;
        }
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (135 == variableId) {
            setMembership((MembershipInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated as well, so a full rebind also refreshes the
        // contents of both inputs.
        nameInput.invalidateAll();
        emailInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 0x1, local field 1 sets bit 0x2, and local field 2 (the
        // membership) sets bit 0x4. Any other field returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInputName((TextInputFormBinding) object, fieldId);
            case 1 :
                return onChangeInputNote((TextInputFormBinding) object, fieldId);
            case 2 :
                return onChangeInfo((MembershipInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputName(TextInputFormBinding InputName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInputNote(TextInputFormBinding InputNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfo(MembershipInfo Info, int fieldId) {
        switch (fieldId) {
            // This is the same bit 0x4 that setMembership uses, so a change to the whole
            // membership object reads name and note again, just as replacing the object does.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ClickGuard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setMembership(@Nullable MembershipInfo Info) {
        // Moves observation from the previous MembershipInfo to the new one; a null value stops
        // observation.
        updateRegistration(2, Info);
        this.mMembership = Info;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters that run during this pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipInfo info =  this.mMembership;
        ClickGuard viewModel =  this.mViewModel;
        String infoNote =  null;
        String infoName =  null;

        // 0x14 is the membership bit 0x4 or the full bit 0x10. Example: setMembership(info) sets
        // 0x4, so getName and getNote are read. With a null info, both values stay null and null
        // is passed to both inputs.
        if ((dirtyFlags & 0x14L) != 0) {
            if (info != null) {
                // read info.note
                infoNote = info.getNote();
                // read info.name
                infoName = info.getName();
            }
        }
        // Listeners, the inverse listeners and emailInput's not-required state are set only on a
        // full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallback3);
            this.actionButton.setOnClickListener(mCallback5);
            this.logo.setOnClickListener(mCallback2);
            setBindingInverseListener(this.nameInput, mNameInverse, mNameChanged);
            this.emailInput.setRequired(false);
            setBindingInverseListener(this.emailInput, mNoteInverse, mNoteChanged);
            this.priceText.setOnClickListener(mCallback4);
            this.validityText.setOnClickListener(mCallback1);
        }
        // 0x18 is the view-model bit 0x8 or the full bit 0x10, so nameInput's status follows each
        // setViewModel call.
        if ((dirtyFlags & 0x18L) != 0) {

            this.nameInput.setStatus(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.nameInput.setText(infoName);
            this.emailInput.setText(infoNote);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The attached listeners are saved only after setBindingInverseListener has run, so
            // the next full pass hands them in as the old values.
            this.mNameInverse = mNameChanged;
            this.mNoteInverse = mNoteChanged;
        }
        // Runs after this pass has set the variables on the included bindings, so their text and
        // status reach the views in this same pass.
        executeBindingsOn(this.nameInput);
        executeBindingsOn(this.emailInput);
    }
    @Override
    public final void onItemClick(int position, View view) {
        // All five positions make the same onSingleClick call, which receives the clicked view. A
        // click is dropped when no view model is set.
        ClickGuard ViewModel = this.mViewModel;

        switch (position) {
            case 1: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
            case 2: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
            case 3: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
            case 4: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
            case 5: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
        }
    }
    // writes the note input's text back into the membership
    private ViewDataBinding.PropertyChangedInverseListener mNoteChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Reads the current text from the note input. If mMembership is null at that moment,
            // the edit is not stored anywhere.
            String note = emailInput.getText();
            MembershipInfo membershipInfo = mMembership;
            // is membership != null
            boolean hasMembership = (membershipInfo)!= (null);
            if (hasMembership) {
                membershipInfo.setNote(note);
            }
        }
    };
    // writes the name input's text back into the membership
    private ViewDataBinding.PropertyChangedInverseListener mNameChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Reads the current text from the name input. The edit is dropped when no membership
            // is set.
            String name = nameInput.getText();
            MembershipInfo membershipInfo = mMembership;
            // is membership != null
            boolean hasMembership = (membershipInfo)!= (null);
            if (hasMembership) {
                membershipInfo.setName(name);
            }
        }
    };
}

/*
 * Connects a membership form layout to a MembershipInfo model and a ClickGuard click handler, with
 * five included input bindings nested inside it. Setters only record what changed as bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, pushes only the affected model values into the included inputs, and then flushes each
 * included binding. Three inverse listeners carry edits from the inputs back into whichever
 * MembershipInfo is current. The five click listeners all pass through onItemClick and reach the
 * same handler.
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
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Implementing ItemClickCallback lets each numbered OnClickListener built in the constructor call
 * back into onItemClick with its own source id.
 */
public class MembershipFormBinding extends MembershipBinding implements OnClickListener.ItemClickCallback {

    /**
     * Tells mapBindings that five layouts are included inside the view at slot 2 and which binding
     * slots (8 to 12) their bindings fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their binding-array slots (7 and 13 to
     * 17), so mapBindings can still place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is built with a source id from 1 to 5, and onItemClick switches on that id;
     * all five ids lead to the same handler call.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    /**
     * Root view, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Inverse listeners installed by the last full rebind, passed as the old value to
     * setBindingInverseListener; they stay null until the first executeBindings with the 0x200
     * bit.
     */
    private InverseBindingListener oldMemberNumber;
    private InverseBindingListener oldName;
    private InverseBindingListener oldNote;
    /**
     * Copies secondInput's text into the MembershipInfo held at the moment of the change; with no
     * model set the edit is dropped and not kept for later.
     */
    private ViewDataBinding.PropertyChangedInverseListener memberNumberListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String secondInputTextField = secondInput.getText();
            MembershipInfo membershipInfo = MembershipFormBinding.this.mMembershipInfo;
            final boolean membershipInfoBoolean = membershipInfo != null;
            if (membershipInfoBoolean) {
                membershipInfo.setMemberNumber(secondInputTextField);
            }
        }
    };
    /**
     * Copies thirdInput's label into the current model's name; like the other inverse listeners it
     * does nothing while no model is set.
     */
    private ViewDataBinding.PropertyChangedInverseListener nameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String thirdInputLabel = thirdInput.getLabel();
            MembershipInfo membershipInfo = MembershipFormBinding.this.mMembershipInfo;
            final boolean membershipInfoBoolean = membershipInfo != null;
            if (membershipInfoBoolean) {
                membershipInfo.setName(thirdInputLabel);
            }
        }
    };
    /**
     * Copies fourthInput's text into the current model's note, reading mMembershipInfo at change
     * time so a replaced model gets the edit.
     */
    private ViewDataBinding.PropertyChangedInverseListener noteListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String fourthInputTextField = fourthInput.getText();
            MembershipInfo membershipInfo = MembershipFormBinding.this.mMembershipInfo;
            final boolean membershipInfoBoolean = membershipInfo != null;
            if (membershipInfoBoolean) {
                membershipInfo.setNote(fourthInputTextField);
            }
        }
    };
    /**
     * Pending-work bits guarded by synchronized(this): 0x1, 0x2, 0x8, 0x10 and 0x20 come from
     * included-field changes, 0x4 from a model replacement or a whole-model change, 0x40 from the
     * click handler, 0x80 and 0x100 from single model properties, and 0x200 from a full
     * invalidation. The starting value of -1 sets every bit until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1;

    static {
        // 18 is the total slot count, and it must match the count passed to mapBindings in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The name, slot and layout arrays pair up element by element, so the first entry goes to
        // slot 8, and so on up to slot 12.
        sIncludes.setIncludes(2,
            new String[]{
                "input_by_select_field",
                "input_by_select_field",
                "input_by_text_with_title",
                "input_by_select_field",
                "input_by_text_with_title"
            },
            new int[]{
                8,
                9,
                10,
                11,
                12
            },
            new int[]{
                R.layout.input_by_select_field,
                R.layout.input_by_select_field,
                R.layout.input_by_text_with_title,
                R.layout.input_by_select_field,
                R.layout.input_by_text_with_title
            }
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 7);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.textReview, 15);
        sViewsWithIds.put(R.id.personalInfo, 16);
        sViewsWithIds.put(R.id.tvImage, 17);
    }

    /**
     * Walks the root view tree once into an 18-slot array, then hands that array to the private
     * constructor.
     */
    public MembershipFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The 6 given to super is the number of locally observed fields, matching localFieldId 0 to 5
     * in onFieldChange; every cast relies on the slot indices in the static tables.
     */
    private MembershipFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (TextView) bindings[4]
            , (Button) bindings[6]
            , (EditFieldBinding) bindings[11]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextInputFormBinding) bindings[10]
            , (EditFieldBinding) bindings[9]
            , (TextInputFormBinding) bindings[12]
            , (LinearLayout) bindings[16]
            , (NestedScrollView) bindings[13]
            , (TextView) bindings[15]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (EditFieldBinding) bindings[8]
        );
        // Once mapping is done, the tags on views that carry bindings are cleared.
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        // Registers each included binding as a child of this one, so the child takes part in this
        // binding's rebinds.
        setContainedBinding(this.firstInput);
        this.badgeImage.setTag(null);
        this.benefitsLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.secondInput);
        setContainedBinding(this.thirdInput);
        setContainedBinding(this.fourthInput);
        this.headingText.setTag(null);
        this.descriptionText.setTag(null);
        setContainedBinding(this.lastInput);
        setRootTag(root);
        // Listeners are created after the super call because they need this as their callback
        // target.
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 5);
        // Sets the full-rebind bit, so the first executeBindings installs the listeners and writes
        // every value.
        invalidateAll();
    }

    /**
     * Returns true if this binding has its own bits set or any included binding still has work;
     * the lock is held only while reading this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (lastInput.hasPendingBindings()) {
            return true;
        }
        if (thirdInput.hasPendingBindings()) {
            return true;
        }
        if (secondInput.hasPendingBindings()) {
            return true;
        }
        if (firstInput.hasPendingBindings()) {
            return true;
        }
        if (fourthInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not use, so the caller can tell the variable was not
     * taken; a value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setClickHandler((ClickGuard) variable);
        }
        else if (135 == variableId) {
            setMembershipInfo((MembershipInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        lastInput.invalidateAll();
        thirdInput.invalidateAll();
        secondInput.invalidateAll();
        firstInput.invalidateAll();
        fourthInput.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration, and returning true causes a rebind to
     * be requested; in the code shown only slot 2 is registered, by setMembershipInfo.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeMemberNumberField((EditFieldBinding) object, fieldId);
            case 1 :
                return onChangeExpiryField((TextInputFormBinding) object, fieldId);
            case 2 :
                return onChangeMembershipInfo((MembershipInfo) object, fieldId);
            case 3 :
                return onChangeTypeField((TextInputFormBinding) object, fieldId);
            case 4 :
                return onChangeNameField((EditFieldBinding) object, fieldId);
            case 5 :
                return onChangeNoteField((EditFieldBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMemberNumberField(EditFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiryField(TextInputFormBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed (0x4). For example, property 203 sets 0x80, which
     * only the 0x384 and 0x284 masks test, so only typeDisplay is read again and lastInput
     * updated. Property 87 sets 0x100, so only expDisplay is read again and firstInput updated.
     */
    private boolean onChangeMembershipInfo(MembershipInfo object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeField(TextInputFormBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameField(EditFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteField(EditFieldBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The handler is handed to three inputs under the 0x240 mask; onItemClick reads the field
     * directly when a click happens, so clicks pick up the new handler even before the rebind.
     */
    @Override
    public void setClickHandler(@Nullable ClickGuard ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setMembershipInfo(@Nullable MembershipInfo membershipInfo) {
        updateRegistration(2, membershipInfo);
        this.mMembershipInfo = membershipInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field cleared under the lock, so a change made during
        // binding sets bits for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String expDisplay = null;
        MembershipInfo membershipInfo = this.mMembershipInfo;
        java.lang.String note = null;
        ClickGuard ClickHandler = this.mClickHandler;
        java.lang.String name = null;
        java.lang.String membershipInfoTypeDisplay = null;
        java.lang.String membershipInfoMemberNumber = null;
        // 0x384 is 0x200, 0x100, 0x80 and 0x4 combined; when none of these bits is set, no model
        // getter is called.
        if ((dirtyFlags & 0x384L) != 0) {
            if ((dirtyFlags & 0x304L) != 0) {
                // With a null model each value stays null, and that null is still pushed into the
                // inputs below, which clears what they showed.
                if (membershipInfo != null) {
                    expDisplay = membershipInfo.getExpDisplay();
                }
            }
            if ((dirtyFlags & 0x204L) != 0) {
                if (membershipInfo != null) {
                    note = membershipInfo.getNote();
                    name = membershipInfo.getName();
                    membershipInfoMemberNumber = membershipInfo.getMemberNumber();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (membershipInfo != null) {
                    membershipInfoTypeDisplay = membershipInfo.getTypeDisplay();
                }
            }
        }
        // Runs only on a full invalidation, so listeners and fixed flags are set once rather than
        // on every model change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback5);
            this.firstInput.setRequired(true);
            this.badgeImage.setOnClickListener(this.mCallback2);
            // Passing the previous listener lets the old one be removed before the new one is
            // attached to the input.
            ViewDataBinding.setBindingInverseListener(this.secondInput, this.oldMemberNumber, this.memberNumberListener);
            ViewDataBinding.setBindingInverseListener(this.thirdInput, this.oldName, this.nameListener);
            this.fourthInput.setClickableFlag(true);
            ViewDataBinding.setBindingInverseListener(this.fourthInput, this.oldNote, this.noteListener);
            this.headingText.setOnClickListener(this.mCallback4);
            this.titleText.setOnClickListener(this.mCallback3);
            this.descriptionText.setOnClickListener(this.mCallback1);
        }
        // 0x240 is 0x200 and 0x40 combined: a full rebind or a new click handler.
        if ((dirtyFlags & 0x240L) != 0) {
            this.firstInput.setViewModel(ClickHandler);
            this.thirdInput.setViewModel(ClickHandler);
            this.lastInput.setViewModel(ClickHandler);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.firstInput.setHelperText(expDisplay);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.secondInput.setText(membershipInfoMemberNumber);
            this.thirdInput.setHelperText(name);
            this.fourthInput.setText(note);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.lastInput.setHelperText(membershipInfoTypeDisplay);
        }
        // Recorded only after the install above, so the next full rebind treats these as the old
        // listeners.
        if ((dirtyFlags & 0x200L) != 0) {
            this.oldMemberNumber = this.memberNumberListener;
            this.oldName = this.nameListener;
            this.oldNote = this.noteListener;
        }
        // Children are flushed last, so the values just set on them are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.lastInput);
        ViewDataBinding.executeBindingsOn(this.thirdInput);
        ViewDataBinding.executeBindingsOn(this.secondInput);
        ViewDataBinding.executeBindingsOn(this.firstInput);
        ViewDataBinding.executeBindingsOn(this.fourthInput);
    }

    /**
     * Every source id leads to onSingleClick with the clicked view; a null handler makes any click
     * a no-op, and an unknown id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackView) {
        // localize variables for thread safety
        final ClickGuard clickHandler = this.mClickHandler;
        final boolean flag4 = clickHandler != null;
        final boolean flag2 = clickHandler != null;
        final boolean flag3 = clickHandler != null;
        final boolean flag1 = clickHandler != null;
        final boolean flag5 = clickHandler != null;
        switch(sourceId) {
            case 1:
                // clickHandler != null
                boolean flag = flag4;
                if (!flag) {
                    return;
                }
                clickHandler.onSingleClick(callbackView);
                return;
            case 2:
                // clickHandler != null
                if (flag2) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
            case 3:
                // clickHandler != null
                if (flag3) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
            case 4:
                // clickHandler != null
                if (flag1) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
            case 5:
                // clickHandler != null
                if (flag5) {
                    clickHandler.onSingleClick(callbackView);
                }
                return;
        }
    }
}

/*
 * Concrete binding for a resend-activation screen. It shows the email from an ActivationRequest in
 * lblEmail and sends clicks on the resend button and the title text to a RegisterClickHandler.
 * setViewModel and setActivationRequest each store a value and set their own dirty bit, and
 * invalidateAll sets a separate bit. executeBindings takes a snapshot of the flags, clears them,
 * and then updates only the parts whose bits are set. The listeners are built once in the
 * constructor and attached on a full invalidation, and onItemClick reads the current view model
 * when a click arrives.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.ResendActivationCodeRequest;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterClickHandler;

public class ResendActivationBinding extends ActivationCodeBinding implements PositionClickListener.ItemClickCallback {

    /**
     * The ids 2 and 1 given to these listeners are the cases in onItemClick; both cases end in
     * onSingleClick on the same handler.
     */
    @Nullable
    private final Button.OnClickListener resendClick;
    @Nullable
    private final Button.OnClickListener closeClick;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 4 to 9. Slots 0 to 3 hold the root and three views that have no
        // id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.tvEmailSent, 6);
        sViewsWithIds.put(R.id.tvVerifyDesc, 7);
        sViewsWithIds.put(R.id.resendAble, 8);
        sViewsWithIds.put(R.id.lblResend, 9);
    }

    /**
     * Bit 0x2 means the view model was set, 0x4 means the activation request was set and 0x8 means
     * a full invalidation; the field starts with all bits set.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView lblEmail;

    public ResendActivationBinding(DataBindingComponent bindingComponent, View root) {
        // The array has ten slots: slot 0 for the root, slots 1 to 3 for lblEmail and the two
        // clickable views, and slots 4 to 9 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ResendActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[5]
                , (Button) bindings[2]
                , (LinearLayout) bindings[8]
                , (View) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        
        this.resendButton.setTag(null);
        this.titleText.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.lblEmail = (TextView) bindings[1];
        this.lblEmail.setTag(null);

        setRootTag(root);
        // listeners
        resendClick = new PositionClickListener(this, 2);
        closeClick = new PositionClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted. A recognised id paired with a value of the wrong type fails at
        // the cast.
        if (164 == variableId) {
            setViewModel((RegisterClickHandler) variable);
        }
        else if (167 == variableId) {
            setActivationRequest((ActivationRequest) variable);
        }
        else if (BR.resendRequest == variableId) {
            setResendRequest((ResendActivationCodeRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResendRequest(@Nullable ResendActivationCodeRequest resendRequest) {

    }

    @Override
    public void setViewModel(@Nullable RegisterClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setActivationRequest(@Nullable ActivationRequest activationRequest) {
        // The value is stored before the 0x4 bit is set, so the scheduled pass reads the new
        // request.
        this.activationRequest = activationRequest;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x8. Because the 0xc mask below includes 0x8, a
            // full invalidation rebuilds the email as well as the listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActivationRequest activationRequest = this.activationRequest;
        String email = null;


        // Mask 0xc covers 0x4 (a new request) and 0x8 (a full invalidation); bit 0x2 alone, from
        // setViewModel, leaves the email and listeners untouched. Example: flags 0x6 give 0x4
        // here, so the email is read again, but 0x6 & 0x8 is 0, so the listeners stay as they
        // were.
        long dirtyFlags_1 = dirtyFlags & 0xcL;
        if (dirtyFlags_1 != 0) {
            // A null request leaves email null, which clears lblEmail.
            if (activationRequest != null) {
                // read activationRequest.email
                email = activationRequest.getEmail();
            }
        }

        // The listeners read viewModel at click time, so they only need to be attached once per
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.resendButton.setOnClickListener(this.resendClick);
            this.titleText.setOnClickListener(this.closeClick);
        }
        if (dirtyFlags_1 != 0) {
            TextViewBindingAdapter.setText(this.lblEmail, email);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Cases 2 and 1 run identical code; they differ only in which listener raised the click.
        switch (position) {
            case 2: {
                // localize variables for thread safety
                RegisterClickHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model has been set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                RegisterClickHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;


                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
        }
    }

}

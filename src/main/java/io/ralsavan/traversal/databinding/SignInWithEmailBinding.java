/*
 * Binds a sign-in screen with two included layouts (a titled text input and a password input),
 * plus a subtitle, close icon, login button and forgot-password text, driven by a LoginRequest and
 * a LoginWithEmailFragment2 presenter. Data flows both ways: executeBindings pushes the request's
 * values down into the included bindings, and the two inverse listeners copy their values back
 * into the request when those bindings announce a property change. On a full invalidation the pass
 * also attaches click and inverse listeners, then runs the included bindings' own pending work.
 * Clicks funnel into onItemClick, which dispatches to the presenter by callback id.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment2;

public class SignInWithEmailBinding extends SignInBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(15)).setIncludes(1, new String[] { "input_by_text_with_title", "input_by_password" }, new int[] {
                6, 7
        }, new int[] { R.layout.input_by_text_with_title, R.layout.input_by_password });
        // The views found only by id fill slots 8 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconAndName, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.signUpLayout, 10);
        sViewsWithIds.put(R.id.tvNotHaveAccount, 11);
        sViewsWithIds.put(R.id.tvOr, 12);
        sViewsWithIds.put(R.id.btnGoogle, 13);
        sViewsWithIds.put(R.id.TOSAndPP, 14);
    }

    private final LinearLayout llRoot;
    private final View.OnClickListener mClickCallbackSubtitle;
    private final View.OnClickListener mClickCallbackClose;
    private final View.OnClickListener mClickCallbackLogin;
    private final View.OnClickListener mClickCallbackForgot;
    private long mDirtyFlags;
    /**
     * These remember the listeners last attached; they are passed as the old value to
     * setBindingInverseListener and are updated only after a full pass.
     */
    private InverseBindingListener oldEmailBinding;
    private InverseBindingListener oldPasswordBinding;
    /**
     * Each fires when its included binding notifies the property id given to its constructor, 195
     * or 193.
     */
    private ViewDataBinding.PropertyChangedInverseListener emailBindingListener;
    private ViewDataBinding.PropertyChangedInverseListener passwordBindingListener;

    public SignInWithEmailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, SignInWithEmailBinding.sIncludes, SignInWithEmailBinding.sViewsWithIds));
    }

    private SignInWithEmailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                                   @NonNull final Object[] bindings) {
        // Two local fields match ids 0 and 1, which onFieldChange maps to the two included
        // bindings.
        super(bindingComponent, root, 2, (TextView) bindings[14], (ImageView) bindings[13], (TextView) bindings[4],
              (ImageView) bindings[5], (ImageView) bindings[8], (TextInputFormBinding) bindings[6],
              (CredentialInputBinding) bindings[7], (LinearLayout) bindings[9], (ScrollView) bindings[0],
              (LinearLayout) bindings[10], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[11],
              (TextView) bindings[12]);
        emailBindingListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
            @Override
            public void onChange() {
                // The text comes from the included binding in slot 6 and is stored as the
                // request's email; with a null request the value is dropped.
                final String email = toolbar.getText();
                final LoginRequest request = SignInWithEmailBinding.this.request;
                boolean requestNotNull;
                if (request != null) {
                    requestNotNull = true;
                }
                else {
                    requestNotNull = false;
                }
                if (requestNotNull) {
                    request.setEmail(email);
                }
            }
        };
        passwordBindingListener = new ViewDataBinding.PropertyChangedInverseListener(193) {
            @Override
            public void onChange() {
                // Reads the label of the included binding in slot 7 and stores it as the request's
                // password; a null request drops it.
                final String password = emailRow.getLabel();
                final LoginRequest request = SignInWithEmailBinding.this.request;
                boolean requestNotNull;
                if (request != null) {
                    requestNotNull = true;
                }
                else {
                    requestNotNull = false;
                }
                if (requestNotNull) {
                    request.setPassword(password);
                }
            }
        };
        mDirtyFlags = -1;
        subtitle.setTag(null);
        this.closeIcon.setTag(null);
        // Links each included binding to this one, so that their rebind requests are routed
        // through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.emailRow);
        this.llRoot = (LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.scroll.setTag(null);
        this.loginButton.setTag(null);
        this.forgotPassword.setTag(null);
        setRootTag(root);
        // Callback ids: 1 forgot password, 2 login, 3 subtitle, 4 close; onItemClick switches on
        // these ids.
        mClickCallbackSubtitle = new PositionClickListener(this, 3);
        mClickCallbackClose = new PositionClickListener(this, 4);
        mClickCallbackLogin = new PositionClickListener(this, 2);
        mClickCallbackForgot = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onTitleInputChanged(final TextInputFormBinding binding, final int fieldId) {
        // Field id 0 is the library's id for all properties; any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 appears in no mask of executeBindings, but it keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onPasswordInputChanged(final CredentialInputBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            this.mDirtyFlags = 0L;
        }
        final LoginRequest request = this.request;
        String password = null;
        String email = null;
        // Mask 0x48 combines request 0x8 and full invalidation 0x40; a null request leaves both
        // values null, and null is then pushed into the included inputs.
        if ((dirtyFlags & 0x48) != 0x0L) {
            if (request != null) {
                password = request.getPassword();
                email = request.getEmail();
            }
        }
        // Listeners are attached only on a full invalidation. setPresenter's bit 0x10 appears in
        // no mask, because the presenter is read when a click arrives.
        if ((dirtyFlags & 0x40) != 0x0L) {
            this.subtitle.setOnClickListener(this.mClickCallbackSubtitle);
            this.closeIcon.setOnClickListener(this.mClickCallbackClose);
            toolbar.setClickableFlag(true);
            toolbar.setVisibleFlag(true);
            ViewDataBinding.setBindingInverseListener(toolbar, this.oldEmailBinding, this.emailBindingListener);
            emailRow.setEnabled(true);
            ViewDataBinding.setBindingInverseListener(emailRow, this.oldPasswordBinding, this.passwordBindingListener);
            this.loginButton.setOnClickListener(this.mClickCallbackLogin);
            this.forgotPassword.setOnClickListener(this.mClickCallbackForgot);
        }
        if ((dirtyFlags & 0x48) != 0x0L) {
            toolbar.setText(email);
            // The request's password is written as the error text of the included binding in slot
            // 7.
            emailRow.setErrorText(password);
        }
        if ((dirtyFlags & 0x40) != 0x0L) {
            // Recording the listeners after they are attached means the next full pass passes the
            // same instance as both the old and the new listener.
            this.oldEmailBinding = this.emailBindingListener;
            this.oldPasswordBinding = this.passwordBindingListener;
        }
        // The included bindings run their own pending work only after this pass has pushed values
        // into them.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(emailRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending in either included binding also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emailRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 97 sets the presenter and 167 the request; other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (97 == variableId) {
            setPresenter((LoginWithEmailFragment2) variable);
        }
        else if (167 == variableId) {
            setRequest((LoginRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // Every case reads the presenter at click time and does nothing while it is null. Login
        // also passes the current request, which may be null.
        switch (callbackId) {
            default: {
                break;
            }
            case 2: {
                final LoginWithEmailFragment2 presenter = this.presenter;
                final LoginRequest request = this.request;
                if (presenter != null) {
                    presenter.loginWithEmail(view, request);
                    return;
                }
                break;
            }
            case 4: {
                final LoginWithEmailFragment2 presenter2 = this.presenter;
                if (presenter2 != null) {
                    presenter2.onSingleClick(view);
                    return;
                }
                break;
            }
            case 3: {
                final LoginWithEmailFragment2 presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.showError(view);
                    return;
                }
                break;
            }
            case 1: {
                final LoginWithEmailFragment2 presenter4 = this.presenter;
                if (presenter4 != null) {
                    presenter4.showLoading();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-pass bit. The included bindings are invalidated too so that
            // they redo their own work.
            mDirtyFlags = 64L;
        }
        toolbar.invalidateAll();
        emailRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 1 is the password binding and 0 the titled input; other ids report no
        // change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onPasswordInputChanged((CredentialInputBinding)object, fieldId);
            }
            case 0: {
                return this.onTitleInputChanged((TextInputFormBinding)object, fieldId);
            }
        }
    }

    @Override
    public void onCloseClick(@Nullable final View view) {
    }

    @Override
    public void onLoginClick(@Nullable final View view) {
    }

    @Override
    public void setPresenter(@Nullable final LoginWithEmailFragment2 presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x10 is in no mask, so a new presenter writes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setRequest(@Nullable final LoginRequest request) {
        this.request = request;
        synchronized (this) {
            // Bit 0x8 matches mask 0x48, so the next pass pushes the new request's email and
            // password into the included bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
}

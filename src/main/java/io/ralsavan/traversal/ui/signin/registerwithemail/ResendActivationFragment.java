/*
 * Shows the verify-email screen after registration and lets the user resend the activation email.
 * onCreate reads an email and a resend flag from the arguments. onCreateView binds the layout,
 * builds the activation and resend requests, gives a RegisterClickHandler this fragment and starts
 * its resend timer. onActivityCreated then hands that handler the RegisterViewModel and navigation
 * controller, starts observing activation results, and sets up the toolbar and input fields.
 * Results drive a loading indicator, a success message with a resend counter, or a max-retry
 * dialog that leads back to registration or to login.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.ActivationCodeBinding;
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.ResendActivationCodeRequest;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.ErrorCodeList;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

public final class ResendActivationFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Returned by getFragmentName; tag-based navigation lookups match this string.
     */
    private static String TAG="EmailSentWithResendButtonFragment";
    /**
     * Nothing is built until the first getRegisterViewModel call. The store comes from this
     * fragment, so the view model lives as long as the fragment does.
     */
    private final Lazy registerViewModel$delegate;
    private final Lazy profileViewModel$delegate;
    /**
     * Taken from the "email" argument; it stays null when the fragment has no arguments.
     */
    private String email;
    /**
     * Taken from the "resend" argument. When true, observeResendResult submits an activation
     * request as soon as observing starts.
     */
    private boolean shouldResend;
    /**
     * Starts at 0, and only the SUCCESS branch of observeResendResult raises it.
     */
    private int resendCount;
    private HashMap _$_findViewCache;
    private DataBindingComponent dataBindingComponent = (DataBindingComponent)(new BindingComponent(this));
    public static final ResendActivationFragment.Companion Companion = new ResendActivationFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Assigned in onCreateView. setLabels, setupToolbar and observeResendResult read it without
     * checks, so they must run after that.
     */
    public AutoClearedValue<ActivationCodeBinding> binding;
    /**
     * Created in onCreateView and completed in onActivityCreated, which supplies its view model
     * and navigation controller.
     */
    public RegisterClickHandler registerActivateHandler;

    public final RegisterViewModel getRegisterViewModel() {
        Lazy lazy = this.registerViewModel$delegate;
        return (RegisterViewModel)lazy.getValue();
    }

    public final AutoClearedValue<ActivationCodeBinding> getBinding() {
        return this.binding;
    }

    public final String getEmail() {
        return this.email;
    }



    public final int getResendCount() {
        return this.resendCount;
    }

    public final void setResendCount(int count) {
        this.resendCount = count;
    }


    /**
     * Fills texts from getLabel keys. It has no null check, so it is only valid once onCreateView
     * has assigned binding.
     */
    public void setLabels() {
        ActivationCodeBinding activationBinding = this.binding.get();
        TextView label = activationBinding.timerText;
        label.setText(this.getLabel("email_sent_to"));

        label = activationBinding.errorText;
        label.setText(this.getLabel("verify_email_desc"));

        Button loginButton = activationBinding.resendButton;
        loginButton.setText(this.getLabel("signin"));

        label = activationBinding.subtitleText;
        label.setText(this.getLabel("have_trouble"));

        label = activationBinding.titleText;
        label.setText(this.getLabel("resend"));

    }

    public final void setupToolbar() {
        ActivationCodeBinding activationBinding = this.binding.get();
        // The toolbar is looked up inside the layout's divider view. Its arrow calls this
        // fragment's onBackPressed, which pops the back stack.
        View toolbarView = activationBinding.divider.findViewById(R.id.toolbar);
        this.initToolbar((Toolbar)toolbarView, this.getLabel("verify_email"), R.drawable.ic_gray_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ResendActivationFragment.this.onBackPressed();
            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Each provider returns this fragment, so ViewModelStoreProducer hands back the fragment's own
     * store. Default creation extras also come from the fragment, and neither view model is built
     * until first access.
     */
    public ResendActivationFragment() {
        Function0<Fragment> registerFragmentProvider = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return ResendActivationFragment.this;
            }
        };
        this.registerViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new ResendActivationFragment.ViewModelStoreProducer(registerFragmentProvider), this::getDefaultViewModelCreationExtras, null);
        Function0<Fragment> profileFragmentProvider = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return ResendActivationFragment.this;
            }
        };
        this.profileViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ResendActivationFragment.ViewModelStoreProducer(profileFragmentProvider), this::getDefaultViewModelCreationExtras, null);
    }

    private final void observeResendResult() {
        // Drops observers left by an earlier call, so a second call does not leave two observers
        // that each show their own dialog.
        this.getRegisterViewModel().getActivationResult().removeObservers(this.getViewLifecycleOwner());
        this.getRegisterViewModel().getActivationResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> data) {
                if (data != null) {
                    switch(data.status) {
                        case LOADING:
                            ResendActivationFragment.this.setLoading(true);
                            ResendActivationFragment.this.showLoading();
                            break;
                        case SUCCESS:
                            // Acts only if LOADING was seen first. A value that LiveData
                            // redelivers to a new observer after loading has been cleared is
                            // therefore ignored, and its dialog is not shown twice.
                            if (ResendActivationFragment.this.isLoading()) {
                                ResendActivationFragment.this.setLoading(false);
                                ResendActivationFragment.this.hideLoading();
                                // After the third successful resend no further retries are offered
                                if (ResendActivationFragment.this.getResendCount() == 3) {
                                    // Trace: the count starts at 0, and the first three successes
                                    // show the message and raise it to 1, 2 and 3. The fourth
                                    // success finds 3 and shows this dialog without raising it, so
                                    // every later success shows the dialog too.
                                    DialogHelper.displayConfirmDialog(ResendActivationFragment.this.requireContext(), "REACH MAX RETRY", new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int id) {
                                            // If the registration info screen is on the stack,
                                            // popping back returns to it; otherwise the user is
                                            // sent to login.
                                            if (ResendActivationFragment.this.getNavigationController().hasFragment(RegisterInfoFragment.companion.getTag())) {
                                                ResendActivationFragment.this.onBackPressed();
                                            } else {
                                                ResendActivationFragment.this.getNavigationController().navigateToLogin(true, true, false);
                                            }

                                        }
                                    });

                                } else {
                                    DialogHelper.displaySimpleMessage(ResendActivationFragment.this.getContext(), ResendActivationFragment.this.getLabel("resend_success"));
                                    ResendActivationFragment fragment = ResendActivationFragment.this;
                                    int nextCount = fragment.getResendCount() + 1;
                                    fragment.setResendCount(nextCount);
                                }
                            }
                            break;
                        // NOTFOUND falls through and is handled exactly like ERROR.
                        case NOTFOUND:
                        case ERROR:
                            if (ResendActivationFragment.this.isLoading()) {
                                ResendActivationFragment.this.setLoading(false);
                                ResendActivationFragment.this.hideLoading();
                                // A server code equal to MAX_RESEND_ACTIVATION gets the same
                                // max-retry dialog as the local counter; any other code goes to
                                // showError.
                                if (Objects.equals(data.code, ErrorCodeList.INSTANCE.getMAX_RESEND_ACTIVATION())) {
                                    DialogHelper.displayConfirmDialog(ResendActivationFragment.this.requireContext(), "REACH MAX RETRY", new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int id) {
                                            if (ResendActivationFragment.this.getNavigationController().hasFragment(RegisterInfoFragment.companion.getTag())) {
                                                ResendActivationFragment.this.onBackPressed();
                                            } else {
                                                ResendActivationFragment.this.getNavigationController().navigateToLogin(true, true, false);
                                            }

                                        }
                                    });
                                } else {
                                    ResendActivationFragment.this.showError(data.code, data.message);
                                    return;
                                }
                            }
                    }

                }
            }
        });
        // The binding's request is used when it is set. Otherwise a request is built from email,
        // or from an empty string, which RegisterViewModel treats as blank and answers with
        // AbsentLiveData.
        if (this.shouldResend) {
            RegisterViewModel registerViewModel = this.getRegisterViewModel();
            Object current = this.binding.get();
            ActivationRequest request = ((ActivationCodeBinding)current).getActivationRequest();
            if (request == null) {
                String currentEmail = this.email;
                request = new ActivationRequest(currentEmail != null ? currentEmail : "");
            }

            registerViewModel.setActivationRequest(request);
        }
    }

    @Override
    public boolean onBackPressed() {
        getNavigationController().popBackStack();
        return true;
    }

    public static String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates register_activate_fragment through ActivationCodeBinding, without attaching it
        // to container, and uses the fragment's binding component.
        ViewDataBinding dataBinding = (ActivationCodeBinding) DataBindingUtil.inflate(inflater, R.layout.register_activate_fragment, container, false, this.dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, (ActivationCodeBinding) dataBinding);
        this.setLabels();
        AutoClearedValue<ActivationCodeBinding> autoClearedBinding = this.binding;

        // The activation request takes email as it is, even when null, while the resend request
        // below falls back to an empty string.
        Object current = autoClearedBinding.get();
        String currentEmail = this.email;

        ((ActivationCodeBinding)current).setActivationRequest(new ActivationRequest(currentEmail));
        autoClearedBinding = this.binding;

        current = autoClearedBinding.get();
        ActivationCodeBinding activationBinding = (ActivationCodeBinding)current;
        String resendEmail = this.email;
        if (resendEmail == null) {
            resendEmail = "";
        }

        activationBinding.setResendRequest(new ResendActivationCodeRequest(resendEmail));
        this.registerActivateHandler = new RegisterClickHandler();
        autoClearedBinding = this.binding;

        current = autoClearedBinding.get();
        activationBinding = (ActivationCodeBinding)current;
        RegisterClickHandler handler = this.registerActivateHandler;

        activationBinding.setViewModel(handler);
        handler = this.registerActivateHandler;

        handler.setFragment(this);
        handler = this.registerActivateHandler;

        // The timer starts here, before onActivityCreated gives the handler its view model and
        // navigation controller.
        handler.startResendTimer();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu without calling super, so this screen shows no option items.
        menu.clear();
    }

    /**
     * Runs after onCreateView, so binding and registerActivateHandler already exist.
     * observeResendResult can use the view lifecycle owner here because the view has been created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RegisterClickHandler handler = this.registerActivateHandler;

        handler.setViewModel(this.getRegisterViewModel());
        handler = this.registerActivateHandler;

        handler.setNavigationController(this.getNavigationController());
        this.observeResendResult();
        this.setupToolbar();
        this.setupInputFields();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. When "resend" is absent from the arguments, getBoolean gives
        // false.
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String argumentEmail = arguments.getString("email");
            boolean resend = arguments.getBoolean("resend");
            this.email = argumentEmail;
            this.shouldResend = resend;
        }

    }

    /**
     * Marks the fragment ready 200 ms later, through a Handler bound to the current thread's
     * looper. The Runnable is never removed, so it still runs if the fragment pauses first.
     */
    @Override
    public void onResume() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ResendActivationFragment.this.setReady(true);
            }
        }, 200L);
        super.onResume();
    }

    /**
     * Supplies the ViewModelStore of the owner returned by the given producer.
     */
    public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        /**
         * Called on every invoke. Its result must be a ViewModelStoreOwner, or the cast fails.
         */
        private final Function0 ownerProducer;

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }

        ViewModelStoreProducer(Function0 ownerProducer) {
            // Declares the lambda's arity as zero, matching Function0.
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    /**
     * A static accessor holder. The public constructor ignores its marker argument and delegates
     * to the private one.
     */
    public static final class Companion {
        public final String getFragmentName() {
            return ResendActivationFragment.getFragmentName();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

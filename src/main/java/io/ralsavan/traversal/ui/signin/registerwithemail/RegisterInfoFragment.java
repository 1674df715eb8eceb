/*
 * Runs the sign-up screen that collects four text inputs into a RegisterRequest and drives
 * registration and then account activation through RegisterViewModel. onCreateView inflates the
 * binding, sets labels, chains the keyboard actions between fields, and creates one
 * RegisterRequest that the binding and the RegisterFormController share. It also wires the
 * password watcher and focus hints and builds the clickable terms sentence. onActivityCreated then
 * gives the controller the view model and navigation controller, subscribes to both results, and
 * ties the submit button's enabled state to form validity. A registration success, or a confirmed
 * not-activated error, stores the email and requests activation, and a successful activation
 * navigates on through the controller.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.RegisterEmailBinding;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.ErrorCodeList;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public final class RegisterInfoFragment extends BaseFragment {
    /**
     * Read through getTAG and Companion.getTag; it is not used elsewhere in this class.
     */
    private static String TAG = "RegisterFragment";
    /**
     * The Companion constructor that takes a marker only delegates to the private one, so passing
     * null is harmless.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Only cleared here, from _$_clearFindViewByIdCache during onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in onCreateView, so every method that calls binding.get() must run after that. The
     * wrapper is built with this fragment as its owner.
     */
    public AutoClearedValue<RegisterEmailBinding> binding;
    /**
     * Passed to DataBindingUtil.inflate so binding adapters in the inflated layout receive this
     * component.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Created in onCreateView but given its view model and navigation controller only in
     * onActivityCreated, so calls that need those must come after that point.
     */
    public RegisterFormController registerHandler;
    /**
     * Resolved on the first getViewModel call, which creates or fetches the RegisterViewModel.
     */
    private final Lazy viewModelLazy;

    public RegisterInfoFragment() {
        // The owner producer returns this fragment, so the view model lives in the fragment's own
        // ViewModelStore and not the activity's.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return RegisterInfoFragment.this;
            }
        };
        // The last argument is the factory producer; with null, the fragment's default factory is
        // used, together with its default creation extras.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            }
        }, this::getDefaultViewModelCreationExtras, null);
    }

    public static final String getTAG() {
        return TAG;
    }

    /**
     * Registers one observer for the registration result and one for the activation result, both
     * bound to the view's lifecycle so they stop when the view is destroyed.
     */
    private final void observeViewModel() {
        // Removing earlier observers first means a repeat call leaves a single observer, so one
        // result cannot open two dialogs or send two activation requests.
        getViewModel().getRegisterResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getRegisterResult().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public void onChanged(Resource<ResponseBody> resource) {
                // A null resource is ignored without changing the loading state.
                if (resource != null) {
                    ResourceStatus status = resource.status;
                    switch (status) {
                        // The loading flag set here is what the ERROR, NOTFOUND and SUCCESS
                        // branches check before they act.
                        case LOADING:
                            RegisterInfoFragment.this.setLoading(true);
                            RegisterInfoFragment.this.showLoading();
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // Results that arrive while the flag is false are dropped, such as a
                            // value delivered to a new observer with no LOADING before it. This
                            // keeps an old outcome from being handled twice.
                            if (RegisterInfoFragment.this.isLoading()) {
                                RegisterInfoFragment.this.setLoading(false);
                                RegisterInfoFragment.this.hideLoading();
                                String errorCode = resource.code;
                                if (errorCode != null) {
                                    ErrorCodeList errorCodeList = ErrorCodeList.INSTANCE;
                                    // This error code gets a confirm dialog instead of an error
                                    // message. Confirming it runs the same steps as a registration
                                    // success: save the email, then request activation.
                                    if (errorCode.equals(errorCodeList.getACCOUNT_NOT_ACTIVATE())) {
                                        DialogHelper.displayConfirmDialog(RegisterInfoFragment.this.requireContext(),
                                                CommonHelper.INSTANCE.getErrorMessage(errorCodeList.getACCOUNT_NOT_ACTIVATE()),
                                                new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                Context context = RegisterInfoFragment.this.getContext();
                                                RegisterRequest registerRequest = RegisterInfoFragment.this.getBinding().get().getRegisterRequest();
                                                String email;
                                                // If the request or its email is null, an empty
                                                // string is saved so SaveUserInfo always receives a
                                                // non-null value.
                                                if (registerRequest == null || (email = registerRequest.getEmail()) == null) {
                                                    email = "";
                                                }
                                                SharedPreferenceHelper.saveUserInfo(context, new SaveUserInfo(email));
                                                // Activation is requested only when a real email is
                                                // present. With a null email, the user info is still
                                                // saved with "" but no activation call is made.
                                                RegisterRequest requestToActivate = RegisterInfoFragment.this.getBinding().get().getRegisterRequest();
                                                if (requestToActivate != null) {
                                                    String requestEmail = requestToActivate.getEmail();
                                                    if (requestEmail != null) {
                                                        RegisterInfoFragment.this.getViewModel().setActivationRequest(new ActivationRequest(requestEmail));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // Any other code goes to the shared coded-error display
                                        // along with the server message.
                                        RegisterInfoFragment.this.showErrorWithCode(resource.code, resource.message);
                                    }
                                } else {
                                    // With no code, only the message is shown.
                                    RegisterInfoFragment.this.showErrorMessage(resource.message);
                                }
                            }
                            break;
                        case SUCCESS:
                            // hideLoading is not called in this branch. The activation request set
                            // below starts its own loading cycle, and the activation observer's
                            // result branches call hideLoading.
                            if (RegisterInfoFragment.this.isLoading()) {
                                RegisterInfoFragment.this.setLoading(false);
                                Context context = RegisterInfoFragment.this.getContext();
                                RegisterRequest registerRequest = RegisterInfoFragment.this.getBinding().get().getRegisterRequest();
                                String email;
                                if (registerRequest == null || (email = registerRequest.getEmail()) == null) {
                                    email = "";
                                }
                                SharedPreferenceHelper.saveUserInfo(context, new SaveUserInfo(email));
                                RegisterRequest requestToActivate = RegisterInfoFragment.this.getBinding().get().getRegisterRequest();
                                if (requestToActivate != null) {
                                    String requestEmail = requestToActivate.getEmail();
                                    if (requestEmail != null) {
                                        RegisterInfoFragment.this.getViewModel().setActivationRequest(new ActivationRequest(requestEmail));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Activation results follow the same loading-flag gate as registration results.
        getViewModel().getActivationResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getActivationResult().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    ResourceStatus status = resource.status;
                    switch (status) {
                        case LOADING:
                            RegisterInfoFragment.this.setLoading(true);
                            RegisterInfoFragment.this.showLoading();
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (RegisterInfoFragment.this.isLoading()) {
                                RegisterInfoFragment.this.setLoading(false);
                                RegisterInfoFragment.this.hideLoading();
                                String errorCode = resource.code;
                                if (errorCode != null) {
                                    // Activation errors get no special case; every code goes to
                                    // showErrorWithCode.
                                    RegisterInfoFragment.this.showErrorWithCode(errorCode, resource.message);
                                } else {
                                    RegisterInfoFragment.this.showErrorMessage(resource.message);
                                }
                            }
                            break;
                        case SUCCESS:
                            // On success, focus is cleared from whatever view holds it in the
                            // activity before the controller navigates to the next step.
                            if (RegisterInfoFragment.this.isLoading()) {
                                RegisterInfoFragment.this.setLoading(false);
                                RegisterInfoFragment.this.hideLoading();
                                Activity activity = RegisterInfoFragment.this.getActivity();
                                if (activity != null) {
                                    View currentFocus = activity.getCurrentFocus();
                                    if (currentFocus != null) {
                                        currentFocus.clearFocus();
                                    }
                                }
                                RegisterInfoFragment.this.getRegisterHandler().navigateWithEmail();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Called from onDestroyView after super.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final AutoClearedValue<RegisterEmailBinding> getBinding() {
        return this.binding;
    }

    public final RegisterFormController getRegisterHandler() {
        return this.registerHandler;
    }

    /**
     * The first call creates the view model, so it must not run before the fragment has a
     * ViewModelStore.
     */
    public final RegisterViewModel getViewModel() {
        return (RegisterViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The full sentence comes from the "term_agree_signup" template with the translated terms and
     * policy phrases inserted. Each phrase is then searched for in the result so it can be made
     * clickable.
     */
    public final void setupPrivacyPolicyText() {
        String fullText = translate("term_agree_signup", translate("term_of_use"), translate("privacy_policy"));
        SpannableString spannableString = new SpannableString(fullText);
        // The phrases are translated again here, so they must match the strings inserted into the
        // template for indexOf to find them.
        String termsText = translate("term_of_use");
        String policyText = translate("privacy_policy");
        // The search starts at 0 and is case-sensitive, so only the first match gets a span. Both
        // phrases must appear in fullText, because a missing phrase gives -1, which setSpan
        // rejects.
        int policyStart = StringsKt.indexOf(fullText, policyText, 0, false);
        int termsStart = StringsKt.indexOf(fullText, termsText, 0, false);
        // Opens the terms web view. updateDrawState keeps the default link styling from super and
        // removes only the underline.
        ClickableSpan tosSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                RegisterInfoFragment.this.getNavigationController().showPrivacyWebView(privacyAndTernEnum.TOS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Opens the privacy web view, styled the same way as the terms span.
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                RegisterInfoFragment.this.getNavigationController().showPrivacyWebView(privacyAndTernEnum.PP);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // For a phrase found at index 20 with length 12, the span
        // covers characters 20 up to, but not including, 32.
        spannableString.setSpan(tosSpan, termsStart, termsText.length() + termsStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For example, a policy phrase of length 14 starting at index 40 spans characters 40 to
        // 53.
        spannableString.setSpan(policySpan, policyStart, policyText.length() + policyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain text that bindLabels set earlier on titleText, since this method
        // runs after it in onCreateView.
        TextView textView = this.binding.get().titleText;
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // ClickableSpan onClick only fires when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the colored background that a pressed link would
        // otherwise show.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Watches all four inputs. After any change, the submit button is enabled exactly when the
     * controller's isFormValid returns true, so registerHandler must already exist.
     */
    public void setupEditTextFilledListener() {
        ArrayList<TextView> arrayList = new ArrayList<>();
        arrayList.add(this.binding.get().includedField.inputField);
        arrayList.add(this.binding.get().includedPhone.inputField);
        arrayList.add(this.binding.get().includedForm.inputField);
        arrayList.add(this.binding.get().includedDropdown.inputField);
        EditTextFilledListener.newInstance(arrayList, new EditTextFilledListener.ItemCallBack() {
            @Override
            public void onUpdate() {
                RegisterInfoFragment.this.getBinding().get().submitButton.setEnabled(RegisterInfoFragment.this.getRegisterHandler().isFormValid());
            }
        }).startListener();
    }

    /**
     * Chains the keyboard action from includedPhone to includedField, then to includedForm, then
     * to includedDropdown, which submits. Each listener returns true, so the action is consumed
     * whatever its actionId.
     */
    public void setupEditorActions() {
        final RegisterEmailBinding registerEmailBinding = this.binding.get();
        registerEmailBinding.includedPhone.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                RegisterInfoFragment.this.getBinding().get().includedField.inputField.requestFocus();
                // Posting the selection lets the focus change finish first. Setting it to length
                // puts the caret after the last character, so "abc" gets selection 3.
                RegisterInfoFragment.this.getBinding().get().includedField.inputField.post(new Runnable() {
                    @Override
                    public void run() {
                        RegisterInfoFragment.this.getBinding().get().includedField.inputField.setSelection(RegisterInfoFragment.this.getBinding().get().includedField.inputField.length());
                    }
                });
                return true;
            }
        });
        registerEmailBinding.includedField.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                RegisterInfoFragment.this.getBinding().get().includedForm.inputField.requestFocus();
                RegisterInfoFragment.this.getBinding().get().includedForm.inputField.post(new Runnable() {
                    @Override
                    public void run() {
                        RegisterInfoFragment.this.getBinding().get().includedForm.inputField.setSelection(RegisterInfoFragment.this.getBinding().get().includedForm.inputField.length());
                    }
                });
                return true;
            }
        });
        registerEmailBinding.includedForm.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                RegisterInfoFragment.this.getBinding().get().includedDropdown.inputField.requestFocus();
                RegisterInfoFragment.this.getBinding().get().includedDropdown.inputField.post(new Runnable() {
                    @Override
                    public void run() {
                        RegisterInfoFragment.this.getBinding().get().includedDropdown.inputField.setSelection(RegisterInfoFragment.this.getBinding().get().includedDropdown.inputField.length());
                    }
                });
                return true;
            }
        });
        // The last field submits the form
        registerEmailBinding.includedDropdown.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard is dismissed and focus cleared before the controller is called.
                RegisterInfoFragment.this.dismissKeyboard(true);
                textView.clearFocus();
                // The controller is read back from the binding, where onCreateView stored it with
                // setFormViewModel. The call is skipped if that value is null.
                RegisterFormController formViewModel = registerEmailBinding.getFormViewModel();
                if (formViewModel != null) {
                    View view = RegisterInfoFragment.this.requireView();
                    formViewModel.onRegisterClicked(view);
                }
                return true;
            }
        });
    }

    /**
     * Fills the static texts and the included fields' label, hint and value properties from
     * translation keys. It runs in onCreateView before the clickable terms sentence replaces
     * titleText.
     */
    public void bindLabels() {
        RegisterEmailBinding registerEmailBinding = this.binding.get();
        registerEmailBinding.errorText.setText(translate("enter_personal_info"));
        registerEmailBinding.includedPhone.setErrorText(translate("surname"));
        registerEmailBinding.includedPhone.setHint(translate("surname_holder"));
        registerEmailBinding.includedField.setErrorText(translate("given_name"));
        registerEmailBinding.includedField.setHint(translate("givename_holder"));
        registerEmailBinding.includedForm.setHint(translate("email_address"));
        registerEmailBinding.includedForm.setError(translate("email_holder"));
        registerEmailBinding.includedDropdown.setValue(translate("password"));
        registerEmailBinding.includedDropdown.setHint(translate("password_holder"));
        registerEmailBinding.titleText.setText(translate("term_agree_signup"));
        registerEmailBinding.submitButton.setText(translate("next_button"));
        registerEmailBinding.subtitleText.setText(translate("pw_contains_letter"));
        registerEmailBinding.footerText.setText(translate("pw_contains_number"));
        registerEmailBinding.headerText.setText(translate("pw_require_length"));
    }

    /**
     * The toolbar is looked up by id inside the divider view, and its back arrow forwards to the
     * activity's back press. The email field's input type is also set here.
     */
    public final void setupToolbar() {
        View toolbarView = this.binding.get().divider.findViewById(R.id.toolbar);
        setToolbar((Toolbar) toolbarView, translate("signup"), R.drawable.ic_gray_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterInfoFragment.this.requireActivity().onBackPressed();
            }
        });
        RegisterEmailBinding registerEmailBinding = this.binding.get();
        // Each step is checked for null, so a missing binding, include or field skips setting the
        // input type.
        if (registerEmailBinding != null) {
            TextInputFormBinding textInputFormBinding = registerEmailBinding.includedForm;
            if (textInputFormBinding != null) {
                EditText editText = textInputFormBinding.inputField;
                if (editText != null) {
                    // text class with email address variation
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
    }

    /**
     * The controller receives the view model and navigation controller before observing starts and
     * before the fill listener can call isFormValid.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.registerHandler.setRegisterViewModel(getViewModel());
        this.registerHandler.setNavigationController(getNavigationController());
        observeViewModel();
        setupEditTextFilledListener();
        setupToolbar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Existing menu items are cleared before super, so this screen shows no options from other
        // screens.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Lets onCreateOptionsMenu run, which is where the menu is cleared.
        setHasOptionsMenu(true);
        RegisterEmailBinding registerEmailBinding = DataBindingUtil.inflate(layoutInflater, R.layout.register_info_fragment, viewGroup, false, this.dataBindingComponent);
        // The binding must be wrapped and stored before bindLabels and setupEditorActions, because
        // both read it through binding.get().
        this.binding = new AutoClearedValue<>(this, registerEmailBinding);
        bindLabels();
        setupEditorActions();
        // One RegisterRequest instance is shared by the binding and the controller, so form input
        // and the email read by the result observers refer to the same object.
        this.binding.get().setRegisterRequest(new RegisterRequest());
        // A fresh controller is built each time the view is created, replacing any previous one.
        this.registerHandler = new RegisterFormController();
        this.registerHandler.setRegisterRequest(this.binding.get().getRegisterRequest());
        this.registerHandler.setBinding(this.binding);
        this.binding.get().setFormViewModel(this.registerHandler);
        TextView textView = this.binding.get().includedDropdown.inputField;
        // Only onTextChanged does any work; the other two callbacks are empty.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Every non-null change is forwarded, so deleting down to an empty password still
                // updates the rules.
                if (sequence != null) {
                    RegisterInfoFragment.this.getRegisterHandler().updatePasswordRules(sequence);
                }
            }
        });
        // Show the password hints while the password field has focus
        this.binding.get().includedDropdown.inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    RegisterInfoFragment.this.getBinding().get().buttonRow.setVisibility(View.VISIBLE);
                    // Waiting 200 ms gives the newly visible row a layout pass before the scroll
                    // view moves down by 500 pixels.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RegisterInfoFragment.this.getBinding().get().scrollView.smoothScrollBy(0, 500);
                        }
                    }, 200L);
                } else {
                    // GONE also removes the row's space from the layout once the field loses
                    // focus.
                    RegisterInfoFragment.this.getBinding().get().buttonRow.setVisibility(View.GONE);
                }
            }
        });
        setupPrivacyPolicyText();
        return registerEmailBinding.getRoot();
    }

    /**
     * Clears the view cache after the base class's own teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Gives callers the tag string through getTag without needing an instance of the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return RegisterInfoFragment.getTAG();
        }
    }
}

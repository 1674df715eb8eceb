/*
 * Shows a change-password form and sends its result to the user. onCreateView inflates the layout
 * with data binding and fills in the strings. It also attaches a shared Password model and a
 * ChangePasswordFragment2 handler, and sets the focus, text and keyboard-submit listeners.
 * onActivityCreated then gives the lazily created ChangePasswordViewModel to that handler, starts
 * observing the password result and builds the toolbar, so it relies on onCreateView having run
 * first. The observer drives the loading flag and overlay, and on the outcome shows a success
 * dialog, an inline old-password message or a general error.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.CredentialInputBinding;
import io.ralsavan.traversal.databinding.PasswordBinding;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.TextInputHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.ErrorCodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * Change password view.
 */
public final class ChangePasswordFragment extends BaseFragment {

    /**
     * Returned by both getFragmentTag and Companion.getTag.
     */
    private static String TAG = "ChangePasswordFragment";

    public static final Companion Companion = new Companion(null);

    /**
     * Lets callers read the fragment tag through the static Companion instance without an instance
     * of the fragment.
     */
    public static final class Companion {

        public final String getTag() {
            return ChangePasswordFragment.getFragmentTag();
        }

        private Companion() {}

        /**
         * The marker is ignored; this public constructor only delegates to the private one, which
         * is how the Companion field is built with a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Created in onCreateView, which also gives it the binding, password model and navigation
     * controller; it stays null until then, so onActivityCreated and every listener depend on
     * onCreateView having run.
     */
    public ChangePasswordFragment2 handler;
    private HashMap _$_findViewCache;
    /**
     * Set in onCreateView and tied to this fragment by AutoClearedValue; every get() call here
     * assumes the view still exists.
     */
    public AutoClearedValue<PasswordBinding> binding;
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters resolve through
     * BindingComponent.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Holds the view model lazily; nothing is created until getViewModel first reads it.
     */
    private final Lazy viewModel$delegate;

    public ChangePasswordFragment() {
        super();
        // The owner producer always returns this fragment, so the view model lives in this
        // fragment's own ViewModelStore. Creation extras come from the fragment defaults, and no
        // factory producer is given (null).
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class),new ViewModelStoreProducer(ownerProducer),this::getDefaultViewModelCreationExtras,null);
    }

    public static final String getFragmentTag() {
        return TAG;
    }

    private void observePasswordResult() {

        // Removing earlier observers first keeps repeated calls from stacking observers that would
        // each react to the same result.
        getViewModel().getPasswordResult().removeObservers(this.getViewLifecycleOwner());
        getViewModel().getPasswordResult().observe(getViewLifecycleOwner(), new Observer<Resource<AccountInformation>>() {
            @Override
            public final void onChanged(Resource<AccountInformation> result) {

                // 1. Dismiss loading. 2. Show error message.
                if (result != null) {
                    ResourceStatus status = result.status;
                    switch (status) {
                        case SUCCESS:
                            // Success is acted on only while the loading flag is set, so a value
                            // delivered again after the flag was cleared does not reopen the
                            // dialog.
                            if (isLoading()) {
                                hideLoading();
                                ChangePasswordFragment2 handler =  getHandler();
                                Context context = requireContext();
                               handler.showSuccessDialog(context);
                                setLoading(false);
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (isLoading()) {
                                setLoading(false);
                                hideLoading();
                                // A wrong old password is shown inline on confirmRow, the
                                // old-password field, with its error flag set. Any other failure
                                // clears that field's message and goes to showError with the
                                // result's code and message.
                                if (Objects.equals(result.code, ErrorCodeList.INSTANCE.getWRONG_OLD_PWD())) {
                                    TextInputHelper.INSTANCE.setMessage(binding.get().confirmRow.inputLayout, getLocalizedString("password_incorrect"), true);
                                } else {
                                    TextInputHelper.INSTANCE.setMessage(binding.get().confirmRow.inputLayout, null, false);
                                    showError(result.code, result.message);
                                }
                            }
                            break;
                        case LOADING:
                            // The flag is set before the overlay is shown so the later SUCCESS or
                            // ERROR value passes its isLoading check.
                            setLoading(true);
                           showLoading();
                            break;
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Finds the toolbar inside the separator layout, puts a localized title in its own title view
     * and installs it as the support action bar. The cast assumes the host activity is an
     * AppCompatActivity.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        View v = this.binding.get().separator.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar)v;
        TextView mTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getLocalizedString("change_password"));
        AppCompatActivity activity = (AppCompatActivity)this.getActivity();

        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so only the custom toolbar_title text shows.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The navigation arrow behaves like the system back action of the host activity.
                ChangePasswordFragment.this.requireActivity().onBackPressed();
            }
        }));
    }

    /**
     * The three password fields and the submit button are handed to EditTextFilledListener.
     * Keyboard submit from emailRow, the confirmation field, only reaches the handler when that
     * button is enabled.
     */
    public void setupInputListeners() {
        List<TextView> controlList = (List)(new ArrayList());
        TextView inputView = this.binding.get().confirmRow.inputField;
        controlList.add(inputView);
        inputView = this.binding.get().passwordRow.inputField;
        controlList.add(inputView);
        inputView = this.binding.get().emailRow.inputField;
        controlList.add(inputView);
        EditTextFilledListener.newInstance((List)controlList, this.binding.get().submit).startListener();
        // Submit on the IME "done" action or a plain Enter key press.
        this.binding.get().emailRow.inputField.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            // With an action id other than 6, only a key event whose action is 0 and key code is
            // 66 goes on. A null event returns false, leaving the key to default handling.
            if (actionId != 6) {
                if (event == null || event.getAction() != 0) {
                    return false;
                }

                if (event.getKeyCode() != 66) {
                    return false;
                }
            }

            // With Shift held, false is returned. Otherwise the keyboard is dismissed and the
            // event is consumed (true), even when submit is disabled.
            if (event != null && event.isShiftPressed()) {
                return false;
            } else {
                dismissKeyboard(true);
                Button it = binding.get().submit;
                if (it.isEnabled()) {
                    ChangePasswordFragment2 passwordHandler = getHandler();
                    View rootView = requireView();
                    // Runs the same handler entry as the submit button, passing the fragment's
                    // root view.
                    passwordHandler.onSingleClick(rootView);
                }
                return true;
            }

        });
    }

    /**
     * Fills every label, hint and rule text from getLocalizedString. confirmRow gets the
     * old-password label, passwordRow the new-password label and emailRow the confirmation label.
     * bodyText, linkText and titleText carry the letter, number and length rules.
     */
    public void bindStrings() {
        PasswordBinding it = binding.get();
        if (it != null) {
            TextView textView = it.errorText;
            textView.setText(getLocalizedString("enter_old_password"));

            CredentialInputBinding input = it.confirmRow;
            input.setValue(getLocalizedString("old_password"));
            input = it.confirmRow;
            input.setHint(getLocalizedString("password_holder"));
            textView = it.hintText;
            textView.setText(getLocalizedString("enter_new_password_error"));

            input = it.passwordRow;
            input.setValue(getLocalizedString("new_password"));
            input = it.passwordRow;
            input.setHint(getLocalizedString("password_holder"));
            input = it.emailRow;
            input.setValue(getLocalizedString("confirm_password"));
            input = it.emailRow;
            input.setHint(getLocalizedString("password_holder"));

            textView = it.footerText;
            textView.setText(getLocalizedString("password_instruction"));

            it.submit.setText( getLocalizedString("save"));

            textView = it.bodyText;
            textView.setText(getLocalizedString("pw_contains_letter"));

            TextView ruleView = it.linkText;
            ruleView.setText(getLocalizedString("pw_contains_number"));

            ruleView = it.titleText;
            ruleView.setText(getLocalizedString("pw_require_length"));

        }
    }

    /**
     * Empties the view lookup cache; onDestroyView calls it after the view is gone.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final AutoClearedValue<PasswordBinding> getBinding() {
        return binding;
    }

    public final ChangePasswordFragment2 getHandler() {
        return handler;
    }

    /**
     * The first call creates the view model through the lazy, and later calls return that same
     * instance while the fragment's store keeps it.
     */
    public final ChangePasswordViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (ChangePasswordViewModel)delegate.getValue();
    }


    public final void initToolbar() {
        this.setupToolbar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the handler from onCreateView. Observing uses getViewLifecycleOwner, which is
        // valid only once the view exists.
        handler.setViewModel(getViewModel());
        this.observePasswordResult();
        this.initToolbar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any menu items added by the host, so the toolbar shows only its navigation arrow
        // and title.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PasswordBinding dataBinding = (PasswordBinding) DataBindingUtil.inflate(inflater, R.layout.change_password_fragment, container, false, dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, dataBinding);
        this.bindStrings();
        PasswordBinding currentBinding = this.binding.get();
        // A fresh Password is set on the binding and then read back for the handler, so the layout
        // and the handler work on the same object.
        currentBinding.setPassword(new Password());
        ChangePasswordFragment2 passwordHandler = new ChangePasswordFragment2();
        this.handler = passwordHandler;

        currentBinding = this.binding.get();
        passwordHandler.setPassword(currentBinding.getPassword());
        currentBinding = this.binding.get();
        // The layout's viewModel variable is the handler, not ChangePasswordViewModel, so layout
        // expressions and clicks go through the handler.
        currentBinding.setViewModel(this.handler);
        passwordHandler = this.handler;

        passwordHandler.setBinding(this.binding);

        handler.setNavigationController(this.getNavController());
        this.binding.get().passwordRow.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Each edit of the new-password field sends the current text to the handler's
                    // updatePasswordRules.
                    ChangePasswordFragment.this.getHandler().updatePasswordRules(s);
                }

            }
        });
        this.binding.get().passwordRow.inputField.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // On focus the form block with the password rules is shown. A posted task then
                // scrolls down by 500 px after 200 ms, on a later main-thread turn, once the view
                // has taken the visibility change.
                if (hasFocus) {

                    LinearLayout hintLayout = binding.get().form;
                    hintLayout.setVisibility(View.VISIBLE);

                   new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The view can be destroyed within the 200 ms; bailing out on a null
                            // view avoids touching the binding after that.
                            if (getView() == null) {
                                return;
                            }
                            binding.get().scroll.smoothScrollBy(0, 500);
                        }
                       },200);


                } else{
                   // Losing focus hides the rules block again.
                   LinearLayout hintLayout = binding.get().form;
                    hintLayout.setVisibility(View.GONE);
                }
            }
        });
        // Runs after the strings and handler are in place, since the submit path calls into the
        // handler.
        this.setupInputListeners();


        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the lookup cache after the base class has torn down the view.
        this._$_clearFindViewByIdCache();
    }


}

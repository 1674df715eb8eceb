/*
 * Shows the change-password screen by inflating a data-bound layout, filling its texts with
 * localized strings and wiring a ChangePasswordHandler to the layout's Password object, binding
 * and navigator. onCreateView sets up the binding, the handler and the text listeners.
 * onActivityCreated then gives the handler the view model, starts observing the password result
 * and builds the toolbar; both steps read state that onCreateView creates, so they must run after
 * it. The result's status drives the loading indicator, a success dialog or an error display.
 */
package io.ralsavan.traversal.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import io.ralsavan.traversal.databinding.PasswordChangeBinding;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.settings.change_password.ChangePasswordViewModel;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class ChangePasswordFragment extends BaseFragment {
    public static final ChangePasswordFragment.Companion companion = new ChangePasswordFragment.Companion();
    private HashMap viewCache;
    /**
     * Null until onCreateView assigns it, and every reader throws
     * UninitializedPropertyAccessException before then; the wrapper is tied to this fragment.
     */
    public AutoClearedValue<PasswordChangeBinding> binding;
    /**
     * A new handler is created on each onCreateView; getHandler throws if it is read before that.
     */
    public ChangePasswordHandler handler;
    /**
     * One instance for the life of the fragment; it is set on the layout and the same object is
     * read back and given to the handler, so both work on one set of values.
     */
    private Password password = new Password();
    /**
     * Passed to DataBindingUtil.inflate as the component for the layout's binding adapters.
     */
    private DataBindingComponent bindingComponent = new BindingComponent(this);
    /**
     * Resolves the ChangePasswordViewModel on the first getValue() call, not at construction, so
     * the constructor can build it before the fragment is attached.
     */
    private final Lazy viewModelLazy;
    private static String tag;

    public ChangePasswordFragment() {
        // The view model is scoped to this fragment's own view model store.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // The null factory producer leaves the fragment's default view model factory in use, and
        // creation extras come from getDefaultViewModelCreationExtras when the lazy is resolved.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class),
                new ViewModelStoreProducer(ownerProducer), this::getDefaultViewModelCreationExtras, null);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has created the
     * handler; the SUCCESS branch of the result observer depends on this.
     */
    public final ChangePasswordHandler getHandler() {
        ChangePasswordHandler currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
        }

        return currentHandler;
    }

    /**
     * The first call creates or fetches the view model from this fragment's own store, and later
     * calls return that same instance; in the shown flow the first call is in onActivityCreated.
     */
    public final ChangePasswordViewModel getViewModel() {
        return (ChangePasswordViewModel) this.viewModelLazy.getValue();
    }

    public final void initToolbar() {
        this.setupToolbar();
    }

    /**
     * Gives the newField input the "password" hint and the currentField input the
     * "confirm_password" hint, and sets the instruction text and the "save" button label. It must
     * run after binding is assigned, as onCreateView does.
     */
    public void bindStrings() {
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        PasswordChangeBinding binding = bindingValue.get();
        CredentialInputBinding passwordInput = binding.newField;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "inputCurrent");
        passwordInput.setHint(this.localizedString("password"));
        CredentialInputBinding confirmInput = binding.currentField;
        Intrinsics.checkNotNullExpressionValue(confirmInput, "inputConfirm");
        confirmInput.setHint(this.localizedString("confirm_password"));
        TextView messageText = binding.messageText;
        Intrinsics.checkNotNullExpressionValue(messageText, "passwordValidate");
        messageText.setText(this.localizedString("password_instruction"));
        Button submitButton = binding.submitButton;
        Intrinsics.checkNotNullExpressionValue(submitButton, "btnSignUp");
        submitButton.setText(this.localizedString("save"));
    }

    /**
     * Collects the input fields of newField and currentField, passes them with the submit button
     * to EditTextFilledListener and starts it. The binding field is checked again before each read
     * and throws if unset.
     */
    public void setupTextListeners() {
        List<TextView> textViewList = new ArrayList<>();
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        BaseTextInputEditText inputField = bindingValue.get().newField.inputField;
        Intrinsics.checkNotNullExpressionValue(inputField, "binding.get().inputCurrent.tvValue");
        textViewList.add(inputField);
        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputField = bindingValue.get().currentField.inputField;
        Intrinsics.checkNotNullExpressionValue(inputField, "binding.get().inputConfirm.tvValue");
        textViewList.add(inputField);
        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        EditTextFilledListener.newInstance(textViewList, bindingValue.get().submitButton).startListener();
    }

    /**
     * Observes the view model's password result for the current view's lifecycle. Observers
     * already registered with that lifecycle owner are removed first, so a repeat call for the
     * same view does not add a second observer that would react to each result twice.
     */
    private void observeAccountState() {
        this.getViewModel().getPasswordResult().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getPasswordResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<AccountInformation>>() {
            @Override
            public final void onChanged(Resource<AccountInformation> resource) {
                // A null value is ignored.
                if (resource != null) {
                    ResourceStatus status = resource.status;
                    switch (status) {
                        // LOADING turns the indicator on without checking isViewActive, unlike the
                        // other states.
                        case LOADING:
                            ChangePasswordFragment.this.setLoading(true);
                            ChangePasswordFragment.this.showLoading();
                            break;
                        case SUCCESS:
                            // Success is handled only while the view is active: loading is cleared
                            // and the handler shows its confirmation dialog using this fragment's
                            // context.
                            if (ChangePasswordFragment.this.isViewActive()) {
                                ChangePasswordFragment.this.hideLoading();
                                ChangePasswordFragment.this.setLoading(false);
                                ChangePasswordHandler handler = ChangePasswordFragment.this.getHandler();
                                Context context = ChangePasswordFragment.this.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                handler.showSuccessDialog(context);
                            }
                            break;
                        case ERROR:
                        // ERROR and NOTFOUND share one path that clears loading and passes the
                        // resource's code and message to showError.
                        case NOTFOUND:
                            if (ChangePasswordFragment.this.isViewActive()) {
                                ChangePasswordFragment.this.setLoading(false);
                                ChangePasswordFragment.this.hideLoading();
                                ChangePasswordFragment.this.showError(resource.code, resource.message);
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Removes every item already in the menu, so this screen shows none; the
        // setHasOptionsMenu(true) call in setupToolbar is what makes this callback run.
        menu.clear();
    }

    /**
     * Needs the binding and an AppCompatActivity: a null activity throws NullPointerException, and
     * any other activity type fails the cast.
     */
    private final void setupToolbar() {
        this.setHasOptionsMenu(true);
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The toolbar is found inside the layout's divider view, and its title TextView inside the
        // toolbar.
        View toolbarView = bindingValue.get().divider.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "binding.get().toolBarCon…indViewById(R.id.toolbar)");
        Toolbar toolBar = (Toolbar) toolbarView;
        TextView mTitle = (TextView) toolBar.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(mTitle, "mTitle");
        mTitle.setText(this.localizedString("set_password"));
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The action bar's own title is hidden, so only the toolbar_title text appears.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The back-arrow icon hands a tap to the activity's back handling.
        toolBar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_arrow_left));
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePasswordFragment.this.requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PasswordChangeBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.set_password_fragment, container, false, this.bindingComponent);
        // Assigned before any other setup, because bindStrings and every step below read this
        // field.
        this.binding = new AutoClearedValue<>(this, dataBinding);
        this.bindStrings();
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        PasswordChangeBinding binding = bindingValue.get();
        Intrinsics.checkNotNullExpressionValue(binding, "binding.get()");
        // The fragment's Password goes into the layout first; the handler then receives the value
        // read back from the binding, and a null there throws NullPointerException.
        binding.setPassword(this.password);
        ChangePasswordHandler newHandler = new ChangePasswordHandler();
        this.handler = newHandler;
        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding = bindingValue.get();
        Intrinsics.checkNotNullExpressionValue(binding, "binding.get()");
        Password boundPassword = binding.getPassword();
        if (boundPassword == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        newHandler.setPassword(boundPassword);
        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding = bindingValue.get();
        Intrinsics.checkNotNullExpressionValue(binding, "binding.get()");
        ChangePasswordHandler currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
        }

        // The handler becomes the layout's presenter and gets the same binding wrapper and the
        // fragment's navigator; its view model is only set later, in onActivityCreated.
        binding.setPresenter(currentHandler);
        currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
        }

        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentHandler.setBinding(bindingValue);
        currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
        }

        currentHandler.setNavigationController(this.getNavigator());
        // Runs last because it reads the input fields and the submit button from the binding set
        // up above.
        this.setupTextListeners();
        Intrinsics.checkNotNullExpressionValue(dataBinding, "dataBinding");
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ChangePasswordHandler currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
        }

        // The view model reaches the handler only here, so a submit click handled before this
        // point would throw in the handler's getViewModel. observeAccountState uses
        // getViewLifecycleOwner, which exists once onCreateView has returned a view.
        currentHandler.setViewModel(this.getViewModel());
        this.observeAccountState();
        this.initToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the fixed tag set in the static initializer; Companion.getFragmentTag forwards to
     * this method.
     */
    public static final String getFragmentTag() {
        return tag;
    }

    static {
        tag = "ChangePasswordFragment";
    }

    /**
     * Gives access to the fragment tag through the public companion field; the constructor that
     * takes a marker only delegates to the private one.
     */
    public static final class Companion {
        public final String getFragmentTag() {
            return ChangePasswordFragment.getFragmentTag();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

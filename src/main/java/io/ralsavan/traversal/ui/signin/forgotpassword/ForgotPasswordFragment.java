/*
 * Asks for an account e-mail and requests a password reset for it. onCreateView binds a
 * ResetPasswordRequest, pre-filled with the saved user's e-mail, and a ForgotPasswordHandler given
 * the view model and binding, which submits the request. observeResult follows the view model's
 * result: LOADING shows the spinner, and SUCCESS or an error acts only while that loading is still
 * marked. On success the submitted e-mail is stored as the saved user's and the e-mail-sent screen
 * opens. Back pops the back stack.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.ResetPasswordBinding;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

/**
 * Asks for the account's e-mail and has the server mail a password reset link to it; on success
 * the e-mail is kept as the saved user's and EmailSentFragment tells where the mail went.
 */
public final class ForgotPasswordFragment extends BaseFragment implements OnBackPressedHandler {
    private static final String TAG = "ForgotPasswordFragment";
    /**
     * One binding component for this fragment's layout.
     */
    private final DataBindingComponent dataBindingComponent = new BindingComponent(this);
    private AutoClearedValue<ResetPasswordBinding> binding;
    private ForgotPasswordViewModel viewModel;

    public static String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to run at all and clear the menu.
        setHasOptionsMenu(true);
        ResetPasswordBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.forgot_password_fragment, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        // Scoped to this fragment, so the result survives a configuration change.
        viewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        // The e-mail field writes into this object, and the SUCCESS branch reads the e-mail back
        // from it.
        ResetPasswordRequest request = new ResetPasswordRequest();
        // The saved e-mail, if any, fills the field.
        SaveUserInfo savedUserInfo = SharedPreferenceHelper.getSavedUserInfo(getContext());
        if (savedUserInfo != null && savedUserInfo.getEmail() != null) {
            request.setEmail(savedUserInfo.getEmail());
        }
        dataBinding.setRequest(request);
        // The handler gets the view model and binding before the layout can call it.
        ForgotPasswordHandler handler = new ForgotPasswordHandler();
        handler.setViewModel(viewModel);
        handler.setBinding(binding);
        dataBinding.setPresenter(handler);
        dataBinding.messageView.setText(getLocalizedString("forgot_password"));
        dataBinding.hintView.setText(getLocalizedString("email_login_holder"));
        dataBinding.toolbar.setHint(getLocalizedString("email_address"));
        dataBinding.toolbar.setError(getLocalizedString("email_holder"));
        dataBinding.submitButton.setText(getLocalizedString("next_button"));
        // The gray arrow goes through onBackPressed like the system back key.
        initToolbar((Toolbar) dataBinding.overlay.findViewById(R.id.toolbar), getLocalizedString("password_reset"), R.drawable.ic_gray_arrow_left,
                v -> onBackPressed());
        observeResult();
        return dataBinding.getRoot();
    }

    private void observeResult() {
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> {
            // A null resource is ignored.
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    // The loading mark lets SUCCESS and ERROR react only to a request this
                    // fragment saw start.
                    setLoading(true);
                    showLoading();
                    break;
                case SUCCESS:
                    if (isLoading()) {
                        setLoading(false);
                        hideLoading();
                        SaveUserInfo info = SharedPreferenceHelper.getSavedUserInfo(getContext());
                        // The e-mail stored is the one in the bound request at the time of
                        // success, that is, what was submitted.
                        info.setEmail(binding.get().getRequest().getEmail());
                        SharedPreferenceHelper.saveUserInfo(getContext(), info);
                        // Opens the screen saying where the mail went; this fragment stays on the
                        // back stack beneath it.
                        getNavigationController().showEmailSent();
                    }
                    break;
                case ERROR:
                case NOTFOUND:
                    if (isLoading()) {
                        setLoading(false);
                        hideLoading();
                        // The loading mark is cleared first, so a second delivery of the same
                        // error shows nothing.
                        showError(resource.code, resource.message);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Pops the back stack and reports back as handled.
        getNavigationController().popBackStack();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // super is not called; clearing leaves this screen with no menu items.
        menu.clear();
    }
}

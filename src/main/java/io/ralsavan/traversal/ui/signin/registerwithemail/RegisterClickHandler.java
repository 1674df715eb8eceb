/*
 * Routes clicks from the resend-activation screen: a login click posts a refresh event and pops
 * back to the email-login fragment, while a resend click disables the clicked view, starts a
 * 15-second timer and hands an activation request to the view model. The fragment, view model and
 * navigator must be set before clicks arrive, because onSingleClick uses them without null checks.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import android.os.CountDownTimer;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.eventbus.RefreshEvent;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;

public final class RegisterClickHandler extends ClickGuard {

    public FragmentNavigator navigationController;

    private RegisterViewModel viewModel;
    private ResendActivationFragment fragment;

    public final void setViewModel(RegisterViewModel viewmodel) {
        this.viewModel = viewmodel;
    }

    public final void setFragment(ResendActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        v.getContext();
        switch (v.getId()) {
            case R.id.login:
                EventBus.getDefault().post(new RefreshEvent());
                navigationController.popToTag(LoginWithEmailFragment.Companion.getTag());
                break;

            case R.id.btnResend:
                //disable button click and start timer to enable
                v.setEnabled(false);
                startResendTimer();
                // Prefers the request already bound to the layout; when none is bound, builds one
                // from the fragment's email, using an empty string if that email is null.
                ActivationRequest request = fragment.getBinding().get().getActivationRequest();
                if(request == null) {
                    request = new ActivationRequest(fragment.getEmail() == null ? "" : fragment.getEmail());
                }
                viewModel.setActivationRequest(request);
                break;
        }
    }

    public final void setNavigationController(FragmentNavigator navigationController) {
        this.navigationController = navigationController;

    }

    public final void startResendTimer() {
        // Runs for 15,000 ms, ticking every 1,000 ms; each tick keeps titleText disabled until
        // onFinish enables it again.
        new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisecondsLeft) {
                // Checking every link of the chain makes a tick that fires after the fragment or
                // its binding is released do nothing instead of throwing.
                if (fragment != null && fragment.getBinding() != null && fragment.getBinding().get() != null && fragment.getBinding().get().titleText != null) {
                    fragment.getBinding().get().titleText.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (fragment != null && fragment.getBinding() != null && fragment.getBinding().get() != null && fragment.getBinding().get().titleText != null) {
                    fragment.getBinding().get().titleText.setEnabled(true);
                }
            }
        }.start();
    }

    public final ResendActivationFragment getFragment() {
        return fragment;
    }
}

package io.ralsavan.traversal.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.activated.ActivatedFragment;
import io.ralsavan.traversal.model.Key;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.privacy.PrivacyWebViewFragment;
import io.ralsavan.traversal.statemap.VerifyFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.onboarding.InstructionFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.ui.splash.SplashFragment;

/**
 * Shows every screen of the one activity in R.id.container, each fragment under its tag. A screen
 * opened from another is added over it and put on the back stack under its tag, so popTop returns
 * to the screen below with its state and popToTag finds it by tag. The start screens (splash,
 * intro, sign-in, home) replace the container's content instead. AppComponentImpl builds one per
 * activity and per fragment, all over the same activity's fragment manager.
 */
public final class FragmentNavigator {
    private final FragmentActivity activity;

    public FragmentNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * Adds the fragment over the current screen and puts it on the back stack under its tag.
     */
    private void push(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Replaces the container's content with the fragment, after popping the whole back stack when
     * clearBackStack is set; only with addToBackStack can the user come back to what it replaced.
     */
    private void replace(Fragment fragment, String tag, boolean clearBackStack, boolean addToBackStack, boolean allowStateLoss) {
        if (clearBackStack) {
            clearBackStack();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    private static <T extends Fragment> T withArguments(T fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        return fragment;
    }

    // back stack
    public void popTop() {
        getFragmentManager().popBackStack();
    }

    public void navigateBack() {
        popTop();
    }

    public void goBack() {
        popTop();
    }

    /**
     * Pops back to the screen shown under tag, keeping it. A start screen is not on the back
     * stack, so popping back to it pops everything above it.
     */
    public void popToTag(String tag) {
        FragmentManager manager = getFragmentManager();
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(tag, 0);
                return;
            }
        }
        if (manager.findFragmentByTag(tag) != null) {
            popToRoot();
        }
    }

    /**
     * Pops every screen opened over the start screen.
     */
    public void popToRoot() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void clearBackStack() {
        popToRoot();
    }

    public boolean hasFragment(String tag) {
        return getFragmentManager().findFragmentByTag(tag) != null;
    }

    // job 1: start, onboarding and the Terms/Privacy consent
    public void showSplash() {
        replace(new SplashFragment(), SplashFragment.Companion.getTag(), false, false, false);
    }

    public void navigateToIntro() {
        replace(new InstructionFragment(), InstructionFragment.Companion.getTag(), true, false, false);
    }

    public void showPrivacyWebView(privacyAndTernEnum type) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(Key.TYPE, type);
        push(withArguments(new PrivacyWebViewFragment(), arguments), PrivacyWebViewFragment.TAG);
    }

    // job 2: sign in; job 8: sign out and the forced sign-out of an expired session
    public void showSignInWithEmail(boolean isAutoLogin, boolean clearBackStack, boolean addToBackStack) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(Key.IS_AUTOLOGIN, isAutoLogin);
        replace(withArguments(new LoginWithEmailFragment(), arguments), LoginWithEmailFragment.Companion.getTag(), clearBackStack, addToBackStack, false);
    }

    public void navigateToLogin(boolean isAutoLogin, boolean clearBackStack, boolean addToBackStack) {
        showSignInWithEmail(isAutoLogin, clearBackStack, addToBackStack);
    }

    public void navigateToLogin(boolean isAutoLogin, boolean clearBackStack) {
        showSignInWithEmail(isAutoLogin, clearBackStack, false);
    }

    public void navigateToHome(boolean addToBackStack, boolean clearBackStack, boolean allowStateLoss) {
        replace(new MainContainerFragment(), MainContainerFragment.Companion.getTag(), clearBackStack, addToBackStack, allowStateLoss);
    }

    public void navigateToHome() {
        navigateToHome(false, true, false);
    }

    public void showMainContainer() {
        navigateToHome();
    }

    // job 6: activate the account from the e-mail link
    public void showVerify(String verifyId) {
        Bundle arguments = new Bundle();
        arguments.putString(Key.VERIFY_ID, verifyId);
        push(withArguments(new VerifyFragment(), arguments), VerifyFragment.Companion.getTAG());
    }

    public void navigateToVerifyEmail(String verifyId) {
        Bundle arguments = new Bundle();
        arguments.putString(Key.VERIFY_ID, verifyId);
        replace(withArguments(new VerifyFragment(), arguments), VerifyFragment.Companion.getTAG(), true, false, false);
    }

    public void navigateToNext() {
        push(new ActivatedFragment(), ActivatedFragment.Companion.getTag());
    }
}

/*
 * Handles the activated screen's button: it restores the primary status bar, drops any stored
 * session, and sends the user to login. setFragment and setNavigationController must both be
 * called before the first click, since onSingleClick uses both fields.
 */
package io.ralsavan.traversal.activated;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.StatusBarHelper;

public final class LogoutClickHandler extends ClickGuard {
    public FragmentNavigator navigationController;
    public ActivatedFragment fragment;

    // Clears the saved session, if any, and returns to the login screen.
    @Override
    public void onSingleClick(View v) {
        // ActivatedFragment made the bar transparent, so it is reset before leaving.
        StatusBarHelper.INSTANCE.changeStatusBarToPrimary(this.fragment.requireActivity());
        Context context = v.getContext();
        SaveUserInfo savedUserInfo = SharedPreferenceHelper.getSavedUserInfo(context);
        // The token and email are cleared and saved only when a token exists; otherwise the stored
        // info is left unwritten.
        if (savedUserInfo.getAuthToken() != null) {
            savedUserInfo.setAuthToken(null);
            savedUserInfo.setEmail(null);
            SharedPreferenceHelper.saveUserInfo(context, savedUserInfo);
        }
        FragmentNavigator navigator = this.navigationController;
        navigator.navigateToLogin(false, true, false);
    }

    public final void setFragment(ActivatedFragment fragment) {
        this.fragment = fragment;
    }

    public final void setNavigationController(FragmentNavigator navigationController) {
        this.navigationController = navigationController;
    }
}

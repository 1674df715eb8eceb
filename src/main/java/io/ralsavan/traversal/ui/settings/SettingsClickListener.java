/*
 * Routes taps on the settings screen to navigation. The tapped view's id picks a navigator call,
 * and any other id shows a simple message dialog. It extends ClickGuard and handles clicks in
 * onSingleClick. SettingsFragment creates it with its navigator and passes it to the layout.
 */
package io.ralsavan.traversal.ui.settings;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.databinding.SummaryBinding;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener extends ClickGuard {

    /**
     * Navigator from the owning fragment. It is required, and the constructor rejects null.
     */
    private final FragmentNavigator navigator;

    public SettingsClickListener(@NonNull FragmentNavigator navigationController) {
        super();
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        this.navigator = navigationController;
    }

    @Override
    public void onSingleClick(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Context context = v.getContext();
        switch (v.getId()) {

            case R.id.language:
                navigator.showAppLanguage();
                break;
            case R.id.changePassword:
                // The target screen depends on the stored user info. Nothing happens if no info is
                // saved or needSetPassword is null. If it is true, the set-password screen opens.
                // If it is false, the change-password screen opens.
                SaveUserInfo savedUserInfo = SharedPreferenceHelper.getSavedUserInfo(context);
                if (savedUserInfo != null) {
                    Boolean needSetPassword = savedUserInfo.getNeedSetPassword();
                    if (needSetPassword != null) {
                        if (needSetPassword.booleanValue()) {
                            navigator.showSetPassword();
                        } else {
                            navigator.showChangePassword();
                        }
                    }
                }
                break;
            case R.id.privacyPolicy:
                // Privacy policy and terms of use share one web view screen, and the enum constant
                // picks the page.
                navigator.showPrivacyWebView(privacyAndTernEnum.PP);
                break;
            case R.id.termOfUse:
                navigator.showPrivacyWebView(privacyAndTernEnum.TOS);
                break;
            default:
                // Every id not listed above falls through to this dialog, and its text is the
                // localized string for the key comming_soon.
                DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("comming_soon"));
                break;

        }

    }

    public final void setBinding(@NonNull AutoClearedValue<SummaryBinding> binding) {
    }
}

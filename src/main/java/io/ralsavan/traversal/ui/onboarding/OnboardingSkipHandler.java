package io.ralsavan.traversal.ui.onboarding;

import android.view.View;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

/**
 * Bound to the onboarding skip button. A click stores the first-time-use flag as false and then
 * asks the navigator to show email sign-in.
 */
public final class OnboardingSkipHandler {

	private FragmentNavigator navigationController;

	public OnboardingSkipHandler(FragmentNavigator navigationController) {
		this.navigationController = navigationController;
	}

	public final void onSkipClicked(View view) {
		SharedPreferenceHelper.saveFirstTimeUse(view.getContext(), false);
		// The three flags are passed exactly as they stand to FragmentNavigator.
		navigationController.showSignInWithEmail(true, false, false);
	}
}

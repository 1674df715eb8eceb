/*
 * Handles clicks on the order-submitted screen. Behind the click guard, only the view-my-trips
 * button does anything. It posts an event to switch to visa status and a cart-updated event on the
 * default EventBus, then asks the navigator to show the main container. The three setters take
 * their arguments and keep nothing.
 */
package io.ralsavan.traversal.ui.visaapply.submitted;

import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.model.eventbus.CartUpdated;
import io.ralsavan.traversal.model.eventbus.ChangeToVisaStatusEvent;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;

public final class SubmittedClickHandler extends ClickGuard {
    private FragmentNavigator navigator;

    public SubmittedClickHandler(FragmentNavigator nav) {
        super();
        this.navigator = nav;
    }

    @Override
    public void onSingleClick(View v) {
        // The button acts only when the guard reports that the click is not a double click.
        if (isNotDoubleClick()) {
            v.getContext();
            switch (v.getId()) {

                case R.id.viewMyTrips: {
                    // Both events are posted before navigating, so their subscribers already have
                    // them when the main container appears.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeToVisaStatusEvent(true));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CartUpdated());
                    this.navigator.showMainContainer();
                    break;
                }

            }
        }
    }

    /**
     * Accepts the view model and discards it; the click handling above does not depend on it.
     */
    public final void setViewModel(ProfileViewModel profileViewModel) {
    }

    public final void setVisaViewModel(VisaApplyViewModel visaApplyViewModel) {
    }

    public final void setFragment(SubmittedFragment submittedFragment) {
    }


}

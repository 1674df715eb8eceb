/*
 * Abstract action handler for the order detail screen, built on ExtraServiceFragment. The
 * constructor gives it a navigator, and bindExtraServiceModel passes the extra service view model
 * to setViewModel. It keeps a back-reference to its OrderViewFragment. Subclasses implement the
 * actions that fragment triggers, such as a tap on a product row, opening a task's answers and
 * sharing the order.
 */
package io.ralsavan.traversal.order.view;

import android.content.Context;

import io.ralsavan.traversal.databinding.AbstractOrderDetailBinding;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;

public abstract class OrderActionHandler extends ExtraServiceFragment {

    /**
     * Back-reference to the order screen this handler acts for; it stays null until setFragment is
     * called.
     */
    public OrderViewFragment fragment;

    /**
     * The navigator is stored through the inherited setNavigationController, so navigation calls
     * made by the base fragment go through it.
     */
    public OrderActionHandler(FragmentNavigator navController) {
        super();
        setNavigationController(navController);
        new ArrayList<>();
    }

    public abstract void onFragmentReady();

    public final void bindExtraServiceModel(ExtraServiceViewModel model) {
        setViewModel(model);
    }

    public final void bindProfileModel(ProfileViewModel model) {
    }

    public final void bindCartModel(CartViewModel model) {
    }

    public final void setBindingHolder(AutoClearedValue<AbstractOrderDetailBinding> holder) {
    }

    public final OrderViewFragment getFragment() {
        OrderViewFragment value = this.fragment;
        return value;
    }

    public final void setFragment(OrderViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * OrderViewFragment's row listener calls this with the tapped row's context, its string item
     * and its adapter position.
     */
    public abstract void onProductItemClick(Context context, String value, int position);

    /** Opens the answers of the order's task at position. */
    public abstract void viewPods(Context context, String request, int position);

    /** Offers the order's files to share, and a mail to support. */
    public abstract void shareOrder();
}

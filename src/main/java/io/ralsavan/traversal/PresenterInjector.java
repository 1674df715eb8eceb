/*
 * Lets code outside the class set InstallReferrerActivity's package-private presenter field.
 */
package io.ralsavan.traversal;

import io.ralsavan.traversal.ui.base.FragmentNavigator;

public final class PresenterInjector {
    public static void setPresenter(InstallReferrerActivity activity, FragmentNavigator presenter) {
        activity.presenter = presenter;
    }
}

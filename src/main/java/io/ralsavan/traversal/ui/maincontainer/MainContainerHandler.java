/*
 * Click handler built on ClickGuard for the main container. Its constructor, onSingleClick and
 * setVisaApplyModel reject a null argument through Kotlin's Intrinsics checks, which throw before
 * the rest of the body runs.
 */
package io.ralsavan.traversal.ui.maincontainer;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MainContainerHandler extends  ClickGuard{
    public MainContainerHandler(FragmentNavigator navigationController) {
        super();
        // The second argument is only the name put in the exception message.
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");

    }

    @Override
    public void onSingleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (isNotDoubleClick()) {
            Context context = view.getContext();
            int id = view.getId();


        }


    }

    public final void bindMainModel(MainContainerViewModel model) {


    }

    public final void setVisaApplyModel(VisaApplyViewModel model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
    }


}

package io.ralsavan.traversal.ui.maincontainer;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;

import l.c0.d.j_2;

/**
 * Click handling built on ClickGuard.
 */
public final class MainContainerHandler extends  ClickGuard{
    public MainContainerHandler(FragmentNavigator navigationController) {
        super();
        j_2.f(navigationController, "navigationController");

    }

    @Override
    public void onSingleClick(View view) {
        j_2.f(view, "v");
        // The body runs only when isNotDoubleClick() returns true.
        if (isNotDoubleClick()) {
            Context context = view.getContext();
            int id = view.getId();


        }


    }

    public final void bindMainModel(MainContainerViewModel model) {


    }

    public final void setVisaApplyModel(VisaApplyViewModel model) {
        j_2.f(model, "<set-?>");
    }


}

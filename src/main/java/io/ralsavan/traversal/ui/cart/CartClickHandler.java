/*
 * Handles clicks routed through ClickGuard's onSingleClick for the cart layout. Only the clear-all
 * view is acted on: it shows a confirm dialog, and confirming hands the cart view model a
 * delete-cart request.
 */
package io.ralsavan.traversal.ui.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.TabsBinding2;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartClickHandler extends ClickGuard {
    private final ArrayList<Object> dataSet = new ArrayList<>();
    private final HashMap<Object, Object> loadedThumbs = new HashMap<>();
    /**
     * Read through getViewModel() only when the dialog is confirmed, so it must be non-null by
     * then or the confirm callback throws.
     */
    public CartViewModel viewModel;
    
    public final CartViewModel getViewModel() {
        return viewModel;
    }
    
    @Override
    public void onSingleClick(View v) {
        // The context is captured here because the confirm callback runs later and needs it to
        // build the request.
        Context context = v.getContext();
        // Clicks on any other view id fall through and do nothing.
        if (v.getId() == R.id.tvClearAll) {
            DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("clear_all_msg"),
                    new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Runs only on confirmation; the request wraps the captured context with an
                    // empty string payload.
                    getViewModel().setDeleteCartRequest(new RequestWithToken<>(context, ""));
                }
            }, null);
        }
    }
    
    public final void setBinding(AutoClearedValue<TabsBinding2> binding) {
    }
    
    public final void setFragment(CartFragment fragment) {
    }
    
    public final void setPresenter(FragmentNavigator presenter) {
    }
    
    public CartClickHandler() {
        super();
    }
}

/*
 * Handles user actions and list loading for one payment history list, holding the list fragment,
 * its CartViewModel and its SwipeListBinding2. The navigator comes in through the constructor.
 * Fragment, viewModel and binding must be set through their setters before loadPayments,
 * updateEmptyView, onRefresh or a repay confirmation runs; otherwise these throw
 * UninitializedPropertyAccessException. loadPayments picks the view model request and paginator
 * that match the fragment's PaymentHistoryType, binds that paginator as the list state and resets
 * it. onRefresh delegates to the fragment's reloadData, and a confirmed repay ends in a repayment
 * request on the view model.
 */
package io.ralsavan.traversal.paymenthistory2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.SwipeListBinding2;
import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.eventbus.MoveToFindVisa;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.paymenthistory.list.PaymentHistoryListFragment;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class PaymentHistoryController extends ClickGuard {

    /**
     * Set once in the constructor and used to open payment details.
     */
    private FragmentNavigator nav;
    public PaymentHistoryListFragment fragment;
    public CartViewModel viewModel;
    public AutoClearedValue<SwipeListBinding2> binding;

    @Override
    final public void onSingleClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int id = v.getId();
        // Only the find visa button reacts here; it posts MoveToFindVisa on the default EventBus,
        // for whatever subscriber handles that event.
        if (id == R.id.btnFindVisa) {
            EventBus.getDefault().post(new MoveToFindVisa());
        }
    }

    public final void updateEmptyView() {
        List items;
        int size;

        PaymentHistoryListFragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }

        AutoClearedValue<PaymentHistoryItemAdapter> adapter = fragment.getAdapter();
        PaymentHistoryItemAdapter adapterItem;
        // Any missing link in the chain counts as zero items: a null adapter holder, a null
        // adapter or a null item list all leave size at 0, so the empty text is shown.
        if (adapter != null && (adapterItem = adapter.get()) != null && (items = adapterItem.getItems()) != null) {
            size = items.size();
        } else {
            size = 0;
        }

        AutoClearedValue<SwipeListBinding2> binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView emptyText = binding.get().emptyText;
        Intrinsics.checkExpressionValueIsNotNull(emptyText, "binding.get().tvEmpty");
        // The empty text is visible only when there are no items.
        emptyText.setVisibility(size != 0 ? View.GONE : View.VISIBLE);
    }

    public final CartViewModel getViewModel() {
        CartViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * With isClear true, a new request is installed before binding. With false, the current
     * request is kept, and the paginator is only rebound and reset.
     */
    final public void loadPayments(Context context, boolean isClear) {
        LoadMoreObservable paginator;

        Intrinsics.checkParameterIsNotNull(context, "context");
        PaymentHistoryListFragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        PaymentHistoryType type = fragment.getType();
        switch (type) {
            case COMPLETED: {
                if (isClear) {
                    // The request is built from DefaultPagingRequest(0, 0, 3, null).getDefault();
                    // each of the three types repeats the same construction with its own setter.
                    getViewModel().setSuccessPaymentRequest(new RequestWithToken<>(context, (new DefaultPagingRequest(0, 0, 3, null)).getDefault()));
                }

                AutoClearedValue<SwipeListBinding2> binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeListBinding2 listBinding = binding.get();
                Intrinsics.checkExpressionValueIsNotNull(listBinding, "binding.get()");
                // The list state is bound even when the paginator is null; the check below then
                // skips the reset.
                listBinding.setListState(getViewModel().getSuccessPaymentPaginator());

                paginator = getViewModel().getSuccessPaymentPaginator();
                if (paginator == null) {
                    return;
                }
                break;
            }
            case PENDING: {
                if (isClear) {
                    getViewModel().setPendingPaymentRequest(new RequestWithToken<>(context, (new DefaultPagingRequest(0, 0, 3, null)).getDefault()));
                }

                AutoClearedValue<SwipeListBinding2> binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeListBinding2 listBinding = binding.get();
                Intrinsics.checkExpressionValueIsNotNull(listBinding, "binding.get()");
                listBinding.setListState(getViewModel().getPendingPaymentPaginator());

                paginator = getViewModel().getPendingPaymentPaginator();
                if (paginator == null) {
                    return;
                }
                break;
            }
            case FAILED: {
                if (isClear) {
                    getViewModel().setFailedPaymentRequest(new RequestWithToken<>(context, (new DefaultPagingRequest(0, 0, 3, null)).getDefault()));
                }

                AutoClearedValue<SwipeListBinding2> binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeListBinding2 listBinding = binding.get();
                Intrinsics.checkExpressionValueIsNotNull(listBinding, "binding.get()");
                listBinding.setListState(getViewModel().getFailedPaymentPaginator());

                paginator = getViewModel().getFailedPaymentPaginator();
                if (paginator == null) {
                    return;
                }
                break;
            }
            // Any other type, such as CLOSED, leaves both the binding and the paginator untouched.
            default:
                return;
        }
        // Reached only for COMPLETED, PENDING or FAILED with a non-null paginator.
        paginator.reset();
    }

    final public void onItemClick(View v, CartInfoResponse item) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The navigator takes the cart id as a String, so it is converted here.
        String cartId = String.valueOf(item.getCartId());
        this.nav.showPaymentDetailsCart(cartId);
    }

    public final void onRepayClick(View v, final CartInfoResponse item) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(item, "item");
        final Context context = v.getContext();
        // The repayment request is sent only from the confirm listener passed here; the last
        // argument is null.
        DialogHelper.displayConfirmDialog(context, (String) TraversalApp.localizedString("repayment_msg"), new DialogInterface.OnClickListener() {
            @Override
            final public void onClick(DialogInterface dialog, int which) {
                CartViewModel viewModel = PaymentHistoryController.this.getViewModel();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                String cartId = String.valueOf(item.getCartId());
                // Setting the request on the view model is the only thing the confirmation does;
                // anything that follows is up to the view model.
                viewModel.setRepaymentRequest(new RequestWithToken<>(context, cartId));
            }
        }, null);
    }

    public final void onRefresh(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        BaseFragment baseFragment = this.fragment;
        if (baseFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        // Marks the fragment as reloading before the reload starts.
        baseFragment.setReloading(true);

        AutoClearedValue<SwipeListBinding2> binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SwipeRefreshLayout swipeContainer = binding.get().swipeRefresh;
        Intrinsics.checkExpressionValueIsNotNull(swipeContainer, "binding.get().swipeContainer");
        // The pull-to-refresh spinner is hidden right away rather than when the reload finishes.
        swipeContainer.setRefreshing(false);

        PaymentHistoryListFragment listFragment = this.fragment;
        if (listFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        listFragment.reloadData(true);
    }

    /**
     * The setters reject null, so once a field is set it cannot go back to null through them.
     */
    public final void setBinding(AutoClearedValue<SwipeListBinding2> binding) {
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setFragment(PaymentHistoryListFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "<set-?>");
        this.fragment = fragment;
    }

    public final void setViewModel(CartViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    /**
     * nav must not be null.
     */
    public PaymentHistoryController(FragmentNavigator nav) {
        super();
        Intrinsics.checkParameterIsNotNull(nav, "nav");
        this.nav = nav;
    }
}

/*
 * Shows the user's saved cart drafts as a paged list and reacts to the requests started from that
 * list. onCreateView inflates the binding, creates a DraftItemsFragment presenter and a
 * CartDraftAdapter whose item clicks go to that presenter, then adds the swipe-refresh and
 * scroll-to-end paging hooks. onActivityCreated hands the cart, visa-apply and extra-service view
 * models to the presenter and observes five of their LiveData results. Draft pages are merged into
 * the adapter, status and order lookups navigate away, and deletions clear the list and issue a
 * new draft request. BaseFragment's shared progress dialog and request tag decide which observer
 * acts on a result, and EventBus events received between onStart and onStop clear or reload the
 * list.
 */
package io.ralsavan.traversal.ui.cart.draft;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.SwipeListBinding3;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;
import io.ralsavan.traversal.model.eventbus.CartUpdated;
import io.ralsavan.traversal.model.eventbus.RefreshDraft;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment for the progress dialog, the request tag, the loading flag, the
 * navigator, localized strings and error display, which every observer below uses.
 */
public final class CartDraftFragment extends BaseFragment {
    /**
     * Presenter created anew in each onCreateView call; the binding, the navigator and this
     * fragment are given to it, and the view models are added later in bindViewModels, so it must
     * exist before that call.
     */
    public DraftItemsFragment handler;

    /**
     * Holds the list adapter for the current view; it is null until onCreateView runs, and get()
     * can return null, which is why most reads check both.
     */
    private AutoClearedValue<CartDraftAdapter> draftAdapterHolder;

    /**
     * Map emptied by _$_clearFindViewByIdCache when the view is destroyed; it stays null unless
     * something assigns it.
     */
    private HashMap viewCache;

    /**
     * Holder for the inflated layout binding, set in onCreateView and shared with the presenter so
     * both touch the same views.
     */
    public AutoClearedValue<SwipeListBinding3> binding;

    /**
     * One BindingComponent built with this fragment, passed both to layout inflation and to the
     * adapter so item rows bind with the same component.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);

    /**
     * Kotlin Lazy wrappers; the typed getters below call getValue, which builds the view model on
     * first use and returns the same instance afterwards.
     */
    private final Lazy cartViewModel;
    private final Lazy visaApplyViewModel;
    private final Lazy profileViewModel;
    private final Lazy extraServiceViewModel;

    /**
     * Only the lazies are set up here; no view model exists until a getter runs. A null factory
     * producer makes androidx fall back to the fragment's default factory, and the creation extras
     * come from getDefaultViewModelCreationExtras.
     */
    public CartDraftFragment() {
        // Each view model is scoped to this fragment's own ViewModelStore.
        Function0<ViewModelStoreOwner> cartOwner = () -> this;
        Function0<ViewModelStore> cartStore = () -> cartOwner.invoke().getViewModelStore();
        // Reflection.getOrCreateKotlinClass turns the Java class into the KClass that
        // createViewModelLazy expects.
        cartViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CartViewModel.class), cartStore, this::getDefaultViewModelCreationExtras, null);
        Function0<ViewModelStoreOwner> visaOwner = () -> this;
        Function0<ViewModelStore> visaStore = () -> visaOwner.invoke().getViewModelStore();
        visaApplyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(VisaApplyViewModel.class), visaStore, this::getDefaultViewModelCreationExtras, null);
        Function0<ViewModelStoreOwner> profileOwner = () -> this;
        Function0<ViewModelStore> profileStore = () -> profileOwner.invoke().getViewModelStore();
        profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class), profileStore, this::getDefaultViewModelCreationExtras, null);
        Function0<ViewModelStoreOwner> extraOwner = () -> this;
        Function0<ViewModelStore> extraStore = () -> extraOwner.invoke().getViewModelStore();
        extraServiceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ExtraServiceViewModel.class), extraStore, this::getDefaultViewModelCreationExtras, null);
    }

    /**
     * Adds the scroll-to-end paging hook; it is called at the end of onCreateView, after the
     * binding and adapter holder are set, and does nothing if the binding is already gone.
     */
    private final void attachScrollListener() {
        SwipeListBinding3 viewBinding = binding.get();
        if (viewBinding != null) {
            RecyclerView list = viewBinding.recyclerView;
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The RecyclerView must use a LinearLayoutManager or a subclass, otherwise
                        // this cast throws ClassCastException; a null manager gives position 0,
                        // which can never start paging.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastPosition;
                        if (layoutManager != null) {
                            // findLastCompletelyVisibleItemPosition returns
                            // RecyclerView.NO_POSITION (-1) when no row is fully visible.
                            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        } else {
                            lastPosition = 0;
                        }
                        // Example: 20 items with row 19 fully visible gives 19 == 20 - 1 and 19 >
                        // 0, so paging runs; an empty list gives -1 == 0 - 1 but fails the > 0
                        // test, and a single item gives 0, so one-item lists never page.
                        AutoClearedValue<CartDraftAdapter> adapterHolder = getDraftAdapterHolder();
                        CartDraftAdapter adapter;
                        int itemCount;
                        if (adapterHolder != null && (adapter = adapterHolder.get()) != null) {
                            itemCount = adapter.getItemCount();
                        } else {
                            itemCount = 0;
                        }
                        // Load the next page once the last item has been reached.
                        if (lastPosition == itemCount - 1 && lastPosition > 0) {
                            // The count is read again and must be above zero, and the binding must
                            // still exist, before reloadDraftItems asks the cart view model for
                            // more; dx and dy are only logged.
                            AutoClearedValue<CartDraftAdapter> currentHolder = getDraftAdapterHolder();
                            CartDraftAdapter currentAdapter;
                            int currentCount;
                            if (currentHolder != null && (currentAdapter = currentHolder.get()) != null) {
                                currentCount = currentAdapter.getItemCount();
                            } else {
                                currentCount = 0;
                            }
                            if (currentCount > 0 && getBinding().get() != null) {
                                timber.log.Timber.d("onScrolled: " + dx + ":" + dy);
                                getCartViewModel().reloadDraftItems();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Styles the pull-to-refresh spinner with two accent colours and routes the pull gesture to
     * the presenter.
     */
    private final void setupSwipeRefresh() {
        SwipeRefreshLayout layout = null;
        SwipeListBinding3 viewBinding = binding.get();
        if (viewBinding != null) {
            layout = viewBinding.refreshLayout;
        }
        if (layout != null) {
            layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2);
        }
        if (layout != null) {
            layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // The pull gesture only calls the presenter's stopRefreshing; no request is
                    // started from this listener.
                    getHandler().stopRefreshing();
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final AutoClearedValue<CartDraftAdapter> getDraftAdapterHolder() {
        return this.draftAdapterHolder;
    }

    public final AutoClearedValue<SwipeListBinding3> getBinding() {
        return this.binding;
    }

    public final ExtraServiceViewModel getExtraServiceViewModel() {
        // First call builds the ExtraServiceViewModel through the lazy; later calls return the
        // same one.
        return (ExtraServiceViewModel) this.extraServiceViewModel.getValue();
    }

    public final DraftItemsFragment getHandler() {
        return this.handler;
    }

    public final CartViewModel getCartViewModel() {
        return (CartViewModel) this.cartViewModel.getValue();
    }

    public final VisaApplyViewModel getVisaApplyViewModel() {
        return (VisaApplyViewModel) this.visaApplyViewModel.getValue();
    }

    /**
     * Needs the presenter from onCreateView and a live view lifecycle owner. Removing observers
     * before adding them keeps repeated calls from stacking a second observer on each LiveData,
     * which would handle every result twice.
     */
    public final void bindViewModels() {
        handler.setViewModel(getCartViewModel());
        handler.setVisaViewModel(getVisaApplyViewModel());
        handler.setExtraViewModel(getExtraServiceViewModel());
        removeObservers();
        observeViewModels();
    }

    /**
     * Sets the two text views to localized strings looked up by key; it runs during onCreateView,
     * before any draft data arrives.
     */
    public void showEmptyText() {
        SwipeListBinding3 viewBinding = binding.get();
        if (viewBinding != null) {
            TextView titleView = viewBinding.subtitleText;
            titleView.setText(getLocalizedString("no_saved_drafts"));
            TextView contentView = viewBinding.titleText;
            contentView.setText(getLocalizedString("empty_no_saved_drafts"));
        }
    }

    public final void setupAdapter() {
    }

    /**
     * Each observer is bound to the view lifecycle owner, so it stops with the view. Every
     * result's status enum is mapped through a RequestStatusMap array indexed by ordinal, and the
     * switch values 1 to 4 pick the branch; any other value is ignored.
     */
    public final void observeViewModels() {
        getCartViewModel().getDraftItems().observe(getViewLifecycleOwner(),
                new Observer<Resource<ListGetDraftItemsResponse>>() {
            @Override
            public final void onChanged(Resource<ListGetDraftItemsResponse> resource) {
                if (resource != null) {
                    // Value 1 starts the spinner and loading flag, 2 and 3 stop them and show the
                    // error, and 4 stops them and applies the page.
                    switch (RequestStatusMap.DRAFT_ITEMS[resource.status.ordinal()]) {
                        case 1: {
                            SwipeListBinding3 viewBinding = getBinding().get();
                            if (viewBinding != null) {
                                SwipeRefreshLayout layout = viewBinding.refreshLayout;
                                if (layout != null) {
                                    layout.setRefreshing(true);
                                }
                            }
                            setLoading(true);
                            break;
                        }
                        case 2:
                        case 3: {
                            SwipeListBinding3 viewBinding = getBinding().get();
                            if (viewBinding != null) {
                                SwipeRefreshLayout layout = viewBinding.refreshLayout;
                                if (layout != null) {
                                    layout.setRefreshing(false);
                                }
                            }
                            // The response code and message go to BaseFragment's showError.
                            showError(resource.code, resource.message);
                            setLoading(false);
                            break;
                        }
                        case 4: {
                            setLoading(false);
                            // The spinner is stopped either way. The list is updated only when the
                            // response carries data.
                            SwipeListBinding3 viewBinding = getBinding().get();
                            if (viewBinding != null) {
                                SwipeRefreshLayout layout = viewBinding.refreshLayout;
                                if (layout != null) {
                                    layout.setRefreshing(false);
                                }
                            }
                            // Only a response with data changes the list; a null data object skips
                            // the merge, the empty view and the first paginator report.
                            if (resource.data != null) {
                                AutoClearedValue<CartDraftAdapter> adapterHolder = getDraftAdapterHolder();
                                CartDraftAdapter adapter;
                                List currentItems;
                                if (adapterHolder != null && (adapter = adapterHolder.get()) != null) {
                                    currentItems = adapter.getItems();
                                } else {
                                    currentItems = null;
                                }
                                // A missing page list is treated as an empty list so the size
                                // checks below cannot fail on null.
                                List<GetDraftItemsResponse> newItems = resource.data.getData();
                                if (newItems == null) {
                                    newItems = new ArrayList<>();
                                }
                                List mergedItems = new ArrayList<>();
                                // When the adapter is empty or missing, the page replaces the list
                                // outright and mergedItems stays empty; example: 0 current items
                                // and 5 new items makes the adapter show those 5.
                                if ((currentItems != null ? currentItems.size() : 0) == 0) {
                                    AutoClearedValue<CartDraftAdapter> holder = getDraftAdapterHolder();
                                    if (holder != null) {
                                        CartDraftAdapter draftAdapter = holder.get();
                                        if (draftAdapter != null) {
                                            draftAdapter.setItems(newItems);
                                        }
                                    }
                                } else {
                                    // Otherwise the page is appended: 10 current items and 5 new
                                    // ones give 15 merged items. An empty page leaves the adapter
                                    // untouched rather than resetting it to the same 10 items.
                                    if (currentItems != null) {
                                        mergedItems.addAll(currentItems);
                                    }
                                    mergedItems.addAll(newItems);
                                    if (!newItems.isEmpty()) {
                                        AutoClearedValue<CartDraftAdapter> holder = getDraftAdapterHolder();
                                        if (holder != null) {
                                            CartDraftAdapter draftAdapter = holder.get();
                                            if (draftAdapter != null) {
                                                draftAdapter.setItems(mergedItems);
                                            }
                                        }
                                    }
                                }
                                // Visible only when both mergedItems and the page are empty: 0
                                // current and 0 new gives VISIBLE, 0 current and 5 new gives GONE,
                                // and 10 current and 0 new gives GONE.
                                LinearLayout emptyView = getBinding().get().listContainer;
                                emptyView.setVisibility(mergedItems.size() == 0 && newItems.isEmpty()
                                        ? View.VISIBLE : View.GONE);
                                // The paginator is told the load succeeded and how many items
                                // arrived, which it can use to decide whether more pages exist.
                                LoadMoreObservable paginator = getCartViewModel().getDraftItemsPaginator();
                                if (paginator != null) {
                                    paginator.onLoadResult(true, newItems.size());
                                }
                            }
                            // Another report of the page size is made when the paginator still
                            // says it is loading and data is present, whether or not the block
                            // above ran.
                            LoadMoreObservable loadMore = getCartViewModel().getDraftItemsPaginator();
                            if (loadMore != null && loadMore.isLoading() && resource.data != null) {
                                LoadMoreObservable nextLoadMore = getCartViewModel().getDraftItemsPaginator();
                                if (nextLoadMore != null) {
                                    List<GetDraftItemsResponse> data = resource.data.getData();
                                    nextLoadMore.onLoadResult(true, data != null ? data.size() : 0);
                                }
                            }
                            // Forces pending data-binding changes onto the views at once instead
                            // of waiting for the next frame.
                            SwipeListBinding3 boundView = getBinding().get();
                            if (boundView != null) {
                                boundView.executePendingBindings();
                            }
                            // Sends the whole list response to EventBus subscribers so other
                            // screens can read the same draft data.
                            EventBus.getDefault().post(resource.data);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
        // Draft status lookup: the start branch sets the shared tag to getPackageInfoResponse and
        // shows the progress dialog before any result can arrive.
        getVisaApplyViewModel().getVisaStatusResults().observe(getViewLifecycleOwner(),
                new Observer<Resource<DataResponse<VisaStatusResponse>>>() {
            @Override
            public final void onChanged(Resource<DataResponse<VisaStatusResponse>> resource) {
                if (resource != null) {
                    switch (RequestStatusMap.VISA_STATUS[resource.status.ordinal()]) {
                        case 1:
                            setRequestTag("getPackageInfoResponse");
                            showProgressDialog();
                            setLoading(true);
                            break;
                        case 2:
                        case 3:
                            // The tag is shared by four observers, so a result is acted on only if
                            // the dialog is still up and no other request has since replaced the
                            // tag; otherwise it is dropped silently.
                            if (isProgressDialogShowing() && "getPackageInfoResponse".equals(getRequestTag())) {
                                hideProgressDialog();
                                showError(resource.code, resource.message);
                                setLoading(false);
                            }
                            break;
                        case 4:
                            if (isProgressDialogShowing() && "getPackageInfoResponse".equals(getRequestTag())) {
                                setLoading(false);
                                hideProgressDialog();
                                // The dialog is hidden first, then the data is used only if both
                                // the wrapper and the status are present.
                                DataResponse<VisaStatusResponse> response = resource.data;
                                if (response != null) {
                                    VisaStatusResponse status = response.getData();
                                    if (status != null) {
                                        // Saves the shipment and config in the shared
                                        // VisaApplyStore instance for later screens, using a new
                                        // empty ApplyVisaDeliveryInfo when the response has no
                                        // shipment.
                                        VisaApplyStore store = VisaApplyStore.instance;
                                        ApplyVisaDeliveryInfo shipment = status.getShipment();
                                        store.setDeliveryInfo(shipment == null
                                                ? new ApplyVisaDeliveryInfo()
                                                : shipment);
                                        store.setPackageConfigRequest(status.getConfig());
                                        FragmentNavigator navigator = getNavigator();
                                        // Builds a second status object that copies only some
                                        // fields from the response and sets the rest to null or
                                        // false; this copy, not the original, is handed to
                                        // navigation.
                                        VisaStatusResponse pendingStatus = new VisaStatusResponse(status.getStatus(),
                                                null, null, null, null, status.getShipment(), status.getPackageId(),
                                                null, status.getUserId(), status.getOrgId(), status.getShipmentInfo(),
                                                status.getPaymentInfo(), status.getNumOfApplication(),
                                                status.getConfig(), status.getPayment(), status.getSummary(), null,
                                                status.getVisaPrice(), false, status.getCurrentCart());
                                        // Opens the visa status screen with the cart item id
                                        // turned into a string.
                                        navigator.openVisaStatus(false,
                                                String.valueOf(status.getItemIdInCart()), pendingStatus);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Order info lookup for extra-service drafts, gated by the getOrderResponse tag in the
        // same way as the status lookup.
        getExtraServiceViewModel().getOrderInfoResult().observe(getViewLifecycleOwner(),
                new Observer<Resource<DataResponse<ETSOrderInfo>>>() {
            @Override
            public final void onChanged(Resource<DataResponse<ETSOrderInfo>> resource) {
                if (resource != null) {
                    switch (RequestStatusMap.ORDER_INFO[resource.status.ordinal()]) {
                        case 1:
                            showProgressDialog();
                            setRequestTag("getOrderResponse");
                            setLoading(true);
                            break;
                        case 2:
                        case 3:
                            if (isProgressDialogShowing() && "getOrderResponse".equals(getRequestTag())) {
                                hideProgressDialog();
                                showError(resource.code, resource.message);
                                setLoading(false);
                            }
                            break;
                        case 4:
                            if (isProgressDialogShowing() && "getOrderResponse".equals(getRequestTag())) {
                                hideProgressDialog();
                                setLoading(false);
                                DataResponse<ETSOrderInfo> response = resource.data;
                                if (response != null) {
                                    ETSOrderInfo order = response.getData();
                                    if (order != null) {
                                        FragmentNavigator navigator = getNavigator();
                                        String orderId = order.getId();
                                        // Opens the order detail screen, passing an empty string
                                        // when the order has no id and the cart item id as a
                                        // string.
                                        navigator.openOrderDetail(
                                                orderId == null ? "" : orderId,
                                                String.valueOf(order.getItemIdInCart()), false, false);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Result of the package delete request, gated by the deletePackageResponse tag.
        getVisaApplyViewModel().getPackageAppIdResults().observe(getViewLifecycleOwner(),
                new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    switch (RequestStatusMap.PACKAGE_APP_ID[resource.status.ordinal()]) {
                        case 1:
                            setRequestTag("deletePackageResponse");
                            showProgressDialog();
                            setLoading(true);
                            break;
                        case 2:
                        case 3:
                            if (isProgressDialogShowing() && "deletePackageResponse".equals(getRequestTag())) {
                                hideProgressDialog();
                                showError(resource.code, resource.message);
                                setLoading(false);
                            }
                            break;
                        case 4:
                            if (isProgressDialogShowing() && "deletePackageResponse".equals(getRequestTag())) {
                                setLoading(false);
                                hideProgressDialog();
                                // After a successful delete the adapter is cleared, so the next
                                // page result takes the replace branch of the draft observer
                                // instead of appending.
                                AutoClearedValue<CartDraftAdapter> adapterHolder = getDraftAdapterHolder();
                                if (adapterHolder != null) {
                                    CartDraftAdapter adapter = adapterHolder.get();
                                    if (adapter != null) {
                                        adapter.setItems(null);
                                    }
                                }
                                // Hands the cart view model a new draft-items request built from a
                                // DefaultPagingRequest wrapped in RequestWithToken.
                                getCartViewModel().setDraftItemsRequest(
                                        new RequestWithToken<>(new DefaultPagingRequest(0, 0, 3, null)));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Result of the order delete request; it mirrors the package delete path but uses the
        // deleteOrderResponse tag.
        getExtraServiceViewModel().getDeleteOrderResult().observe(getViewLifecycleOwner(),
                new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    switch (RequestStatusMap.DELETE_ORDER[resource.status.ordinal()]) {
                        case 1:
                            showProgressDialog();
                            setRequestTag("deleteOrderResponse");
                            setLoading(true);
                            break;
                        case 2:
                        case 3:
                            if (isProgressDialogShowing() && "deleteOrderResponse".equals(getRequestTag())) {
                                hideProgressDialog();
                                showError(resource.code, resource.message);
                                setLoading(false);
                            }
                            break;
                        case 4:
                            if (isProgressDialogShowing() && "deleteOrderResponse".equals(getRequestTag())) {
                                setLoading(false);
                                hideProgressDialog();
                                // Same order as the package delete: clear the adapter first, then
                                // set the new draft-items request.
                                AutoClearedValue<CartDraftAdapter> adapterHolder = getDraftAdapterHolder();
                                if (adapterHolder != null) {
                                    CartDraftAdapter adapter = adapterHolder.get();
                                    if (adapter != null) {
                                        adapter.setItems(null);
                                    }
                                }
                                getCartViewModel().setDraftItemsRequest(
                                        new RequestWithToken<>(new DefaultPagingRequest(0, 0, 3, null)));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread while registered; a cart change only empties the list and
     * starts no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void newApplication(CartUpdated event) {
        AutoClearedValue<CartDraftAdapter> adapterHolder = this.draftAdapterHolder;
        if (adapterHolder != null) {
            CartDraftAdapter adapter = adapterHolder.get();
            if (adapter != null) {
                adapter.setItems(null);
            }
        }
    }

    /**
     * Same method name as the handler above, but EventBus routes by parameter type, so this one
     * receives only RefreshDraft events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void newApplication(RefreshDraft event) {
        AutoClearedValue<CartDraftAdapter> adapterHolder = this.draftAdapterHolder;
        if (adapterHolder != null) {
            CartDraftAdapter adapter = adapterHolder.get();
            if (adapter != null) {
                adapter.setItems(null);
            }
        }
        // Defers refreshDrafts(true) to a later main-thread message instead of running it inside
        // the event delivery.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                refreshDrafts(true);
            }
        });
    }

    /**
     * Detaches every observer that observeViewModels adds, for the current view lifecycle owner;
     * getViewLifecycleOwner throws IllegalStateException when no view exists.
     */
    public final void removeObservers() {
        getCartViewModel().getDraftItems().removeObservers(getViewLifecycleOwner());
        getVisaApplyViewModel().getVisaStatusResults().removeObservers(getViewLifecycleOwner());
        getExtraServiceViewModel().getOrderInfoResult().removeObservers(getViewLifecycleOwner());
        getVisaApplyViewModel().getPackageAppIdResults().removeObservers(getViewLifecycleOwner());
        getExtraServiceViewModel().getDeleteOrderResult().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.bindViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.cart_draft_fragment, container,
                false, this.dataBindingComponent);
        // The cast assumes the cart_draft_fragment layout generates SwipeListBinding3; any other
        // binding type throws ClassCastException.
        SwipeListBinding3 viewBinding = (SwipeListBinding3) dataBinding;
        this.binding = new AutoClearedValue<>(this, viewBinding);
        this.showEmptyText();
        // A new presenter for this view gets the navigator, the shared binding holder and this
        // fragment as its listener, and is then set as the layout's presenter variable.
        this.handler = new DraftItemsFragment();
        this.handler.setAction(this.getNavigator());
        this.handler.setBinding(this.binding);
        this.handler.setListener(this);
        SwipeListBinding3 boundView = this.binding.get();
        if (boundView != null) {
            boundView.setPresenter(this.handler);
        }
        // Row clicks pass the view, the draft item and its position to the presenter's
        // showItemOptions.
        CartDraftAdapter adapter = new CartDraftAdapter(this.dataBindingComponent,
                new ItemClickListener<GetDraftItemsResponse>() {
            @Override
            public final void onItemClick(View view, GetDraftItemsResponse item, Integer position) {
                getHandler().showItemOptions(view, item, position);
            }
        });
        RecyclerView list = this.binding.get().recyclerView;
        list.setAdapter(adapter);
        this.draftAdapterHolder = new AutoClearedValue<>(this, adapter);
        // The adapter holder must be set before attachScrollListener, because the scroll hook
        // reads item counts from it.
        this.setupAdapter();
        this.setupSwipeRefresh();
        this.attachScrollListener();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // After the base class tears down the view, the view cache is emptied.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check guards against the IllegalStateException that EventBus raises
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no cart or draft events reach this fragment
        // while it is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Records the visibility flag in every case, but reloads only when visible.
     */
    public final void refreshDrafts(boolean visible) {
        this.setVisibleToUser(visible);
        if (visible) {
            SwipeListBinding3 current = this.binding.get();
            // Skips the reload while the spinner is already running, so a pull in progress is not
            // interrupted by a second request.
            if (current != null && !current.refreshLayout.isRefreshing()) {
                if (this.binding.get() != null) {
                    AutoClearedValue<CartDraftAdapter> adapterHolder = this.draftAdapterHolder;
                    if (adapterHolder != null) {
                        CartDraftAdapter adapter = adapterHolder.get();
                        if (adapter != null) {
                            adapter.setItems(null);
                        }
                    }
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached; the adapter is cleared first so the presenter's refresh fills an
                    // empty list.
                    Context context = this.requireContext();
                    this.handler.refresh(context, true);
                }
                if (this.getActivity() != null) {
                    Activity activity = this.getActivity();
                    if (activity != null) {
                        activity.getWindow();
                    }
                }
            }
        }
    }
}

/*
 * Shows the payment details of one cart. onCreateView inflates the layout, labels it, and builds a
 * PaymentHistoryPresenter and two list adapters. onActivityCreated then calls observeViewModel,
 * which subscribes to three CartViewModel results and, 200 ms later, requests the cart info for
 * cartId. Each result observer pairs a request tag with the loading flag so it handles only the
 * outcome of the request it started; a cart-info success stores cartInfo, lets the presenter bind
 * it and sets the shipping-fee row's visibility, while cancel and repayment successes post
 * EventBus events and navigate away. Between onStart and onDestroy the fragment also listens on
 * EventBus for NewPaymentDetail, which switches cartId and reloads.
 */
package io.ralsavan.traversal.payment.orders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.CartBinding;
import io.ralsavan.traversal.databinding.FormFieldBinding;
import io.ralsavan.traversal.databinding.LabeledTextBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.model.ReceivedMethod;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.eventbus.GetVisaStatus;
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo;
import io.ralsavan.traversal.model.eventbus.NewPaymentDetail;
import io.ralsavan.traversal.model.eventbus.PaymentHistoryChanged;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.ets_service.order_overview.OrderOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.adapters.PriceSummaryAdapter;
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment;
import io.ralsavan.traversal.util.CollapseContainerHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PaymentDetailsFragment extends BaseFragment implements OnBackPressedHandler {
    public static final Companion Companion = new Companion(null);
    private static String TAG = "PaymentDetailsFragment";
    /**
     * Lazily creates the CartViewModel in this fragment's own ViewModelStore: FragmentProvider
     * returns this fragment and ViewModelStoreProducer reads its store. Creation extras come from
     * getDefaultViewModelCreationExtras, and the null factory producer selects the default
     * factory.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new ViewModelStoreProducer(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);
    private AutoClearedValue<PaymentOrderAdapter> ordersAdapter;
    private AutoClearedValue<PriceSummaryAdapter> historyAdapter;
    /**
     * Shared by the layout inflation and both list adapters, so all of them bind with this
     * fragment's component.
     */
    private DataBindingComponent bindingComponent = new BindingComponent(this);
    private AutoClearedValue<CartBinding> binding;
    /**
     * Set by readArguments or by a NewPaymentDetail event; it stays null until one of them runs,
     * and in that case getCartId throws.
     */
    public String cartId;
    private PaymentHistoryPresenter presenter;
    /**
     * Latest cart info from a successful load; null before the first success or when the response
     * carried no data.
     */
    private CartInfoResponse cartInfo;
    private HashMap viewCache;

    public static final String getTAG$p() {
        return TAG;
    }

    /**
     * Reading the arguments
     */
    @Override
    public void readArguments() {
        // With a bundle that lacks the "cart" key, cartId becomes the empty string; with no bundle
        // at all it keeps its previous value, which may be null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            cartId = arguments.getString("cart", "");
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties viewCache only when it exists; onDestroyView calls this after the superclass
        // teardown.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public boolean onBackPressed2() {
        // Always reports the back press as handled after asking the navigator to go back; the
        // toolbar's navigation click also lands here.
        getNavigator().goBack();
        return true;
    }

    public final AutoClearedValue<PaymentOrderAdapter> getOrdersAdapter() {
        return ordersAdapter;
    }

    public final AutoClearedValue<CartBinding> getBinding() {
        return binding;
    }

    public final String getCartId() {
        // Throws Kotlin's UninitializedPropertyAccessException instead of returning null, so the
        // delayed cart-info loaders stop with that exception if no cart id was set.
        String id = cartId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartId");
        }

        return id;
    }

    public final CartInfoResponse getCartInfo() {
        return cartInfo;
    }

    public final PaymentHistoryPresenter getPresenter() {
        return presenter;
    }

    public final AutoClearedValue<PriceSummaryAdapter> getHistoryAdapter() {
        return historyAdapter;
    }

    /**
     * Get the {@link CartViewModel} instance
     */
    public final CartViewModel getViewModel() {
        // Creates the view model on first access and returns the same instance after that.
        return (CartViewModel) viewModel.getValue();
    }

    /**
     * observe viewModel
     */
    public final void observeViewModel() {
        // Hands the presenter the view model first; the presenter is null if this runs before
        // onCreateView.
        PaymentHistoryPresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            currentPresenter.setViewModel(getViewModel());
        }

        // Removing earlier observers for this lifecycle owner before observing keeps repeated
        // calls from attaching duplicate observers that would each handle the same result. The
        // cart-summary observers are only removed here.
        getViewModel().getCartSummary().removeObservers(getViewLifecycleOwner());
        getViewModel().getCartInfo().removeObservers(getViewLifecycleOwner());
        getViewModel().getCartInfo().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<CartInfoResponse>>>() {
            @Override
            public final void onChanged(Resource<DataResponse<CartInfoResponse>> resource) {
                if (resource != null) {
                    // LOADING records the tag getCartInfoResponse and sets the loading flag.
                    // ERROR, NOTFOUND and SUCCESS act only when both still match, so a result that
                    // did not follow this observer's own LOADING is ignored, for example one
                    // delivered again after re-observing or one arriving while another request
                    // holds the tag.
                    switch (resource.status) {
                        case LOADING:
                            PaymentDetailsFragment.this.setRequestTag("getCartInfoResponse");
                            PaymentDetailsFragment.this.showLoading();
                            PaymentDetailsFragment.this.setLoading(true);
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // The error path shows the code and message, then clears the tag and
                            // flag so a repeated error is ignored.
                            if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "getCartInfoResponse")) {
                                PaymentDetailsFragment.this.showError(resource.code, resource.message);
                                PaymentDetailsFragment.this.setRequestTag("");
                                PaymentDetailsFragment.this.hideLoading();
                                PaymentDetailsFragment.this.setLoading(false);
                            }
                            break;
                        case SUCCESS:
                            if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "getCartInfoResponse")) {
                                PaymentDetailsFragment.this.setLoading(false);
                                PaymentDetailsFragment.this.setRequestTag("");
                                DataResponse<CartInfoResponse> data = resource.data;
                                // A null DataResponse leaves cartInfo null, which hides the
                                // shipping-fee row below.
                                PaymentDetailsFragment.this.setCartInfo(data != null ? data.getData() : null);
                                // cartInfo is stored before the presenter binds, so anything
                                // reading it through the fragment during bindData sees the new
                                // response.
                                PaymentHistoryPresenter resultPresenter = PaymentDetailsFragment.this.getPresenter();
                                if (resultPresenter != null) {
                                    Context context = PaymentDetailsFragment.this.requireContext();
                                    resultPresenter.bindData(context);
                                }

                                // Runs 100 ms later on the main thread. Each step is null-checked
                                // so the row is touched only if the binding and the note field
                                // still exist.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        AutoClearedValue<CartBinding> bindingValue = PaymentDetailsFragment.this.getBinding();
                                        if (bindingValue != null) {
                                            CartBinding cartBinding = bindingValue.get();
                                            if (cartBinding != null) {
                                                FormFieldBinding shippingFee = cartBinding.noteField;
                                                if (shippingFee != null) {
                                                    View shippingFeeView = shippingFee.getRoot();
                                                    if (shippingFeeView != null) {
                                                        // The shipping fee is hidden for an empty cart or when every item is received by e-mail
                                                        CartInfoResponse response = PaymentDetailsFragment.this.getCartInfo();
                                                        List<CartInfoResponse.CartItemData> visaData;
                                                        int visibility;
                                                        // An empty visaData goes straight to GONE. A null
                                                        // response or list falls through instead; there
                                                        // itemCount and emailItemCount are both null and
                                                        // compare equal, which also gives GONE.
                                                        if (response == null
                                                                || (visaData = response.getVisaData()) == null
                                                                || visaData.size() != 0) {
                                                            CartInfoResponse countResponse = PaymentDetailsFragment.this.getCartInfo();
                                                            List<CartInfoResponse.CartItemData> allItems;
                                                            Integer itemCount;
                                                            if (countResponse != null && (allItems = countResponse.getVisaData()) != null) {
                                                                itemCount = allItems.size();
                                                            } else {
                                                                itemCount = null;
                                                            }

                                                            // Counts the items whose receive method equals the
                                                            // name of ReceivedMethod.email. For example, 3 items
                                                            // with 1 by e-mail gives 3 versus 1, so the row is
                                                            // VISIBLE, while 3 of 3 by e-mail gives GONE.
                                                            Integer emailItemCount = null;
                                                            CartInfoResponse filterResponse = PaymentDetailsFragment.this.getCartInfo();
                                                            if (filterResponse != null) {
                                                                List<CartInfoResponse.CartItemData> items = filterResponse.getVisaData();
                                                                if (items != null) {
                                                                    List<CartInfoResponse.CartItemData> emailItems = new ArrayList<>();
                                                                    for (CartInfoResponse.CartItemData item : items) {
                                                                        if (Intrinsics.areEqual(item.getReceiveMethod(), ReceivedMethod.email.name())) {
                                                                            emailItems.add(item);
                                                                        }
                                                                    }

                                                                    emailItemCount = emailItems.size();
                                                                }
                                                            }

                                                            // Intrinsics.areEqual compares the boxed counts by
                                                            // value, so two null counts are equal and two equal
                                                            // Integers match even outside the boxing cache.
                                                            if (!Intrinsics.areEqual(itemCount, emailItemCount)) {
                                                                visibility = View.VISIBLE;
                                                            } else {
                                                                visibility = View.GONE;
                                                            }
                                                        } else {
                                                            visibility = View.GONE;
                                                        }

                                                        shippingFeeView.setVisibility(visibility);
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }, 100L);
                                // The loading indicator is hidden right away, before the delayed
                                // visibility update runs.
                                PaymentDetailsFragment.this.hideLoading();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The cancel-payment result follows the same tag protocol, using the tag
        // cancelPaymentResponse.
        getViewModel().getCancelPaymentResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getCancelPaymentResult().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case LOADING:
                            PaymentDetailsFragment.this.showLoading();
                            PaymentDetailsFragment.this.setRequestTag("cancelPaymentResponse");
                            PaymentDetailsFragment.this.setLoading(true);
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "cancelPaymentResponse")) {
                                PaymentDetailsFragment.this.hideLoading();
                                PaymentDetailsFragment.this.setRequestTag("");
                                PaymentDetailsFragment.this.setLoading(false);
                                PaymentDetailsFragment.this.showError(resource.code, resource.message);
                            }
                            break;
                        case SUCCESS:
                            if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "cancelPaymentResponse")) {
                                PaymentDetailsFragment.this.setRequestTag("");
                                PaymentDetailsFragment.this.setLoading(false);
                                PaymentDetailsFragment.this.hideLoading();
                                // Tells other screens that the payment history changed before any
                                // navigation happens.
                                EventBus.getDefault().post(new PaymentHistoryChanged());

                                // Navigation depends on whether either overview screen is present
                                // in the navigator. If neither is, it goes back one step; if
                                // either is, it posts GetVisaStatus and returns to the root.
                                if (!PaymentDetailsFragment.this.getNavigator().hasFragment(TravelerOverviewFragment.Companion.getTag()) && !PaymentDetailsFragment.this.getNavigator().hasFragment(OrderOverviewFragment.Companion.getTAG()))
                                    PaymentDetailsFragment.this.getNavigator().goBack();
                                else {
                                    EventBus.getDefault().post(new GetVisaStatus());
                                    PaymentDetailsFragment.this.getNavigator().popToRoot();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        getViewModel().getRepaymentResult().removeObservers(getViewLifecycleOwner());
        // Repayment uses the tag repaymentCartResponse but toggles only the loading flag and tag,
        // never the loading indicator; success posts MoveToCartInfo and returns to the root.
        getViewModel().getRepaymentResult().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {

                switch (resource.status) {
                    case LOADING:
                        PaymentDetailsFragment.this.setLoading(true);
                        PaymentDetailsFragment.this.setRequestTag("repaymentCartResponse");
                        break;
                    case NOTFOUND:
                    case ERROR:
                        if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "repaymentCartResponse")) {
                            PaymentDetailsFragment.this.setLoading(false);
                            PaymentDetailsFragment.this.setRequestTag("");
                            PaymentDetailsFragment.this.showError(resource.code, resource.message);
                        }
                        break;
                    case SUCCESS:
                        if (PaymentDetailsFragment.this.isLoading() && Intrinsics.areEqual(PaymentDetailsFragment.this.getRequestTag(), "repaymentCartResponse")) {
                            PaymentDetailsFragment.this.setLoading(false);
                            PaymentDetailsFragment.this.setRequestTag("");
                            EventBus.getDefault().post(new MoveToCartInfo());
                            PaymentDetailsFragment.this.getNavigator().popToRoot();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The cart-info request is set 200 ms after the observers are attached. It is skipped if
        // the fragment is no longer added, because requireContext throws when the fragment is
        // detached.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!PaymentDetailsFragment.this.isAdded()) {
                    return;
                }
                CartViewModel model = PaymentDetailsFragment.this.getViewModel();
                Context context = PaymentDetailsFragment.this.requireContext();
                String id = PaymentDetailsFragment.this.getCartId();
                model.setCartInfoRequest(new RequestWithToken<>(context, id));
            }
        }, 200L);
    }

    /**
     * Sets up collapsing of the expandable sections
     */
    public final void initCollapseViews() {
        // Links four expandable sections to header icons: totalsLayout to feesField (labelled
        // payment_information), discountLayout to totalField (payment_summary), feesLayout to
        // couponField (transaction_history) and itemsLayout to discountField (list_orders). Each
        // pair is set up only when the binding and both views exist, and a missing pair does not
        // stop the others.
        CartBinding cartBinding;
        CartBinding titleOwner;
        LabeledTextBinding title;
        ImageView icon;

        if (binding != null && (cartBinding = binding.get()) != null) {
            ExpandableLayout info;
            if ((info = cartBinding.totalsLayout) != null) {
                if (binding != null && (titleOwner = binding.get()) != null) {
                    if ((title = titleOwner.feesField) != null && (icon = title.icon) != null) {
                        CollapseContainerHelper.INSTANCE.initCollapse(info, icon);
                    }
                }
            }
        }

        if (binding != null && (cartBinding = binding.get()) != null) {
            ExpandableLayout info2;
            if ((info2 = cartBinding.discountLayout) != null) {
                if (binding != null && (titleOwner = binding.get()) != null) {
                    if ((title = titleOwner.totalField) != null && (icon = title.icon) != null) {
                        CollapseContainerHelper.INSTANCE.initCollapse(info2, icon);
                    }
                }
            }
        }

        if (binding != null && (cartBinding = binding.get()) != null) {
            ExpandableLayout info3;
            if ((info3 = cartBinding.feesLayout) != null) {
                if (binding != null && (titleOwner = binding.get()) != null) {
                    if ((title = titleOwner.couponField) != null && (icon = title.icon) != null) {
                        CollapseContainerHelper.INSTANCE.initCollapse(info3, icon);
                    }
                }
            }
        }

        if (binding != null && (cartBinding = binding.get()) != null) {
            ExpandableLayout info4;
            if ((info4 = cartBinding.itemsLayout) != null) {
                if (binding != null && (titleOwner = binding.get()) != null) {
                    if ((title = titleOwner.discountField) != null && (icon = title.icon) != null)
                        CollapseContainerHelper.INSTANCE.initCollapse(info4, icon);
                }
            }
        }

    }

    /**
     * Fills each header, row title and button with localized text looked up by key; the clear and
     * checkout buttons receive the payment and cancel labels. Nothing happens if the binding is
     * not set yet, so onCreateView calls this right after storing it.
     */
    public void bindLabels() {
        CartBinding cartBinding;
        AutoClearedValue<CartBinding> bindingValue;
        if ((bindingValue = binding) != null && (cartBinding = bindingValue.get()) != null) {
            cartBinding.feesField.setText(this.getLocalizedText("payment_information"));
            cartBinding.subtotalText.setText(getLocalizedText("description"));
            cartBinding.totalField.setText(this.getLocalizedText("payment_summary"));
            cartBinding.noteField.setTitle(this.getLocalizedText("shipping_fee"));
            cartBinding.shippingText.setText(getLocalizedText("grand_total"));
            cartBinding.promoField.setTitle(this.getLocalizedText("remaining"));
            cartBinding.shippingField.setTitle(this.getLocalizedText("paid"));
            cartBinding.couponField.setText(this.getLocalizedText("transaction_history"));
            cartBinding.discountField.setText(this.getLocalizedText("list_orders"));
            cartBinding.clearButton.setText(getLocalizedText("payment"));
            cartBinding.checkoutButton.setText(getLocalizedText("cancel"));
        }

    }

    /**
     * Called by EventBus on the main thread while the fragment is registered, from onStart to
     * onDestroy. It replaces cartId and reloads the cart info with the new id 200 ms later.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void moveToCartInfo(NewPaymentDetail event) {
        cartId = event.getCartId();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                CartViewModel model = PaymentDetailsFragment.this.getViewModel();
                Context context = PaymentDetailsFragment.this.requireContext();
                String id = PaymentDetailsFragment.this.getCartId();
                model.setCartInfoRequest(new RequestWithToken<>(context, id));
            }
        }, 200L);
    }

    public final void setupToolbar() {
        // The toolbar is looked up by R.id.toolbar inside the view bound as footerDivider, and the
        // cast assumes it is an androidx Toolbar.
        View toolbar = binding.get().footerDivider.findViewById(R.id.toolbar);
        // Sets the back arrow and the title payment_details; clicking the arrow goes through
        // onBackPressed2, the same as a back press.
        initToolbar((Toolbar) toolbar, this.getLocalizedText("payment_details"), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PaymentDetailsFragment.this.onBackPressed2();
            }
        });
    }

    /**
     * The only setter for cartInfo; the cart-info observer calls it on success.
     */
    public final void setCartInfo(CartInfoResponse response) {
        cartInfo = response;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Observers attach only here, after the view and presenter exist, because observeViewModel
        // needs getViewLifecycleOwner and passes the view model to the presenter.
        observeViewModel();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu before the superclass runs, so no items already in it remain on this
        // screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local binding shadows the field. The field receives it wrapped in AutoClearedValue
        // and each later step reads the field, so it must be assigned before bindLabels, the
        // presenter wiring, setupToolbar, the adapters and initCollapseViews.
        CartBinding binding = DataBindingUtil.inflate(inflater, R.layout.payment_details_fragment, container, false, bindingComponent);
        this.binding = new AutoClearedValue<>(this, binding);
        this.bindLabels();
        // The presenter gets the navigator, this fragment and the binding, and is then installed
        // as the layout's click handler.
        this.presenter = new PaymentHistoryPresenter(this.getNavigator());
        PaymentHistoryPresenter createdPresenter = this.presenter;
        if (createdPresenter != null) {
            createdPresenter.setFragment(this);
        }

        PaymentHistoryPresenter bindingPresenter = this.presenter;
        if (bindingPresenter != null) {
            bindingPresenter.setBinding(this.binding);
        }

        CartBinding boundBinding;
        if (this.binding != null && (boundBinding = this.binding.get()) != null) {
            boundBinding.setClickHandler(this.presenter);
        }

        this.setupToolbar();
        // Order taps are forwarded to the presenter with the tapped CartItemData; the position is
        // not used.
        final PaymentOrderAdapter adapter1 = new PaymentOrderAdapter(this.bindingComponent, new ItemClickListener<CartInfoResponse.CartItemData>() {
            @Override
            public final void onItemClick(View view, CartInfoResponse.CartItemData item, Integer position) {
                PaymentHistoryPresenter itemPresenter = PaymentDetailsFragment.this.getPresenter();
                if (itemPresenter != null) {
                    itemPresenter.onItemClick(item);
                }
            }
        });
        // itemsList shows the orders and extrasList the transaction history; both adapters are
        // kept wrapped in AutoClearedValue for getOrdersAdapter and getHistoryAdapter.
        RecyclerView rvListOrders = this.binding.get().itemsList;
        rvListOrders.setAdapter(adapter1);
        this.ordersAdapter = new AutoClearedValue<>(this, adapter1);
        final PriceSummaryAdapter historyAdapter = new PriceSummaryAdapter(this.bindingComponent);
        RecyclerView rvTransactionHistory = this.binding.get().extrasList;
        rvTransactionHistory.setAdapter(historyAdapter);
        this.historyAdapter = new AutoClearedValue<>(this, historyAdapter);
        this.initCollapseViews();
        // Returns the root of the freshly inflated local binding.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregisters only if the fragment is still registered, matching the guarded register in
        // onStart, so registration lasts past onStop until onDestroy.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because the fragment stays registered through onStop;
        // without it, a second onStart would register it twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * Static accessor for the fragment's tag string. The public constructor that takes a marker
     * delegates to the private one and is the one the Companion field uses.
     */
    public static final class Companion {
        public final String getTag() {
            return PaymentDetailsFragment.getTAG$p();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

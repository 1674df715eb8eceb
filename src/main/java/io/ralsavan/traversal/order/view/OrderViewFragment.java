/*
 * Base fragment for an order detail screen. It inflates the order layout, reads the order id from
 * its arguments, shows strings in a RecyclerView and forwards row taps to an OrderActionHandler.
 * Three view models (extra service, cart and profile) are created lazily in this fragment's own
 * ViewModelStore through the owner and store producer pairs. Subclasses supply the layout setup,
 * views, menu and observers. onCreateView fills the binding and adapter before it calls
 * setupLayout, and setupViews runs in onActivityCreated. A chevron toggle flips
 * productInfoExpanded and swaps its arrow and the product info visibility.
 */
package io.ralsavan.traversal.order.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.AbstractOrderDetailBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class OrderViewFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Wraps the list adapter in an AutoClearedValue tied to this fragment; it is assigned in
     * onCreateView and is null before then.
     */
    public AutoClearedValue<OrderItemAdapter> adapter;

    /**
     * Receives product row taps. It must be set through setHandler before the first tap, because
     * the row listener calls it without a null check.
     */
    public OrderActionHandler handler;

    public AutoClearedValue<AbstractOrderDetailBinding> binding;

    /**
     * Created in the constructor but resolved only on the first getValue, so each view model is
     * fetched or created the first time its getter is called.
     */
    private final Lazy extraServiceViewModel;
    private final Lazy cartViewModel;
    private final Lazy profileViewModel;

    /**
     * Shared by the fragment layout and by every row the adapter inflates.
     */
    private DataBindingComponent bindingComponent = new BindingComponent(this);

    /**
     * Stays the empty string when the fragment has no arguments or they hold no "id" entry.
     */
    private String orderId;

    public OrderViewFragment() {
        orderId = "";

        ExtraServiceOwnerProducer extraServiceOwnerProducer = new ExtraServiceOwnerProducer(this);
        // Each view model is scoped to this fragment through the paired owner and store producers.
        // It uses the fragment's default creation extras, and the null factory producer means the
        // default ViewModel factory is used.
        extraServiceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ExtraServiceViewModel.class),
                new ExtraServiceStoreProducer(extraServiceOwnerProducer), this::getDefaultViewModelCreationExtras, null);

        CartOwnerProducer cartOwnerProducer = new CartOwnerProducer(this);
        this.cartViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CartViewModel.class),
                new CartStoreProducer(cartOwnerProducer), this::getDefaultViewModelCreationExtras, null);

        ProfileOwnerProducer profileOwnerProducer = new ProfileOwnerProducer(this);
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                new ProfileStoreProducer(profileOwnerProducer), this::getDefaultViewModelCreationExtras, null);
    }

    private HashMap viewCache;
    /**
     * Starts false. Only the toggle click and setProductInfoExpanded change it.
     */
    private boolean productInfoExpanded;

    public final void setProductInfoExpanded(boolean value) {
        productInfoExpanded = value;
    }

    public final boolean isProductInfoExpanded() {
        return productInfoExpanded;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final ProfileViewModel getProfileViewModel() {
        return ((ProfileViewModel) this.profileViewModel.getValue());
    }

    public final CartViewModel getCartViewModel() {
        return ((CartViewModel) this.cartViewModel.getValue());
    }

    public final ExtraServiceViewModel getExtraServiceViewModel() {
        return ((ExtraServiceViewModel) this.extraServiceViewModel.getValue());
    }

    public final AutoClearedValue<OrderItemAdapter> getAdapter() {
        return adapter;
    }

    public final AutoClearedValue<AbstractOrderDetailBinding> getBinding() {
        return binding;
    }

    /**
     * Reads the "id" string, falling back to "" when the key is missing; without a Bundle the
     * value set in the constructor is kept.
     */
    @Override
    public void readArguments() {
        Bundle extra = getArguments();
        if (extra != null) {
            String orderID = extra.getString("id", "");
            this.orderId = orderID;
        }
    }

    /**
     * Calls the subclass observers in a fixed order: extra services, profile, cart items, then
     * order details.
     */
    public void observeViewModels() {
        observeExtraServices();
        observeProfile();
        observeCartItems();
        observeOrderDetails();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public abstract void setupViews();

    /**
     * setupViews runs before the superclass callback, so subclass view setup is already done when
     * the base fragment's onActivityCreated code runs.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        setupViews();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Clears whatever the menu already holds, so only the items setupMenu adds are shown.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        this.setupMenu();
    }

    public abstract void setupMenu();

    public abstract void setupLayout();

    public final OrderActionHandler getHandler() {
        OrderActionHandler orderActionHandler = this.handler;

        return orderActionHandler;
    }

    public final void setHandler(OrderActionHandler orderActionHandler) {
        this.handler = orderActionHandler;
    }

    /**
     * The steps run in order: inflate, read arguments, store the binding, let the subclass lay
     * out, attach the adapter, then wire the toggle.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        AbstractOrderDetailBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.order_view_fragment, container, false, bindingComponent
        );
        // Arguments are read before setupLayout, so subclass layout code sees the real order id.
        this.readArguments();
        this.binding = new AutoClearedValue<AbstractOrderDetailBinding>(this, binding);
        // Runs after this.binding is assigned, so setupLayout can use getBinding; the adapter
        // field is still null at this point.
        setupLayout();

        // Each row tap is forwarded to the handler together with the tapped view's context.
        OrderItemAdapter adapter = new OrderItemAdapter(this.bindingComponent,
                new ItemClickListener<String>() {
                    @Override
                    public final void onItemClick(@NonNull View v, String product, Integer index) {
                        OrderActionHandler handler = OrderViewFragment.this.getHandler();
                        Context context = v.getContext();
                        handler.onProductItemClick(context, product, index);
                    }
                });

        RecyclerView recyclerView = this.binding.get().rcvTraveler;
        recyclerView.setAdapter(adapter);
        this.adapter = new AutoClearedValue<OrderItemAdapter>(this, adapter);
        // Needs the stored binding, so it must follow the AutoClearedValue assignment above.
        this.setupProductInfoToggle();

        // The local binding and the wrapped one are the same object, so this root is the view the
        // fragment keeps.
        return binding.getRoot();
    }

    /**
     * Each click flips the flag and redraws the arrow from the new value. The image is first set
     * to null and then replaced.
     */
    public final void setupProductInfoToggle() {
        this.binding.get().ivProductInfoToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                OrderViewFragment fragment = OrderViewFragment.this;
                fragment.setProductInfoExpanded(!fragment.isProductInfoExpanded());
                OrderViewFragment.this.getBinding().get().ivProductInfoToggle.setImageDrawable(null);
                // Starting from false, the first click sets the flag to true and shows the down
                // arrow; the next click sets it back to false and shows the up arrow.
                int arrowRes = OrderViewFragment.this.isProductInfoExpanded() ? R.drawable.ic_black_arrow_down : R.drawable.ic_black_arrow_up;
                OrderViewFragment.this.getBinding().get().ivProductInfoToggle.setImageDrawable(
                        ContextCompat.getDrawable(OrderViewFragment.this.requireContext(), arrowRes));
                TextView productInfo = OrderViewFragment.this.getBinding().get().tvProductInfo;
                // The product info text is hidden while the flag is true and shown while it is
                // false.
                productInfo.setVisibility(OrderViewFragment.this.isProductInfoExpanded() ? View.GONE : View.VISIBLE);
            }
        });
    }

    public abstract void observeProfile();

    public abstract void observeExtraServices();

    public abstract void observeCartItems();

    public abstract void observeOrderDetails();

    public abstract void requestTravelerInfo();

    /**
     * Clears the view cache after the superclass has torn the view down. When no cache map exists,
     * nothing happens.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Handles back by popping the top entry from the navigation controller and always reports the
     * event as consumed.
     */
    @Override
    public boolean onBackPressed2() {
        getNavigationController().popTop();
        return true;
    }
}

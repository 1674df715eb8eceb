/*
 * Hosts the cart screen: a two-page ViewPager2 for the cart and saved drafts, tied to a TabLayout
 * whose custom tabs each carry a title and a count badge. onCreateView inflates the binding, then
 * sets up the toolbar, the tabs and the group-item-header observer, whose successful results feed
 * updateTabCounts. While started, the fragment is registered on the default EventBus. Selecting a
 * tab posts refresh events, and incoming events reload counts, refresh cart info, unlock items,
 * open payment details or rewrite the badges. Event-triggered view-model requests are posted to
 * the main looper after a short delay.
 */
package io.ralsavan.traversal.ui.cart;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.viewModels;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.TabsBinding2;
import io.ralsavan.traversal.model.NewsNotification;
import io.ralsavan.traversal.model.apirequest.CartAndItemRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetGroupItemHeaderResponse;
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse;
import io.ralsavan.traversal.model.eventbus.CartUpdated;
import io.ralsavan.traversal.model.eventbus.CartUpdatedAndToPaymentHistory;
import io.ralsavan.traversal.model.eventbus.RefreshDraft;
import io.ralsavan.traversal.model.eventbus.RefreshEvent;
import io.ralsavan.traversal.model.eventbus.ShowShadow;
import io.ralsavan.traversal.model.eventbus.UnlockCart;
import io.ralsavan.traversal.model.eventbus.UpdateCartQuantity;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class CartFragment : BaseFragment() {

    /**
     * Wraps the inflated binding tied to this fragment; get() can yield null, which is why every
     * access below goes through safe calls.
     */
    var binding: AutoClearedValue<TabsBinding2>? = null
    private var cartHandler: CartClickHandler? = null
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters resolve through
     * BindingComponent.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)
    private var viewPager: ViewPager2? = null
    /**
     * Found in setupToolbar and rewritten by onNewNoti; it stays null until the toolbar has been
     * set up.
     */
    private var notificationBadge: TextView? = null
    val viewModel by viewModels<CartViewModel>()

    /**
     * -1 means no tab is preselected; any other value is selected by setupTabs after a 100 ms
     * delay.
     */
    var initialTab: Int = -1
    fun setupToolbar() {
        binding?.let {
            it.get()?.let {
                it.title.text = localizedString("cart")
                it.overlay.findViewById<View>(R.id.separator).visibility = View.GONE
                // The badge is looked up inside the separator view, and tapping that view opens
                // notifications through the navigator.
                notificationBadge = it.separator.findViewById(R.id.tvNumNoti)
                it.separator.setOnClickListener {
                    navigator.showNotifications()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding: TabsBinding2 = DataBindingUtil.inflate(
            inflater,
            R.layout.cart_fragment,
            container,
            false,
            bindingComponent
        )
        // The binding must be assigned before setupToolbar runs, because the toolbar code reads
        // it.
        binding = AutoClearedValue(this, viewBinding)
        setupToolbar()
        cartHandler = CartClickHandler().apply {
            setPresenter(navigator)
            setBinding(this@CartFragment.binding)
            setFragment(this@CartFragment)
        }

        // Gives the layout the click handler, so clear-all taps reach CartClickHandler.
        binding?.get()?.setPresenter(cartHandler)
        viewPager?.removeAllViews()
        viewPager = binding?.get()?.pager
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
        viewPager?.isUserInputEnabled = false
        // With only two pages, a limit of 2 keeps both page fragments alive while switching
        // between them.
        viewPager?.offscreenPageLimit = 2
        // setupTabs dereferences viewPager and the tab layout with !!, so it must run after the
        // pager is assigned.
        setupTabs()
        observeCart()
        return viewBinding.root
    }

    fun observeCart() {
        // Existing observers are cleared first, so repeated calls do not stack duplicate handlers.
        viewModel.groupItemHeader.removeObservers(viewLifecycleOwner)
        viewModel.groupItemHeader.observe(viewLifecycleOwner, Observer {
            // LOADING shows the loader. ERROR and NOTFOUND only hide it. SUCCESS hides it and
            // updates the badges when data is present.
            it?.let { it ->
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        setLoading(true)
                    }
                    ResourceStatus.ERROR -> {
                        setLoading(false)
                    }
                    ResourceStatus.SUCCESS -> {
                        setLoading(false)
                        it.data?.let {
                            updateTabCounts(it)
                        }
                    }
                    ResourceStatus.NOTFOUND -> setLoading(false)
                }
            }
        })
        // Fires the first header-count request after the observer is in place, so the result is
        // not missed.
        viewModel.setGroupItemHeaderRequest(RequestWithToken(""))
        // An unlock (unlockCart) is sent only while its result is observed.
        viewModel.unlockCartResult.observe(viewLifecycleOwner, Observer { })
    }

    fun setupTabs() {
        val adapter = CartPagerAdapter(this)
        viewPager?.adapter = adapter
        // The mediator builds one tab per pager page. Both tabs inflate custom_tabbar, which holds
        // the tvTitle and tvNumNoti views used later. Tab 0 starts bold because it is selected
        // first.
        TabLayoutMediator(binding?.get()?.tabLayout!!, viewPager!!) { tab, position ->
            when (position) {
                1 -> {
                    tab.customView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.custom_tabbar, null)
                    tab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                        this.text = localizedString("saved_drafts")
                    }
                }

                0 -> {
                    tab.customView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.custom_tabbar, null)
                    tab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                        this.text = localizedString("my_cart")
                    }
                    tab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                        this.setTypeface(null, Typeface.BOLD)
                    }

                }
                else -> {

                }


            }

        }.attach()
        this.binding?.get()?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Restores the normal weight on the tab being left, mirroring the bold set in
            // onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                        this.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Asks the newly selected page to refresh through EventBus before the tab is
                // restyled.
                notifyTabSelected(tab.position)
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                    this.setTypeface(null, Typeface.BOLD)
                }
                // The badge is shown unless its text is exactly "0". For example, "3" stays
                // visible and "0" is hidden.
                if (tab.customView?.findViewById<TextView>(R.id.tvNumNoti)?.text == "0")
                    tab.customView?.findViewById<TextView>(R.id.tvNumNoti)?.visibility = View.GONE
                else
                    tab.customView?.findViewById<TextView>(R.id.tvNumNoti)?.visibility = View.VISIBLE


                // ShowShadow is true only when the drafts tab at position 1 is selected.
                EventBus.getDefault().post(
                    ShowShadow(
                        tab.position == 1
                    )
                )

            }
        })
        // Select the requested tab once the tabs have been laid out
        if (initialTab != -1) {
            // Selecting the tab fires onTabSelected, so the same refresh and shadow events follow.
            // If the binding has been cleared by then, nothing happens.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.get()?.let {
                    val tab = it.tabLayout?.getTabAt(initialTab)
                    tab?.select()
                }
            }, 100)
        }
    }

    /**
     * Position 0 posts CartUpdated, which this fragment's newApplication also receives while
     * registered. Position 1 posts RefreshDraft. Other positions post nothing.
     */
    fun notifyTabSelected(position: Int) {
        when (position) {
            0 -> {
                EventBus.getDefault()
                    .post(CartUpdated())
            }
            1 -> {
                EventBus.getDefault()
                    .post(RefreshDraft())
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTabCounts(data: GetGroupItemHeaderResponse) {
        // Each badge update has its own try block, so a failure on one tab is logged and does not
        // stop the other.
        try {
            val total = data.draft
            binding?.get()?.tabLayout?.getTabAt(1)?.customView?.findViewById<TextView>(
                R.id.tvNumNoti
            )?.apply {
                // A null draft count is treated as 0, so the badge is hidden.
                if ((total ?: 0) == 0) {
                    visibility = View.GONE
                } else {
                    if (this.isSelected) {
                        visibility = View.VISIBLE
                    }
                }
                text = total.toString()
            }
        } catch (e: Exception) {
            timber.log.Timber.d("Not found Tab")
        }
        try {
            val total = data.inCart
            binding?.get()?.tabLayout?.getTabAt(0)?.customView?.findViewById<TextView>(
                R.id.tvNumNoti
            )?.apply {
                if (total == 0)
                    visibility = View.GONE
                else {
                    if (this.isSelected)
                        visibility = View.VISIBLE
                }
                text = total.toString()
            }
            // This UpdateCartQuantity is also received by updateCartItem below, which writes the
            // same count into tab 0 again.
            EventBus.getDefault().post(total?.let { UpdateCartQuantity(it) })


        } catch (e: Exception) {
            timber.log.Timber.d("Not found Tab")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newApplication(event: CartUpdated) {
        // If the drafts page is showing, it scrolls back to the cart page before the cart info is
        // refreshed 300 ms later.
        binding?.get()?.pager?.let {
            if (it.currentItem != 0) {
                binding?.get()?.pager?.setCurrentItem(0, true)
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.setMyCartInfoRequest(RequestWithToken(""))
        }, 300)


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewNoti(event: NewsNotification) {
        // Counts below 99 are shown as they are. For example, 5 shows "5", while both 99 and 150
        // show "99+". A count of 0 hides the badge.
        notificationBadge?.text = if (event.number < 99) "${event.number}" else "99+"
        notificationBadge?.visibility = if (event.number == 0)
            View.GONE
        else
            View.VISIBLE
    }

    /**
     * Runs for both showing and hiding: it records the visibility to match, then has the selected
     * tab's page refresh. super is called last.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        setVisibleToUser(isVisibleToUser)
        binding?.get()?.let {
            it.tabLayout?.selectedTabPosition?.let { position ->
                notifyTabSelected(position)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded so a repeated onStart does not register twice. Events are
        // received only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadCart(event: RefreshEvent) {
        // Re-requesting the header counts routes the result through the observeCart observer into
        // updateTabCounts.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.setGroupItemHeaderRequest(RequestWithToken(""))
        }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockCart(event: UnlockCart) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The request pairs the event's cart and item ids.
            viewModel.setUnlockCartRequest(RequestWithToken(CartAndItemRequest(event.cartId, event.itemId)))
        }, 200)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toPaymentHistory(event: CartUpdatedAndToPaymentHistory) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The cart info is refreshed before navigating to the payment details for the event's
            // cart.
            viewModel.setMyCartInfoRequest(RequestWithToken(""))
            navigator.showPaymentDetailsCart(event.cartId)
        }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCartItem(event: UpdateCartQuantity) {
        try {
            val total = event.numOfItem
            binding?.get()?.tabLayout?.getTabAt(0)?.customView?.findViewById<TextView>(
                R.id.tvNumNoti
            )?.apply {
                if (total == 0)
                    visibility = View.GONE
                else {
                    if (this.isSelected)
                        visibility = View.VISIBLE
                }
                text =total.toString()

            }


        } catch (e: Exception) {
            timber.log.Timber.d("Not found Tab")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDraftsItem(event: ListGetDraftItemsResponse) {
        try {
            val total = event.total
            binding?.get()?.tabLayout?.getTabAt(1)?.customView?.findViewById<TextView>(
                R.id.tvNumNoti
            )?.apply {
                if ((total ?: 0) == 0) {
                    visibility = View.GONE
                } else {
                    if (this.isSelected) {
                        visibility = View.VISIBLE
                    }
                }
                text = total.toString()
            }
        } catch (e: Exception) {
            timber.log.Timber.d("Not found Tab")
        }
    }
}

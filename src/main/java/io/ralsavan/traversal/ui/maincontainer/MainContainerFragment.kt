/*
 * Runs the app's four-tab main screen, where a JPTabBar drives a CustomViewPager whose pages come
 * from MainContainerPagerAdapter. onCreateView inflates the binding, sets up the tabs, wires the
 * view-model observers and then builds the pager. The observers turn user-info, avatar,
 * notification and promotion results into loading state, preference writes, a promotion dialog and
 * EventBus posts. Tab changes requested elsewhere arrive as EventBus events on the main thread,
 * often after a short delay. Those changes update currentTab and savedTabIndex, and savedTabIndex
 * is kept in the instance state so the tab can be restored when the view is created again.
 */
package io.ralsavan.traversal.ui.maincontainer

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jpeng.jptabbar.JPTabBar
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.MainContainerBinding
import io.ralsavan.traversal.draftitems.cart.OrdersStatusFragment
import io.ralsavan.traversal.model.NewsNotification
import io.ralsavan.traversal.model.apirequest.GetNotificationsRequest
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.BackClickUnlockCart
import io.ralsavan.traversal.model.eventbus.CallGetLastApp
import io.ralsavan.traversal.model.eventbus.CartUpdated
import io.ralsavan.traversal.model.eventbus.ChangeToVisaStatusEvent
import io.ralsavan.traversal.model.eventbus.GetDraftVisaStatus
import io.ralsavan.traversal.model.eventbus.GetNewInfo
import io.ralsavan.traversal.model.eventbus.GetNews
import io.ralsavan.traversal.model.eventbus.GetSubmittedVisaStatus
import io.ralsavan.traversal.model.eventbus.GetVisaStatus
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.model.eventbus.MoveToFindService
import io.ralsavan.traversal.model.eventbus.MoveToFindVisa
import io.ralsavan.traversal.model.eventbus.PassportRenewPromotion
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.eventbus.ShowShadow
import io.ralsavan.traversal.model.eventbus.UnlockCart
import io.ralsavan.traversal.model.eventbus.UpdateCartQuantity
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.notification.NotificationViewModel
import io.ralsavan.traversal.ui.settings.SettingsFragment
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.CustomViewPager
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements OnBackPressedHandler through onBackPressed2. It registers with EventBus in onStart
 * and stays registered until onDestroy.
 */
class MainContainerFragment : BaseFragment(), SharedPreferenceHelper.Key,
    OnBackPressedHandler {

    /**
     * Passed to DataBindingUtil.inflate, so the layout's binding adapters are resolved through a
     * BindingComponent built with this fragment.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * The binding is read through get() in setupViewPager, in the tab listener and in showShadow.
     */
    lateinit var binding: AutoClearedValue<MainContainerBinding>
    lateinit var handler: MainContainerHandler
    private var tabBar: JPTabBar? = null
    /**
     * Tab order follows the titles set in onCreateView: 0 home, 1 orders, 2 cart, 3 profile.
     */
    private var currentTab = 0
    private var viewPager: CustomViewPager? = null
    private var pagerAdapter: MainContainerPagerAdapter? = null

    private val mainViewModel by viewModels<MainContainerViewModel>()
    private val visaApplyViewModel by viewModels<VisaApplyViewModel>()
    private val notificationViewModel by viewModels<NotificationViewModel>()

    /**
     * A value of -1 means no tab is saved. setupViewPager only re-selects values above 0, so 0 and
     * -1 keep the bar's initial tab.
     */
    private var savedTabIndex: Int = -1
    /**
     * Starts true so the first observeViewModels call runs refreshAccountInfo. It is cleared
     * before that call and set true again by a user-info success when account details were already
     * stored.
     */
    private var needsAccountRefresh : Boolean = true
    /**
     * Holds the last ShowShadow request. The tab listener reads it to decide whether the divider
     * shows on the cart tab.
     */
    private var shadowHidden = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the key written in onSaveInstanceState. The default of -1 applies when the key is
        // missing.
        savedInstanceState?.let {
            savedTabIndex = it.getInt("traversal_tab_selected_index", -1)
        }

        val binding = DataBindingUtil.inflate<MainContainerBinding>(
            inflater,
            R.layout.main_container_fragment,
            container,
            false,
            dataBindingComponent
        )

        this.binding = AutoClearedValue(this, binding)
        // Must exist before observeViewModels, which binds the view models to it.
        handler = MainContainerHandler(hostActivity)

        binding.setContainerHandler(handler)
        tabBar = binding.tabBar

        // Titles, normal icons and selected icons each list four entries in the same order. That
        // position is the tab index used everywhere else, such as 2 for cart.
        tabBar!!.setTitles(
            localizedString("home"),
            localizedString("orders"),
            localizedString("cart"),
            localizedString("profile")
        )
        tabBar!!.setNormalIcons(
            R.drawable.ic_visa_inactive,
            R.drawable.ic_visa_status_inactive,
            R.drawable.ic_cart_inactive,
            R.drawable.ic_profile_inactive
        )
        tabBar!!.setSelectedIcons(
            R.drawable.ic_visa_active,
            R.drawable.ic_visa_status_active,
            R.drawable.ic_cart_active,
            R.drawable.ic_profile_active
        )
        // Called after titles and icons are set so the bar is built with all three lists.
        tabBar!!.generate()

        observeViewModels()

        // Must come after this.binding is assigned, because setupViewPager reads binding.get().
        setupViewPager()
        tabBar!!.setSelectedColor(resources.getColor(R.color.colorPrimary))

        StatusBarHelper.changeStatusBarToPrimary(activity)
        return binding.root
    }

    /**
     * When stored account details have a non-empty givenName, this checks the avatar and posts
     * RefreshEvent. Otherwise it asks the server for user info, but only if saved user info
     * carries an auth token; without a token it does nothing, and the result of a request is
     * handled by the userInfo observer.
     */
    private fun refreshAccountInfo() {
        val userInformation =
            SharedPreferenceHelper.getSaveAccountInformation(context)

        if (userInformation.givenName.isNotEmpty()) {
            userInformation.apply {
                if (profileImageId != null) {
                    val prefImageId = SharedPreferenceHelper.getStringPreference(
                        context,
                        "USER_CURRENT_AVATAR_ID",
                        null
                    )

                    // The image is requested when no avatar id is stored yet or the stored one
                    // differs. For example, stored "a1" and profile "b2" leads to a request and
                    // then "b2" being saved.
                    if (prefImageId == null || prefImageId != profileImageId) {
                        mainViewModel.requestImage(
                            RequestWithToken(
                                requireContext(),
                                profileImageId!!
                            )
                        )

                        // The id is saved right after the request, before the image arrives. A
                        // later call with the same id therefore skips the request even if this one
                        // failed.
                        SharedPreferenceHelper.setPreference(
                            context,
                            "USER_CURRENT_AVATAR_ID",
                            userInformation.profileImageId
                        )
                    }
                }
            }
            EventBus.getDefault().post(RefreshEvent())
        } else {
            val userInfo = SharedPreferenceHelper.getSavedUserInfo(context)
            // The safe call also covers the case where no user info is saved at all.
            if (userInfo?.authToken != null) {
                mainViewModel.requestUserInfo(GetUserInfoRequest(requireContext()))
            }
        }
    }

    /**
     * Each LiveData has its viewLifecycleOwner observers removed before it is observed again, so
     * repeated calls on one view do not stack observers. Every call also fires the notification
     * and promotion requests.
     */
    private fun observeViewModels() {
        handler.bindMainModel(mainViewModel)
        handler.setVisaApplyModel(visaApplyViewModel)

        mainViewModel.userInfo.removeObservers(viewLifecycleOwner)
        mainViewModel.userInfo.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // SUCCESS and ERROR only touch the UI while the view is active. LOADING
                        // below has no such check.
                        if (isViewActive()) {
                            hideLoading()
                            setLoading(false)

                            it.data?.let { userInfo ->
                                userInfo.apply {
                                    if (profileImageId != null) {
                                        val prefImageId = SharedPreferenceHelper.getStringPreference(
                                            context,
                                            "USER_CURRENT_AVATAR_ID",
                                            null
                                        )

                                        // Uses the same avatar-id comparison and save as
                                        // refreshAccountInfo.
                                        if (prefImageId == null || prefImageId != profileImageId) {
                                            mainViewModel.requestImage(
                                                RequestWithToken(
                                                    requireContext(),
                                                    profileImageId!!
                                                )
                                            )

                                            SharedPreferenceHelper.setPreference(
                                                context,
                                                "USER_CURRENT_AVATAR_ID",
                                                userInfo.profileImageId
                                            )
                                        }
                                    }

                                    // Account details already stored: save again and flag another refresh
                                    if (SharedPreferenceHelper.getSaveAccountInformation(context).fullName != null) {
                                        SharedPreferenceHelper.saveAccountInformation(
                                            context,
                                            userInfo
                                        )
                                        // The flag only matters the next time observeViewModels
                                        // runs, which happens when the view is created again.
                                        needsAccountRefresh = true
                                    } else {
                                        SharedPreferenceHelper.saveAccountInformation(
                                            context,
                                            userInfo
                                        )
                                    }
                                }

                                // Posted only when the result carries data. A success without data
                                // changes nothing but the loading state.
                                EventBus.getDefault().post(RefreshEvent())
                            }
                        }
                    }
                    ResourceStatus.ERROR,
                    ResourceStatus.NOTFOUND -> {
                        if (isViewActive()) {
                            hideLoading()
                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }
                    ResourceStatus.LOADING -> {
                        showLoading()
                        setLoading(true)
                    }
                }
            }
        })

        mainViewModel.image.removeObservers(viewLifecycleOwner)
        mainViewModel.image.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        val imageResponse = it.data
                        // The location may be null. RefreshEvent is posted only from the onResult
                        // callback, so listeners redraw after the image bytes have been delivered.
                        ImageHelper.loadImageByQueue(
                            TraversalApp.getRunningContext(),
                            imageResponse?.location,
                            null,
                            object : ResultCallback<ByteArray> {
                                override fun onResult(result: ByteArray) {
                                    EventBus.getDefault().post(RefreshEvent())
                                }
                            })
                    }
                    ResourceStatus.ERROR,
                    ResourceStatus.NOTFOUND -> showError(it.code, it.message)
                    else -> {}
                }
            }
        })

        //Notifications
        notificationViewModel.notificationsResult.removeObservers(viewLifecycleOwner)
        notificationViewModel.notificationsResult.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // Forwards the unread count as NewsNotification. A success without data
                        // posts nothing.
                        it.data?.let { EventBus.getDefault().post(NewsNotification(it.totalUnread)) }
                    }
                    ResourceStatus.ERROR,
                    ResourceStatus.NOTFOUND -> showError(it.code, it.message)
                    else -> {}
                }
            }
        })

        // Runs on every observeViewModels call; later refreshes come from the GetNews event.
        notificationViewModel.fetchNotifications(
            RequestWithToken(
                requireContext(),
                GetNotificationsRequest()
            )
        )

        //Promotions
        mainViewModel.promotion.removeObservers(viewLifecycleOwner)
        mainViewModel.promotion.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        it.data?.let { promotion ->
                            val size = promotion.data?.size ?: 0
                            if (size > 0) {
                                showPromotionDialog()
                            }
                        }
                    }
                    // Errors are dropped with no message; return@Observer only leaves the lambda.
                    ResourceStatus.ERROR,
                    ResourceStatus.NOTFOUND -> return@Observer
                    else -> {}
                }
            }
        })

        // Requested on every observeViewModels call, so the dialog can appear again each time the
        // view is created.
        mainViewModel.requestPromotion("")

        if (needsAccountRefresh) {
            needsAccountRefresh = false
            refreshAccountInfo()
        }
    }

    /**
     * Pages are created with childFragmentManager, so they are children of this fragment.
     */
    private fun setupViewPager() {
        val pager = binding.get().viewPager
        viewPager = pager
        // The limit of 5 exceeds the four pages, so every tab page stays alive once it has been
        // created.
        viewPager?.offscreenPageLimit = 5
        pagerAdapter = MainContainerPagerAdapter(childFragmentManager)
        viewPager?.adapter = pagerAdapter

        // Records the tab for both state fields. The divider follows shadowHidden on the cart tab
        // and is visible on every other tab. The options menu is then rebuilt for the new tab.
        tabBar!!.setTabListener { index ->
            currentTab = index
            savedTabIndex = index
            binding.get().dividerView.visibility = when (index) {
                2 -> if (shadowHidden) View.GONE else View.VISIBLE
                else -> View.VISIBLE
            }
            activity?.supportInvalidateOptionsMenu()
        }

        // Links the bar to the pager so selecting a tab and swiping pages stay in step.
        tabBar!!.setContainer(viewPager)

        // For example, a saved 3 selects the profile tab and page 3. A saved 0 or -1 leaves the
        // pager as built.
        if(savedTabIndex > 0) {
            tabBar!!.setSelectTab(savedTabIndex)
            viewPager?.currentItem = savedTabIndex
        }
    }

    /**
     * The settings fragment, found by tag in the activity's fragment manager, handles back first.
     * Otherwise the first press shows a toast and arms exitPending for 2000 ms, and a second press
     * within that window finishes the activity and ends the process. Every path returns true, so
     * back never falls through to the caller.
     */
    override fun onBackPressed2(): Boolean {
        val settingsFragment =
            requireActivity().supportFragmentManager.findFragmentByTag(SettingsFragment.getTagName()) as? OnBackPressedHandler
        val isHandledBySettingFragment = settingsFragment?.onBackPressed2() ?: false

        if (isHandledBySettingFragment) return true

        if(exitPending) {
            requireActivity().finish()
            System.exit(0)
            return true
        }
        exitPending = true
        Toast.makeText(context, localizedString("exit_msg"), Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ exitPending = false }, 2000)
        return true
    }

    private var exitPending: Boolean = false

    /**
     * After 1000 ms, isSuccess false moves to the cart tab and asks for the draft status.
     * isSuccess true moves to the orders tab and asks for the submitted status. A null isSuccess
     * matches neither branch, so nothing happens. Switches use no animation and are skipped when
     * the tab is already current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceToVisaStatusScreen(changeToVisaStatusEvent: ChangeToVisaStatusEvent) {
        Handler().postDelayed({
            Timber.d("onForceToVisaStatusScreen: ")
            if (changeToVisaStatusEvent.isSuccess == false) {
                if (currentTab != 2) {
                    tabBar!!.setSelectTab(2)
                    viewPager?.setCurrentItem(2, false)
                }
                EventBus.getDefault().post(GetDraftVisaStatus())
            }

            if (changeToVisaStatusEvent.isSuccess == true) {
                if (currentTab != 1) {
                    tabBar!!.setSelectTab(1)
                    viewPager?.setCurrentItem(1, false)
                }
                EventBus.getDefault().post(GetSubmittedVisaStatus())
            }
        }, 1000L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceToVisaStatusScreen(getNewInfo: GetNewInfo) {
        // GetVisaStatus is posted only when the adapter's item at currentTab is an
        // OrdersStatusFragment.
        if (pagerAdapter?.getItem(currentTab) is OrdersStatusFragment) {
            EventBus.getDefault().post(GetVisaStatus())
        }
    }

    /**
     * Returns to the home tab and sets both tab fields directly rather than waiting on the tab
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceToFindService(moveToFindService: MoveToFindService) {
        tabBar!!.setSelectTab(0)
        viewPager?.setCurrentItem(0)
        currentTab = 0
        savedTabIndex = 0
    }

    /**
     * Same home-tab reset as onForceToFindService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceToFindVisa(moveToFindVisa: MoveToFindVisa) {
        tabBar!!.setSelectTab(0)
        viewPager?.setCurrentItem(0)
        currentTab = 0
        savedTabIndex = 0
    }

    /**
     * After 100 ms, sends a request to visaApplyViewModel that is built with TraversalApp's
     * running context rather than this fragment's context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLastGame(callGetLastApp: CallGetLastApp) {
        Handler().postDelayed({
            visaApplyViewModel.setStringRequests(
                RequestWithToken(
                    TraversalApp.getRunningContext(),
                    ""
                )
            )
        }, 100L)
    }

    /**
     * After 100 ms, refetches notifications. The result reaches the notificationsResult observer,
     * which posts NewsNotification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNews(news: GetNews) {
        Handler().postDelayed({
            notificationViewModel.fetchNotifications(
                RequestWithToken(
                    requireContext(),
                    GetNotificationsRequest()
                )
            )
        }, 100L)
    }

    /**
     * After 300 ms, moves to the cart tab unless the pager already shows page 2, then posts
     * CartUpdated in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun moveToCartInfo(moveToCartInfo: MoveToCartInfo) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (viewPager == null || viewPager!!.currentItem != 2) {
                tabBar!!.setSelectTab(2)
                viewPager?.setCurrentItem(2, false)
            }

            EventBus.getDefault().post(CartUpdated())
        }, 300L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCartQuantity(updateCartQuantity: UpdateCartQuantity) {
        // A count of 0 hides the cart badge, and any other count is shown on tab 2.
        if (updateCartQuantity.numOfItem == 0) {
            tabBar?.hideBadge(2)
        } else {
            tabBar?.showBadge(2, updateCartQuantity.numOfItem)
        }
    }

    /**
     * After 300 ms, UnlockCart is posted with the event's cart and item ids. When the cart page is
     * showing, CartUpdated follows 200 ms later, 500 ms after the event, so the cart refreshes
     * after the unlock is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockCart(backClickUnlockCart: BackClickUnlockCart) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (viewPager != null && viewPager!!.currentItem == 2) {
                EventBus.getDefault()
                    .post(UnlockCart(backClickUnlockCart.cartId, backClickUnlockCart.itemId))
                Handler(Looper.getMainLooper()).postDelayed({
                    EventBus.getDefault().post(CartUpdated())
                }, 200L)
            } else {
                EventBus.getDefault()
                    .post(UnlockCart(backClickUnlockCart.cartId, backClickUnlockCart.itemId))
            }
        }, 300L)
    }

    /**
     * Unregistering here rather than in onStop keeps events arriving while the fragment is
     * stopped. The check avoids unregistering a subscriber that never registered.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showShadow(showShadow: ShowShadow){
        // Applies the divider visibility immediately whatever the tab. The tab listener uses
        // shadowHidden to apply its cart rule on the next switch.
        shadowHidden = !showShadow.isShow
        binding.get().dividerView.visibility = if (showShadow.isShow) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground while registration lasts until onDestroy,
        // so the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreateView reads this value back when the fragment is recreated.
        outState.putInt("traversal_tab_selected_index", savedTabIndex)
    }

    /**
     * Shows the promotion dialog with a transparent window background. Because the dialog cannot
     * be cancelled, only the close icon or the promotion image dismisses it, and the image also
     * posts PassportRenewPromotion.
     */
    private fun showPromotionDialog(){
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_promotion)
        dialog.setCancelable(false)

        val mImageView = dialog.findViewById<View>(R.id.ivClose) as ImageView
        mImageView.setOnClickListener {
            dialog.dismiss()
        }

        (dialog.findViewById<View>(R.id.imageView2) as ImageView).setOnClickListener {
            dialog.dismiss()
            EventBus.getDefault().post(PassportRenewPromotion())
        }


        // Any exception while setting the background is swallowed, so the dialog is still shown.
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        dialog.show()
    }

    companion object {
        private val TAG = "MainContainerFragment"

        fun getTag(): String {
            return TAG
        }
    }
}

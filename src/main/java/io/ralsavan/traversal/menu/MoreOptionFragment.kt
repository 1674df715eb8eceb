/*
 * Builds the More tab from the account-settings layout, with a MenuClickHandler as presenter that
 * holds this screen's three view models, localized row labels and the saved account details. Menu
 * rows start requests on those view models, and observeViewModels handles the results. Each result
 * goes through LOADING and then SUCCESS, ERROR or NOTFOUND, and they all share one requestTag:
 * LOADING claims it, and a final status acts only if the tag still matches, then clears it. A
 * RefreshEvent re-reads the saved account. The screen is registered for events from onStart until
 * onDestroy.
 */
package io.ralsavan.traversal.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.AccountSettingsBinding
import io.ralsavan.traversal.databinding.ItemIconBinding
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModel
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarketUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The More tab: the signed-in account and the menu whose rows MenuClickHandler opens. The
 * traveler profile, update check and sign-out rows start requests; their results are handled here
 * while this screen waits for them.
 */
class MoreOptionFragment : BaseFragment() {

    /**
     * One component serves the screen's inflate and each separately bound row, so every binding
     * here uses the same adapters.
     */
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<AccountSettingsBinding>
    /**
     * These are scoped to this fragment, so the handler starts requests on the same instances
     * whose LiveData observeViewModels watches.
     */
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val checkUpdateViewModel by viewModels<CheckUpdateViewModel>()
    private val mainContainerViewModel by viewModels<MainContainerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<AccountSettingsBinding>(
            inflater, R.layout.more_option_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        // The view models are set on the handler before it becomes the presenter, so no click can
        // reach it without them.
        val handler = MenuClickHandler(navigationController)
        handler.profileViewModel = profileViewModel
        handler.checkUpdateViewModel = checkUpdateViewModel
        handler.mainContainerViewModel = mainContainerViewModel
        dataBinding.setPresenter(handler)
        // The world clock and currency exchange rows are outside the screen's binding: each binds its own row.
        for ((row, label) in listOf(R.id.world_clock to "travel_clock", R.id.currency_exchange to "currency_exchange")) {
            // A row whose bind gives null is skipped: it gets no handler and no label.
            DataBindingUtil.bind<ItemIconBinding>(dataBinding.root.findViewById(row), dataBindingComponent)?.run {
                setTravelerItem(handler)
                setLabelText(localize(label))
            }
        }
        bindStrings(dataBinding)
        // This must run after binding is assigned above, because it reads the view through
        // binding.
        refreshAccount()
        observeViewModels()
        return dataBinding.root
    }

    private fun bindStrings(b: AccountSettingsBinding) {
        b.titleText.text = localize("settings")
        b.subtitleText.text = localize("profile")
        b.hintText.text = localize("travel_tools")
        b.valueText.text = localize("support")
        b.firstItem.setLabelText(localize("account_details"))
        b.tenthItem.setLabelText(localize("my_traveler_profile"))
        b.sixthItem.setLabelText(localize("other_traveler_profiles"))
        b.seventhItem.setLabelText(localize("payment_history"))
        b.ninthItem.setLabelText(localize("settings"))
        b.fourthItem.setLabelText(localize("visa_check"))
        b.fifthItem.setLabelText(localize("faq"))
        b.thirdItem.setLabelText(localize("contact_us"))
        b.eighthItem.setLabelText(localize("rate_us"))
        b.secondItem.setLabelText(localize("check_update"))
        b.nameText.text = localize("logout_button")
        // The footer shows this package's versionName from the package manager, not a localized
        // string.
        b.footerText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }

    /**
     * Shows the saved account's name and e-mail.
     */
    private fun refreshAccount() {
        // This runs on create and on every RefreshEvent, re-reading storage each time. A null from
        // get() skips the update.
        binding.get()?.setAccountInformation(SharedPreferenceHelper.getSaveAccountInformation(context))
        binding.get()?.setSaveUserInfo(SharedPreferenceHelper.getSavedUserInfo(context))
    }

    /**
     * Each result is acted on only while this screen waits for it under its request tag, so a
     * result handed again to a new observer does not open its screen twice.
     */
    private fun observeViewModels() {
        profileViewModel.myTravelerProfileResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                    // LOADING takes the tag without checking it, so the latest request wins. For
                    // example, if the profile starts loading and then the update check starts, the
                    // tag becomes "checkUpdate" and the profile's SUCCESS is ignored.
                    requestTag = "myTravelerProfile"
                }
                ResourceStatus.SUCCESS -> if (requestTag == "myTravelerProfile") {
                    showLoading(false)
                    requestTag = ""
                    // Only the first profile in the list is shown, or null if the list is empty or
                    // missing.
                    navigationController.showTravelerProfile(resource.data?.data?.firstOrNull(), true)
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (requestTag == "myTravelerProfile") {
                    showLoading(false)
                    requestTag = ""
                    showError(resource.code, resource.message)
                }
                else -> {}
            }
        }
        checkUpdateViewModel.versionAppResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                    requestTag = "checkUpdate"
                }
                ResourceStatus.SUCCESS -> if (requestTag == "checkUpdate") {
                    showLoading(false)
                    requestTag = ""
                    // The store name comes from the app's channel info, and falls back to the Play
                    // Store key when there is none.
                    val store = TraversalApp.getChannelInfo()?.channel ?: "google_play_store"
                    // The last entry whose channel contains the store name gives the version. For
                    // example, entries [play "39", play "41"] give 41, which is more than 40, so
                    // the update dialog opens. No match gives 40, which shows the latest-version
                    // message.
                    val version = resource.data?.lastOrNull { it.channel.contains(store) }?.version?.toInt() ?: 40
                    // 40 is the version code of this build, as at the splash check.
                    if (version > 40) {
                        // Confirming opens this package's page in the app market.
                        DialogHelper.displayConfirmDialog(context, localize("update_available"), localize("app_update_message"),
                            localize("update"), DialogInterface.OnClickListener { _, _ ->
                                AppMarketUtil.show(requireContext(), requireContext().packageName)
                            })
                    } else {
                        // This message also shows when the server's version equals the build's.
                        DialogHelper.displaySimpleMessage(context, localize("latest_version"))
                    }
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (requestTag == "checkUpdate") {
                    showLoading(false)
                    requestTag = ""
                    showError(resource.code, resource.message)
                }
                else -> {}
            }
        }
        // Only SUCCESS of a logout that this screen saw start clears local state and opens the
        // login screen.
        mainContainerViewModel.logout.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                    requestTag = "logout"
                }
                ResourceStatus.SUCCESS -> if (requestTag == "logout") {
                    showLoading(false)
                    requestTag = ""
                    // Signed out: the token and the drafts go, the e-mail stays for the next sign-in.
                    val info = SharedPreferenceHelper.getSavedUserInfo(context)
                    info.authToken = null
                    SharedPreferenceHelper.saveUserInfo(context, info)
                    SharedPreferenceHelper.removeAllDraftInfo(context)
                    navigationController.navigateToLogin(false, true, false)
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (requestTag == "logout") {
                    showLoading(false)
                    requestTag = ""
                    // A failed logout keeps the token and the drafts, so the user stays signed in.
                    showError(resource.code, resource.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Events are delivered on the main thread, so refreshAccount can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: RefreshEvent) {
        refreshAccount()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, and the check avoids a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering here rather than in onStop keeps refresh events arriving while the screen
        // is stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

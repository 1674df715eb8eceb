/*
 * Shows and edits the signed-in account's details. The starting account comes from
 * SharedPreferenceHelper in onCreate, is bound to the layout, and is handed to a NameEditor that
 * acts as the layout's view model. After onActivityCreated, two ProfileViewModel streams flow
 * through updateAccount. That method saves the account, rebinds it, snapshots it into
 * originalAccount, notifies EventBus subscribers and redraws the round initial avatar. The request
 * tag keeps loading and error handling limited to the update request this fragment marked.
 */
package io.ralsavan.traversal.ui.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.databinding.AccountInfoBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus

class AccountDetailsFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Stays null until onCreateView wraps the inflated binding. It can be read from outside but is
     * assigned only inside this class.
     */
    var binding: AutoClearedValue<AccountInfoBinding>? = null
        private set

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters receive this fragment's
     * component.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    private var currentAccount : AccountInformation? = null
    var originalAccount : AccountInformation? = null
        private set

    private var controller: NameEditor? = null

    companion object {
        private var TAG = "AccountDetailsFragment"
        fun getTag(): String = TAG
    }

    val viewModel: ProfileViewModel by viewModels()


    /**
     * Does nothing when given null. Otherwise it persists the account, then refreshes binding,
     * controller and avatar, so every view of the data agrees.
     */
    private fun updateAccount(nonNullData: AccountInformation?) {
        nonNullData?.let { checkedNonNull ->
            SharedPreferenceHelper.saveAccountInformation(
                context,
                checkedNonNull
            )
            binding?.get()?.setAccountInformation(checkedNonNull)
            // A separate object, so later changes through currentAccount or the controller's
            // reference don't alter this snapshot.
            originalAccount = checkedNonNull.copy()
            controller?.setAccountInfo(checkedNonNull)
            currentAccount = checkedNonNull
            // Posted after saving, so subscribers that react to it can read the new account from
            // preferences.
            EventBus.getDefault().post(RefreshEvent())
            refreshState()
            binding?.get()?.executePendingBindings()

            updateAvatar()
        }
    }

    /**
     * LOADING claims the request tag, and ERROR/NOTFOUND/SUCCESS act only while loading is shown
     * with that tag still set. Results of requests started elsewhere are therefore ignored.
     */
    private fun handleUpdateResponse(resource: Resource<AccountInformation>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                showLoading()
                setRequestTag("handleUpdateUserResponse")
                setRequestRunning(true)
            }

            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                if (isLoading && getRequestTag() == "handleUpdateUserResponse") {
                    hideLoading()
                    setRequestRunning(false)
                    showError(resource.code, resource.message)
                }
            }

            ResourceStatus.SUCCESS -> {
                if (isLoading) {
                    if (getRequestTag() == "handleUpdateUserResponse") {
                        hideLoading()
                        // The tag is cleared on success but not on error, so a later stray result
                        // can't match an idle state with the tag still set.
                        setRequestTag("")
                        setRequestRunning(false)
                        resource.data?.let {
                            // Skips a result equal to the account already held by
                            // accountInfoEvent. The observer on that stream applies that value
                            // through updateAccount anyway.
                            if (it != viewModel.accountInfoEvent.value) {
                                updateAccount(it)
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onBackPressed2(): Boolean {
        hostActivity().navigateBack()
        return true
    }

    fun observeViewModel() {
        controller?.setViewModel(viewModel)

        // Dropping existing observers first keeps a repeated call from registering the same
        // callback twice, which would run updateAccount twice per change.
        viewModel.accountInfoEvent.removeObservers(viewLifecycleOwner)
        viewModel.accountInfoEvent.observe(viewLifecycleOwner, Observer { updateAccount(it) })

        viewModel.userProfileResult.removeObservers(viewLifecycleOwner)
        viewModel.userProfileResult.observe(viewLifecycleOwner, Observer { response -> handleUpdateResponse(response) })

    }

    /**
     * Uses the first character of givenName, or "A" when it is null or empty. For "Maria" this
     * gives "M". The MATERIAL generator derives the colour from that letter, so the same initial
     * always gets the same colour.
     */
    fun updateAvatar() {
        val avatarGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL
        val name = if ((currentAccount?.givenName?.length ?: 0) > 0) {
            currentAccount?.givenName?.get(0).toString()
        } else {
            "A"
        }

        val icon = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(name, avatarGenerator.getColor(name))

        binding?.get()?.avatar?.setImageDrawable(icon)
    }

    fun refreshState() {
    }

    fun setupEditorListener(){
        binding?.get()?.footerToggle?.inputField?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // IME "next": move focus to the given name field and put the cursor at its end
                5 -> {
                    binding?.get()?.toggle?.inputField?.requestFocus()
                    // Posted so the cursor move runs after the focus request has been handled.
                    binding?.get()?.toggle?.inputField?.post {
                        binding?.get()?.toggle?.inputField?.setSelection(binding?.get()?.toggle?.inputField?.getText()?.length?:0)
                    }
                }
            }
            // Every editor action is reported as consumed, including actions other than "next".
            true
        }
    }

    fun bindStrings(){
        binding?.get()?.let {
            it.subtitle.text = getLocalizedString("account_details")
            it.footerText.text = getLocalizedString("account_information")
            it.title.text = getLocalizedString("edit")
            it.footerToggle.setErrorText(getLocalizedString("surname"))
            it.footerToggle.setHint(getLocalizedString("surname_holder"))
            it.toggle.setErrorText(getLocalizedString("given_name"))
            it.toggle.setHint(getLocalizedString("givename_holder"))
            it.toolbar.setHint(getLocalizedString("account_email_address"))
        }
        // Called here so the avatar is drawn as soon as the strings are bound during view
        // creation.
        updateAvatar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing starts here, after onCreateView has created the controller, so
        // controller?.setViewModel reaches a real instance.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded before any view exists, so onCreateView can bind it right away.
        val savedAccount = SharedPreferenceHelper.getSaveAccountInformation(context).copy()

        currentAccount = savedAccount
        // A separate copy, so the two fields never share one instance.
        originalAccount = savedAccount?.copy()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding =
            DataBindingUtil.inflate<AccountInfoBinding>(
                inflater, R.layout.account_details_fragment, container, false,
                dataBindingComponent
            )

        this.binding = AutoClearedValue(this, dataBinding)

        // A new controller is built for each view creation. It receives the account, callback,
        // binding and fragment before being set as the layout's view model.
        controller = NameEditor()
        dataBinding.setAccountInformation(currentAccount)
        controller?.setAccountInfo(currentAccount)

        controller?.setCallback(hostActivity())
        controller?.setBinding(binding)
        controller?.setProfileFragment(this)
        dataBinding.setViewModel(controller)
        refreshState()
        setupToolbar()
        bindStrings()
        setupEditorListener()

        // Called last, after the binding, strings and listeners are all in place.
        controller?.setEditMode(false)

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this);

    }

    fun setupToolbar(){
        // The `!!` relies on setupToolbar running only after onCreateView has assigned binding.
        val toolbar: Toolbar = binding!!.get().divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(
            toolbar,null, R.drawable.ic_arrow_left, View.OnClickListener {
                onBackPressed2()
            })
    }

}

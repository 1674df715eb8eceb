/*
 * Verifies an account with an id taken from the fragment's arguments. onCreateView inflates the
 * badge layout, reads the arguments and shows a loading animation with localized text. It then
 * sets up the toolbar and starts observing the view model's verify result, sending the request
 * half a second later. requestTag links results to this screen's request. LOADING sets the tag.
 * ERROR, NOTFOUND and SUCCESS only act while the fragment is attached and the tag matches, and
 * they clear it first. Success then navigates onward and failure shows the error's code and
 * message.
 */
package io.ralsavan.traversal.statemap

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.BadgeBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue

class VerifyFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Filled only from the "verify_id" argument. If it is null, no request is sent and the badge
     * keeps its loading state.
     */
    var verifyId: String? = null
        private set
    private var bindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Assigned in onCreateView, so any method reading it before then throws.
     */
    lateinit var binding: AutoClearedValue<BadgeBinding>
    val viewModel: LoginWithEmailViewModel by viewModels()

    companion object {
        val TAG: String = "VerifyFragment"
    }

    override fun readArguments() {
        verifyId = arguments?.getString("verify_id")
    }

    override fun onBackPressed(): Boolean {
        navigator.goBack()
        // Returning true marks the back press as handled after navigating back.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu leaves this screen with no option items.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate(inflater,
            R.layout.verify_account_fragment,
            container,
            false,
            bindingComponent) as BadgeBinding
        // This must run before observeAndVerify, because the delayed request reads verifyId.
        readArguments()
        binding = AutoClearedValue(this, dataBinding)
        // Sets the loading drawable that onViewCreated casts to AnimationDrawable and starts.
        binding.get().badgeIcon.setBackgroundResource(R.drawable.activation_loading)
        showActivatingMessage()
        setupToolbar()
        observeAndVerify()
        return dataBinding.root
    }

    fun observeAndVerify() {
        // Removing earlier observers first keeps repeated calls from stacking duplicate handlers
        // on the same result.
        viewModel.verifyAccountResult?.removeObservers(viewLifecycleOwner)
        viewModel.verifyAccountResult?.observe(viewLifecycleOwner, { res: Resource<AccountInformation>? ->
            if (res != null) {
                when (res.status) {
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        // The tag check ignores results this screen did not see start. For
                        // example, a result arriving after the tag was reset to "" is dropped.
                        if (isAttached && requestTag == "verifyAccountResponse") {
                            showLoading(false)
                            requestTag = ""
                            showError(res.code, res.message)
                        }
                    }
                    ResourceStatus.LOADING -> {
                        showLoading(true)
                        // Marks a pending request so that the next ERROR, NOTFOUND or SUCCESS is
                        // handled once.
                        requestTag = "verifyAccountResponse"
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isAttached && requestTag == "verifyAccountResponse") {
                            showLoading(false)
                            requestTag = ""
                            navigator.navigateToNext()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // The request is posted on viewHandler after 500 ms. If verifyId is null, the block does
        // nothing.
        viewHandler.postDelayed({
            verifyId?.let{
                viewModel.verifyAccount(VerifyAccountRequest(it))
            }
        }, 500)
    }

    fun showActivatingMessage() {
        binding.get().badgeText.text = localize("activating_account")
    }

    fun setupToolbar() {
        configureToolbar(binding.get().badgeBackground.findViewById<Toolbar>(R.id.toolbar),
            localize("verify_email"), -1, { _ -> onBackPressed() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.get().badgeIcon.background as AnimationDrawable).start()
    }

    override fun onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView()
    }
}

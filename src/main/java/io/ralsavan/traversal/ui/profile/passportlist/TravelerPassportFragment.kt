/*
 * Lists the passports of the profile whose id SingletonItem holds. onCreateView builds a
 * PassportPresenter as the layout's profile object and an adapter whose row click opens the editor
 * and whose status click sends the renewal e-mail. onActivityCreated sets the toolbar, binds the
 * fragment-scoped ProfileViewModel to the presenter, observes passportsResult and requests the
 * list. The observer acts on a result only while its own request tag is set, then gives the list
 * to both presenter and adapter. While the fragment is started, GetNewInfo on EventBus asks for
 * the list again.
 */
package io.ralsavan.traversal.ui.profile.passportlist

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
import io.ralsavan.traversal.databinding.ProfileBinding
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.GetNewInfo
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the passports of the profile whose id SingletonItem holds. The add row and icon go to the
 * presenter's add choices (scan, photo, typing); a row opens that passport's form and its status
 * asks for a renewal e-mail. A saved or deleted passport (GetNewInfo) reloads the list.
 */
class TravelerPassportFragment : BaseFragment(), OnBackPressedHandler {

    companion object {
        /**
         * Returned by getTag for callers that need this fragment's tag.
         */
        private var TAG = "TravelerPassportFragment"
        fun getTag(): String {
            return TAG
        }
    }

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Scoped to this fragment and shared with the presenter through bindViewModel.
     */
    val viewModel: ProfileViewModel by viewModels()
    lateinit var binding: AutoClearedValue<ProfileBinding>
    lateinit var presenter: PassportPresenter
    /**
     * Null until onCreateView, so the observer reaches it through ?.
     */
    var adapter: AutoClearedValue<PassportAdapter>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<ProfileBinding>(inflater, R.layout.traveler_passport_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        presenter = PassportPresenter(navigator)
        dataBinding.setProfile(presenter)
        dataBinding.nameText.text = getLabel("add_passport")
        // The first listener handles the row and the second the status; the renewal call gets the
        // clicked view's context.
        val listAdapter = PassportAdapter(dataBindingComponent,
            ItemClickListener<Passport> { _, item, _ -> presenter.openPassportEditor(item) },
            ItemClickListener<Passport> { v, item, _ -> presenter.sendRenewPassportEmail(item, v.context) })
        dataBinding.list.adapter = listAdapter
        adapter = AutoClearedValue(this, listAdapter)
        return dataBinding.getRoot()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar(binding.get().divider.findViewById<Toolbar>(R.id.toolbar), getLabel("passport_info"), R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed2()
        })
        // The observer is in place before the request, so the LOADING that sets the request tag is
        // seen.
        observeViewModel()
        requestPassports()
    }

    private fun requestPassports() {
        // The first field is left empty; only the profile id from SingletonItem picks whose
        // passports load.
        viewModel.setPassportsRequest(RequestWithToken(requireContext(), ProfileDetails("", SingletonItem.profileId)))
    }

    private fun observeViewModel() {
        presenter.bindViewModel(viewModel)
        // Removing first keeps a second call from stacking another observer on the same owner.
        viewModel.passportsResult.removeObservers(viewLifecycleOwner)
        viewModel.passportsResult.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        // The tag marks the spinner as this request's. LiveData gives its last
                        // value to a new observer, and a redelivered SUCCESS or ERROR without a
                        // new LOADING fails the check below and is dropped.
                        setRequestTag("getPassportsResponse")
                        showLoading(true)
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isLoading() && getRequestTag() == "getPassportsResponse") {
                            showLoading(false)
                            setRequestTag("")
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isLoading() && getRequestTag() == "getPassportsResponse") {
                            showLoading(false)
                            setRequestTag("")
                            // A missing list counts as empty and clears the rows; the presenter
                            // and adapter get the same list.
                            val passports = resource.data?.data ?: listOf()
                            presenter.setPassports(passports)
                            adapter?.get()?.setItems(passports)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: GetNewInfo) {
        requestPassports()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an object registers twice, hence the check; events posted while
        // stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no event reaches a stopped fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the items other fragments added, so this screen shows no menu entries.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed2(): Boolean {
        // Returning true means back was handled here.
        navigator.popTop()
        return true
    }
}

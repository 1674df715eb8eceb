/*
 * Shows a travel document list built the same way as the membership list: a data-bound recycler
 * layout, a MembershipPresenter given this fragment, its binding and a ProfileViewModel, and a
 * MembershipAdapter whose three row clicks go to the presenter. Deletes are tracked through the
 * view model's deleteMembershipResult, with pendingRequest tying a LOADING state to its ERROR,
 * NOTFOUND or SUCCESS outcome. The fragment also subscribes to RefreshMembership events on
 * EventBus from onStart until onDestroy; each event stores its active flag and triggers a reload.
 * A reload empties the adapter and calls the presenter's refreshList, and it runs only while the
 * fragment is marked visible.
 */
package io.ralsavan.traversal.membership.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.RecyclerListBinding
import io.ralsavan.traversal.model.MembershipInfo
import io.ralsavan.traversal.model.eventbus.RefreshMembership
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TravelDocumentFragment : BaseFragment, OnBackPressedHandler {

    constructor() : super()

    lateinit var handler: MembershipPresenter
    lateinit var binding: AutoClearedValue<RecyclerListBinding>
    var adapter: AutoClearedValue<MembershipAdapter>? = null
        private set
    lateinit var mType: String
    /**
     * Starts true and is changed only when a RefreshMembership event arrives.
     */
    var active: Boolean = true
        private set
    var membershipList: List<MembershipInfo> = ArrayList()
    private var dataBindingComponent : DataBindingComponent = BindingComponent(this)
    val viewModel: ProfileViewModel by viewModels()

    private fun observeMemberResponse() {

        handler.setProfileViewModel(viewModel)
        // Removing earlier observers on this view owner before observing again keeps one observer
        // per view, so a single delete result is not processed twice.
        viewModel.deleteMembershipResult.removeObservers(viewLifecycleOwner)
        viewModel.deleteMembershipResult.observe(viewLifecycleOwner, Observer { resource ->

            if (resource != null) {

                when (resource.status) {

                    ResourceStatus.LOADING -> {

                        // Sets the marker that the ERROR and SUCCESS branches require; each of
                        // them clears it once handled.
                        pendingRequest = "deleteMemberResponse"
                        hideKeyboard()
                        showProgress(true)
                    }

                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {

                        // Nothing is shown unless the fragment is ready and the marker is still
                        // set, so an outcome without a matching LOADING here is ignored.
                        if (isReady()) if (pendingRequest == "deleteMemberResponse") {

                            hideProgress()
                            showProgress(false)
                            showError(resource.code, resource.message)
                            pendingRequest = ""
                            return@Observer
                        }
                    }

                    ResourceStatus.SUCCESS -> {

                        if (isReady()) if (pendingRequest == "deleteMemberResponse") {

                            hideProgress()
                            // Drops the first entry whose id equals the presenter's selectedId
                            // from a copy of the list; ids [2, 5] with selectedId 5 leave [2], and
                            // an unmatched id leaves the list unchanged because remove(null)
                            // removes nothing.
                            membershipList = membershipList.toMutableList().apply {
                                remove(this.firstOrNull() { it.id == handler.selectedId }
                            ) }
                            refreshState(isUserVisible)
                            pendingRequest = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * mType is set only here; the no-argument constructor leaves it uninitialized.
     */
    @SuppressLint("ValidFragment")
    constructor(type: String, listMembership: List<MembershipInfo>): super() {
        this.mType = type
        this.membershipList = listMembership
    }

    override fun onBackPressed2(): Boolean {
        hostActivity.navigateBack()
        return true
    }

    fun setAddMembershipLabel() {
        binding.get().titleText.text = getLocalString("new_travel_document")
    }

    /**
     * With show false nothing happens; otherwise the adapter is emptied and the presenter reloads
     * the list.
     */
    fun refreshState(show: Boolean) {

            if (show) {
                if (binding.get() != null) {
                    adapter?.get()?.setItems(null)
                    handler.refreshList()
                }
                if (activity != null) {
                    activity?.window
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeMemberResponse()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {

        val dataBinding: RecyclerListBinding = DataBindingUtil.inflate(inflater, R.layout.membership_item_fragment, container, false, dataBindingComponent)
        // Wrapped before setAddMembershipLabel, which reads titleText through the binding.
        binding = AutoClearedValue(this, dataBinding)
        setAddMembershipLabel()
        handler = MembershipPresenter(hostActivity).apply { setFragment(this@TravelDocumentFragment) }
        handler.setBinding(binding)
        binding.get().setViewModel(handler)

        // Three row listeners: edit the item, load its logo, and open an options dialog using the
        // clicked view's context.
        val documentAdapter = MembershipAdapter(dataBindingComponent,
                ItemClickListener { _, item, _ -> handler.editMembership(item) },
                ItemClickListener { _, item, _ -> handler.loadLogo(item) },
                ItemClickListener { view, item, _ -> handler.showOptionsDialog(view.context, item) }
            )

        binding.get()?.recyclerView?.adapter = documentAdapter

        adapter = AutoClearedValue(this, documentAdapter)

        setAddMembershipLabel()

        return dataBinding.root
    }

    /**
     * Ends the EventBus subscription that onStart set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        setVisibleToUser(false)
        super.onPause()
    }

    override fun onResume() {
        // Marked visible before refreshState so the reload runs; onPause clears the flag again.
        setVisibleToUser(true)
        refreshState(isUserVisible)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, so this check lets onStart run
        // again after each stop and start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread, so refreshState can touch the adapter and the binding
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toMainScreen(event: RefreshMembership) {
        active = event.isActive()
        refreshState(isUserVisible)
    }
}

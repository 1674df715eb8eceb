/*
 * Shows a membership list screen: the view is inflated from a data-bound recycler layout, a
 * MembershipPresenter receives the fragment, the binding and a ProfileViewModel, and a
 * MembershipListAdapter forwards each row's four kinds of click to that presenter. Deleting goes
 * through the view model's deleteMembershipResult, whose LOADING, ERROR/NOTFOUND and SUCCESS
 * states drive the progress indicator, the error display and the removal of the row from
 * membershipList. pendingRequest ties a LOADING state to its outcome, so an outcome acts only
 * while that marker is still set. Each onResume, and each successful delete while visible, empties
 * the adapter and asks the presenter to filter again.
 */
package io.ralsavan.traversal.membership.ui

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
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue

class MembershipFragment : BaseFragment, OnBackPressedHandler {

    constructor() : super()

    /**
     * Created in onCreateView; observeMemberResponse and refreshState both use it, so they depend
     * on the view having been created first.
     */
    lateinit var handler: MembershipPresenter
    lateinit var binding: AutoClearedValue<RecyclerListBinding>
    var adapter: AutoClearedValue<MembershipListAdapter>? = null
        private set
    lateinit var mType: String
    /**
     * Replaced with a new list on each successful delete rather than changed in place; the
     * two-argument constructor supplies the starting list.
     */
    var membershipList: List<MembershipInfo> = ArrayList()
    /**
     * Built when the fragment is constructed and handed to both the layout inflater and the row
     * adapter.
     */
    private var dataBindingComponent : DataBindingComponent = BindingComponent(this)
    val viewModel: ProfileViewModel by viewModels()

    private fun observeMemberResponse() {

        handler.setViewModel(viewModel)
        // Removing earlier observers on the same view owner keeps a single observer if this runs
        // again for the same view, so one result is not handled twice.
        viewModel.deleteMembershipResult.removeObservers(viewLifecycleOwner)
        viewModel.deleteMembershipResult.observe(viewLifecycleOwner, Observer { resource ->

            if (resource != null) {

                when (resource.status) {

                    ResourceStatus.LOADING -> {

                        // Marks a delete as in flight; the ERROR and SUCCESS branches act only
                        // while this exact marker is set, and each clears it once handled.
                        pendingRequest = "deleteMemberResponse"
                        hideKeyboard()
                        showProgress(true)
                    }

                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {

                        // Outcomes are ignored unless the fragment is ready and the delete marker
                        // is still set; for example, a result delivered after the marker was
                        // cleared does nothing.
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
                            // Removes the first entry whose id equals the presenter's
                            // pendingDeleteId from a copy; with ids [4, 7, 9] and pendingDeleteId
                            // 7 the list becomes [4, 9], and with no match firstOrNull gives null
                            // and the list stays as it was.
                            membershipList = membershipList.toMutableList().apply {
                                remove(this.firstOrNull() { it.id == handler.pendingDeleteId }
                            ) }
                            // Reloads only when the fragment is marked visible.
                            refreshState(isUserVisible)
                            pendingRequest = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * mType is assigned only by this constructor; after the no-argument constructor it stays
     * uninitialized.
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
        binding.get().titleText.text = getLocalString("new_membership")
    }

    /**
     * Does nothing when show is false; otherwise it empties the adapter and asks the presenter to
     * filter memberships by type.
     */
    fun refreshState(show: Boolean) {

            if (show) {
                if (binding.get() != null) {
                    adapter?.get()?.setItems(null)
                    handler.filterMembershipsByType()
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

    /**
     * Clears every menu item, so this screen shows none unless the superclass adds some.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {

        val dataBinding: RecyclerListBinding = DataBindingUtil.inflate(inflater, R.layout.membership_item_fragment, container, false, dataBindingComponent)
        // The binding is wrapped before setAddMembershipLabel, which reads titleText through it.
        binding = AutoClearedValue(this, dataBinding)
        setAddMembershipLabel()
        // The presenter gets this fragment, then the binding, and the layout's viewModel variable
        // is then bound to the presenter.
        handler = MembershipPresenter(hostActivity).apply { setFragment(this@MembershipFragment) }
        handler.setBinding(binding)
        binding.get().setViewModel(handler)

            // Each row listener passes the item, alone or with the clicked view or its context, to
            // the presenter: open it, load its image, copy its membership number, or show its
            // options.
            val listAdapter = MembershipListAdapter(dataBindingComponent,
                 ItemClickListener { _, item, _ -> handler.openMembership(item) },
                 ItemClickListener { v, item, _ -> handler.loadMembershipImage(v, item) },
                 ItemClickListener { v, item, _ -> handler.copyMembershipNumber(v.context, item) },
                 ItemClickListener { v, item, _ -> handler.showItemOptions(v.context, item) }
                )

        binding.get()?.recyclerView?.adapter = listAdapter

        adapter = AutoClearedValue(this, listAdapter)

        setAddMembershipLabel()

        return dataBinding.root
    }

    /**
     * The visibility flag is cleared before pausing, so refreshState calls made while paused skip
     * the reload.
     */
    override fun onPause() {
        setVisibleToUser(false)
        super.onPause()
    }

    override fun onResume() {
        // The flag is set first so that the following refreshState sees the fragment as visible
        // and reloads.
        setVisibleToUser(true)
        refreshState(isUserVisible)
        super.onResume()
    }
}

/*
 * Shows the user's notifications in a pull-to-refresh list. onCreateView inflates the layout, sets
 * up the toolbar, empty text, adapter and refresh listener, then observes notificationsResult
 * before asking for the first load. Each load, whether from the pull gesture or from view
 * creation, puts a new request on NotificationViewModel. The observer turns each resource status
 * into the spinner, an error, or the rows plus the empty message. Back pops the top fragment.
 */
package io.ralsavan.traversal.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.NotificationBinding2
import io.ralsavan.traversal.databinding.RecyclerRefreshBinding
import io.ralsavan.traversal.model.NotificationModel
import io.ralsavan.traversal.model.apirequest.GetNotificationsRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.common.AutoClearedValue

/**
 * The user's notifications, newest first as the server sends them; an unread one shows its dot.
 * Pulling down loads the list again.
 */
class NotificationFragment : BaseFragment(), OnBackPressedHandler {

    companion object {
        val tag = "NotificationFragment"
    }

    /**
     * One binding component serves both the fragment layout and every row the adapter inflates.
     */
    private val bindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Tied to this fragment, so the observer reads it through get() with a null check rather than
     * holding the view.
     */
    lateinit var binding: AutoClearedValue<RecyclerRefreshBinding>
    private val notificationViewModel by viewModels<NotificationViewModel>()

    /**
     * Returning true tells the caller that back was handled here.
     */
    override fun onBackPressed(): Boolean {
        navigator.popTop()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<RecyclerRefreshBinding>(
            inflater, R.layout.notification_fragment, container, false, bindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        initToolbar(dataBinding.emptyView.findViewById<Toolbar>(R.id.toolbar), localizedString("notifications"),
            R.drawable.ic_arrow_left) { onBackPressed() }
        dataBinding.messageView.text = localizedString("no_notifications")
        val adapter = NotificationAdapter(bindingComponent)
        dataBinding.recyclerView.adapter = adapter
        dataBinding.refreshLayout.setOnRefreshListener { loadNotifications() }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; a null result
        // falls into else and changes nothing.
        notificationViewModel.notificationsResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                // Also raised for the first load at view creation, not only for a pull, so the
                // spinner shows either way.
                ResourceStatus.LOADING -> dataBinding.refreshLayout.isRefreshing = true
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    binding.get()?.refreshLayout?.isRefreshing = false
                    showError(result.code, result.message)
                }
                ResourceStatus.SUCCESS -> binding.get()?.let {
                    it.refreshLayout.isRefreshing = false
                    // Rows are replaced, not appended: each fetch asks for the default request
                    // again.
                    adapter.setItems(result.data?.data)
                    // Checked after setItems, so an empty or missing list from the server, giving
                    // zero items, shows the no-notifications text.
                    it.messageView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }
        // Runs on every view creation, so returning to this screen loads the list again.
        loadNotifications()
        return dataBinding.root
    }

    /**
     * requireContext throws if the fragment is detached; the token comes from that context.
     */
    private fun loadNotifications() {
        notificationViewModel.fetchNotifications(RequestWithToken(requireContext(), GetNotificationsRequest().getDefault()))
    }

    private class NotificationAdapter(private val bindingComponent: DataBindingComponent) :
        BaseBindingAdapter<NotificationModel, NotificationBinding2>() {

        override fun bindItem(binding: NotificationBinding2, item: NotificationModel) {
            binding.setNotification(item)
            binding.instructionText.text = item.title
            // INVISIBLE keeps the dot's space, so rows line up whether read or not.
            binding.avatar.visibility = if (item.hasRead) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Inflated with attachToParent false, because RecyclerView attaches each row itself.
         */
        override fun createBinding(parent: ViewGroup): NotificationBinding2 =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.notification_item, parent, false, bindingComponent)
    }
}

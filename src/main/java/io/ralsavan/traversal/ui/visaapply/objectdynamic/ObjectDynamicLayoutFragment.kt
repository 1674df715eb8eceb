/*
 * Screen that lists the repeated entries of one pod and lets the user delete them, submit, or go
 * back. The pod and an enabled flag come from the fragment arguments, and a VisaPodController
 * handles the screen's actions. The list adapter turns each delete click into handler.removePodAt.
 * Some setup waits 300 ms on the main thread: the controller gets this fragment and its binding,
 * the placeholder texts are filled, loading is hidden, and onValueChanged runs. Menu Done or Next
 * submits through the controller, and the back arrow makes it broadcast the change and finish.
 */
package io.ralsavan.traversal.ui.visaapply.objectdynamic

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.ScrollableListBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.parceler.Parcels

class ObjectDynamicLayoutFragment : BaseFragment(), OnBackPressedHandler {



    /**
     * Wrapped in AutoClearedValue so the adapter is tied to this fragment's lifecycle; it stays
     * null until onCreateView runs.
     */
    var adapter: AutoClearedValue<ObjectDynamicAdapter>? = null
        private set
    private var category: String? = null
    /**
     * Set only by loadArguments. If there are no arguments, the first read of pods throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pods: Pods
    var enabled = true
        private set

    lateinit var binding: AutoClearedValue<ScrollableListBinding>
    lateinit var handler: VisaPodController
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)


    /**
     * Must run before the controller and adapter are built in onCreateView, because both read pods
     * and category.
     */
    fun loadArguments() {
        val bundle = arguments
        if (bundle != null) {
            pods = Parcels.unwrap<Pods>(bundle.getParcelable("pods"))
            enabled = bundle.getBoolean("isEnable")
            category = pods.category
        }
    }

    /**
     * Gives the controller this fragment and the binding. It needs the binding from onCreateView,
     * so it is called from the delayed task.
     */
    fun attachPresenter() {
        handler.fragment = this
        handler.binding = binding
    }

    /**
     * The empty text looks up a key made from the pod's subCategory plus "_sub" and inserts it
     * into the sub_category_empty_desc text.
     */
    fun bindPlaceholder() {
        binding.apply {
            get().button.text = localizedString("add_new")

            //show empty string
            get().emptyText.text = localizedString("sub_category_empty_desc", localizedString(pods.subCategory + "_sub"))
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
        val toolbar: Toolbar = binding.get().divider.findViewById(R.id.toolbar)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)

        // The title comes from a string resource named after the pod's name; if that is null or
        // blank, the raw subCategory is used.
        var name = StringHelper.getStringResourceByName(pods.name.toString())
        if (name.isNullOrBlank())
            name = pods.subCategory
        tvTitle.text = name

        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        val ab: ActionBar? = activity.supportActionBar
        ab?.setDisplayHomeAsUpEnabled(false)

        toolbar.setNavigationIcon(ContextCompat.getDrawable(activity,R.drawable.ic_arrow_left))
        // The toolbar arrow uses the same path as the system back press.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the Done action from only_done; the first menu item is then
        // retitled with the localized "done".
        menu.clear()
        inflater.inflate(R.menu.only_done, menu) // add done button
        val item = menu.getItem(0)
        item.title = localizedString("done")
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ScrollableListBinding>(inflater,
                R.layout.object_dynamic_layout_fragment, container, false, dataBindingComponent)
        // Argument loading comes first, since the lines below read pods, category and enabled.
        loadArguments()
        binding = AutoClearedValue(this, dataBinding)
        handler = VisaPodController(navigator)
        handler.setCategory(category)
        binding.get().setState(handler)
        var name = localizedString(pods.name?:"")
        // Each delete click removes the entry at the clicked adapter position through the
        // controller; the group list that is passed in is not used.
        val objectDynamicAdapter = ObjectDynamicAdapter(name, handler, dataBindingComponent, enabled, requireActivity(),
            clickedDeleteListener = object : ItemClickListener<MutableList<Pods>>{
                override fun onItemClick(view: View?, item: MutableList<Pods>?, position: Int) {
                    handler.removePodAt(position)
                }

            })
        binding.get().list.adapter = objectDynamicAdapter
        binding.get().list.isNestedScrollingEnabled = false
        adapter = AutoClearedValue(this, objectDynamicAdapter)
        // Keeps up to 20 off-screen rows bound without recycling them.
        binding.get().list.setItemViewCacheSize(20)
        val mainLooper = Looper.getMainLooper()
        // After 300 ms on the main looper, the controller is attached, placeholders and loading
        // are updated, and onValueChanged runs.
        Handler(mainLooper).postDelayed(
                object : Runnable {
                    override fun run() {
                        attachPresenter()
                        bindPlaceholder()
                        hideLoading()
                        handler.onValueChanged()
                    }
                },
                300L

        )

        return dataBinding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done,
            R.id.action_next -> {
                // Submits only if the click passes the controller's double-click check and this
                // fragment is on top of the navigator. Otherwise the event goes to the superclass.
                if (handler.isNotDoubleClick && navigator.isTopFragment(this)) {
                    setLoading(true)
                    handler.submitOrFinish(requireContext())
                    return true
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true, so the back press counts as handled here.
     */
    override fun onBackPressed(): Boolean {
        handler.broadcastChangeAndFinishCopy()
        return true
    }



    companion object {

        /**
         * Exposes the private TAG read-only.
         */
        val tag: String
            get() = ObjectDynamicLayoutFragment.TAG

        private var TAG = "ObjectDynamicLayoutFragment"
    }
}

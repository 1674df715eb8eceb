/*
 * Shows a form for adding or editing a travel visa on a data-bound layout, with a presenter object
 * that is created anew in each onCreateView. onCreate reads the edit flag and a parceled visa from
 * the arguments. onCreateView inflates the layout, gives the presenter the visa, the binding and a
 * snapshot of the starting state, and starts the text listeners. onActivityCreated then attaches
 * the view model observers and the toolbar. The add, update and delete results share one
 * requestTag field, so only the request that last reported loading drives the screen. Back
 * navigation compares the snapshot with the current visa before leaving.
 */
package io.ralsavan.traversal.ui.profile.visa.status

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.ProfileVisaBinding
import io.ralsavan.traversal.model.TravelVisa
import io.ralsavan.traversal.model.eventbus.GetNewInfo
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.parceler.Parcels
import org.greenrobot.eventbus.EventBus

class AddVisaFragment : BaseFragment(), OnBackPressedHandler {

    companion object {
       var  TAG: String? ="AddVisaFragment"

    }
    /**
     * Compares the string form of the presenter's snapshot with that of the bound visa. Any
     * difference opens a dialog: save runs the presenter's validateAndSave, and leave goes back to
     * the list. When they match, it leaves at once. It returns true in both cases, so the back
     * press counts as handled here.
     */
    override fun onBackPressed(): Boolean {
        val originalText = StringHelper.exposeModelToString(presenter?.originalVisa)
        val currentText = StringHelper.exposeModelToString(binding.get().visa)
        if (originalText != currentText) {

            DialogHelper.displayConfirmDialog(context, null, localize("save_your_changes"),
                localize("save"), localize("leave"), localize("cancel"),
                DialogInterface.OnClickListener { dialog, which -> presenter!!.validateAndSave(requireContext()) },
                DialogInterface.OnClickListener { dialog, which ->
                    navigationController.navigateBackToList()
                })
        } else {
            navigationController.navigateBackToList()
        }
        return true
    }

    /**
     * Scoped to this fragment through the viewModels delegate, and shared with the presenter in
     * bindObservers.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are built with this
     * fragment.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)
    private var textListener: EditTextFilledListener<*>? = null
    internal lateinit var binding: AutoClearedValue<ProfileVisaBinding>
    /**
     * Replaced on every onCreateView, so it belongs to the current view and not to the fragment as
     * a whole.
     */
    private var presenter: VisaEditFragment? = null
    private var visa: TravelVisa? = null
    /**
     * Written only in onCreate from the "isEdit" argument. It stays false when there are no
     * arguments.
     */
    var isEdit: Boolean = false
        private set


    /**
     * Dereferences presenter with !!, so it must run after onCreateView has created it;
     * onActivityCreated keeps that order.
     */
    private fun bindObservers() {
        presenter!!.viewModel = viewModel
        presenter!!.navigationController = navigationController
        // Removing before observing keeps a single observer per stream if this method runs again
        // for the same view.
        viewModel.addVisaResult.removeObservers(viewLifecycleOwner)
        viewModel.addVisaResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (it.status) {

                    Status.LOADING -> {
                        // requestTag is shared by all three result streams. For example, after an
                        // update reports loading, the tag is "updateVisaResponse", and the add and
                        // delete branches below then ignore their error and success results.
                        requestTag = "addVisaResponse"
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR -> {

                        // Results are acted on only while the base class reports the view alive
                        // and this stream owns the tag.
                        if (isViewAlive && requestTag == "addVisaResponse") {
                            hideLoading()

                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }

                    Status.NOTFOUND -> {
                        if (isViewAlive && requestTag == "addVisaResponse") {
                            hideLoading()
                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }
                    // On success the loading flag is not reset here. A GetNewInfo event is posted
                    // on the default EventBus for its subscribers, and the screen navigates back.
                    Status.SUCCESS -> {
                        if (isViewAlive && requestTag == "addVisaResponse") {
                            hideLoading()

                            EventBus.getDefault().post(GetNewInfo())
                            navigationController.navigateBack()

                        }
                    }
                }
            }
        })

        // Same loading, error and success handling as the add stream, keyed to
        // "updateVisaResponse".
        viewModel.updateVisaResult.removeObservers(viewLifecycleOwner)
        viewModel.updateVisaResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (it.status) {

                    Status.LOADING -> {
                        requestTag = "updateVisaResponse"
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR -> {

                        if (isViewAlive && requestTag == "updateVisaResponse") {
                            hideLoading()

                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }

                    Status.NOTFOUND -> {
                        if (isViewAlive && requestTag == "updateVisaResponse") {
                            hideLoading()
                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isViewAlive && requestTag == "updateVisaResponse") {
                            hideLoading()

                            EventBus.getDefault().post(GetNewInfo())
                            navigationController.navigateBack()

                        }
                    }
                }
            }

        })

        // Same pattern again for deletion, keyed to "deleteVisaResponse".
        viewModel.deleteVisaResult.removeObservers(viewLifecycleOwner)
        viewModel.deleteVisaResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (it.status) {

                    Status.LOADING -> {
                        requestTag = "deleteVisaResponse"
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR -> {

                        if (isViewAlive && requestTag == "deleteVisaResponse") {
                            hideLoading()

                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }

                    Status.NOTFOUND -> {
                        if (isViewAlive && requestTag == "deleteVisaResponse") {
                            hideLoading()
                            setLoading(false)
                            showError(it.code, it.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isViewAlive && requestTag == "deleteVisaResponse") {
                            hideLoading()

                            EventBus.getDefault().post(GetNewInfo())
                            navigationController.navigateBack()

                        }
                    }
                }
            }

        })
    }

    /**
     * Watches the five input fields. The submit button is enabled from presenter.hasChanges only
     * when both the snapshot and the bound visa exist; a null presenter gives false. Before
     * populateVisa has set a snapshot, updates leave the button alone.
     */
    fun setupTextListeners() {

        val inputs = ArrayList<TextView>()
        inputs.add(binding.get().secondInput.inputField)
        inputs.add(binding.get().firstInput.inputField)
        inputs.add(binding.get().fifthInput.inputField)
        inputs.add(binding.get().fourthInput.inputField)
        inputs.add(binding.get().thirdInput.inputField)

        val listener = EditTextFilledListener.newInstance(inputs, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
             if (presenter?.originalVisa!=null){
                 if (binding.get().visa!=null){
                     binding.get().submitButton.isEnabled  = presenter?.hasChanges() ?: false
                 }
                 }
            }
        })
        // The started listener is kept here and also handed to the presenter, so both refer to the
        // same instance.
        val startedListener = listener.startListener()
        textListener = startedListener

        presenter?.filledListener = startedListener
    }

    /**
     * Each input gets its field name through setError and its prompt through setHint. titleText
     * gets the delete label, and onActivityCreated shows it only in edit mode.
     */
    fun setupLabels() {
        binding.get().apply {
            detailText.text = localize("add_visa")
            subtitleText.text = localize("edit")
            firstInput.setError(localize("country"))
            firstInput.setHint(localize("choose_from_list"))
            thirdInput.setError(localize("number_of_entries"))
            thirdInput.setHint(localize("choose_from_list"))
            fifthInput.setError(localize("visa_type"))
            fifthInput.setHint(localize("choose_from_list"))
            secondInput.setError(localize("expiration_date"))
            secondInput.setHint(localize("select_a_date"))
            fourthInput.setError(localize("issue_date"))
            fourthInput.setHint(localize("select_a_date"))
            titleText.text = localize("delete_visa")
            submitButton.text = localize("save")
        }
    }

    /**
     * In add mode the baseline is a blank TravelVisa. In edit mode it is a copy of the bound visa,
     * taken before any input. It must run after setVisa, because it reads the visa from the
     * binding.
     */
    fun populateVisa() {

        presenter!!.originalVisa = if (!isEdit) {
            TravelVisa()
        } else {
            binding.get().visa?.copy()
        }
    }

    /**
     * Edit mode swaps the heading, shows the delete title and calls the presenter's setEditMode
     * with false. Add mode hides the subtitle with INVISIBLE, which keeps its space, and removes
     * the title with GONE.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindObservers()
        val toolbar = binding.get().separatorView.findViewById<View>(R.id.toolbar) as Toolbar
        setupToolbar(toolbar, null, R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
        // isEdit is already fixed by onCreate at this point.
        if (isEdit) {
            binding.get().detailText.text = localize("edit_visa")
            binding.get().titleText.visibility = View.VISIBLE
            presenter?.setEditMode(false)
        } else {
            binding.get().subtitleText.visibility = View.INVISIBLE
            binding.get().detailText.text = localize("add_visa")
            binding.get().titleText.visibility = View.GONE
        }
    }

    /**
     * When arguments exist but carry no "visa", an empty TravelVisa is used instead, so visa is
     * non-null from here on. Without arguments, visa stays null and isEdit stays false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isEdit = requireArguments().getBoolean("isEdit",false)
            visa = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("visa"))


            if (visa == null) {
                visa = TravelVisa()
            }

            visa?.copy()
        }

    }

    /**
     * Clears the menu before the base call, so this screen adds no items of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The order of steps matters. Labels are set first, then the presenter and visa are bound,
     * then the presenter gets its fields. populateVisa needs the bound visa, and the text
     * listeners need the presenter. The fragment registers itself as the presenter's formValidator
     * last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<ProfileVisaBinding>(inflater, R.layout.add_visa_fragment,
            container, false, bindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        presenter  = VisaEditFragment()
        setupLabels()
        binding.get().setPresenter(presenter)
        binding.get().setVisa(visa)
        presenter!!.visa = visa
        presenter!!.binding = binding
        populateVisa()
        setupTextListeners()
        presenter!!.formValidator = this


        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

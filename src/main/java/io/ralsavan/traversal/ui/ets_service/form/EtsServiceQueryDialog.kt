/*
 * Shows a bottom sheet that asks which kind of travel service the user wants and reports the
 * answer through EventBus rather than a callback. onCreateView inflates the layout with a
 * BindingComponent and wraps it in AutoClearedValue. setupViews then fills in the localized texts
 * and attaches the listeners. Checking a radio option enables the search button, which posts
 * QueryService with a string from ExtraServiceType. The close icon posts DismissQuery and closes
 * the sheet 200 ms later.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.EtsServiceQueryBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.eventbus.DismissQuery
import io.ralsavan.traversal.model.eventbus.QueryService
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus

class EtsServiceQueryDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, and setupViews reads it right after.
     */
    lateinit var binding: AutoClearedValue<EtsServiceQueryBinding>

    private var bindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Assigned in onCreateDialog; dismissWithQuery later passes it to onDismiss.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Assigned only when the dialog is shown.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setDismissWithAnimation(true)
        // Once shown, the sheet container is found by design_bottom_sheet and made hideable,
        // starting collapsed.
        dialog.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            behavior = bottomSheet?.let { BottomSheetBehavior.from(it) } as BottomSheetBehavior<View>
            behavior.setHideable(true)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        // Dismissing the dialog by any route goes through this fragment's onDismiss.
        dialog.setOnDismissListener {
            onDismiss(it)
        }
        return dialog
    }

    // Notify listeners first, then dismiss after a short delay
    fun dismissWithQuery() {
        EventBus.getDefault().post(DismissQuery(false, false))
        // A main-looper Handler makes the delayed onDismiss run on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            onDismiss(dialog)
        }, 200L)
    }

    fun setupViews() {
        binding.get().apply {
            subtitleText.text = TraversalApp.localizedString("find_travel_services")
            titleText.text = TraversalApp.localizedString("what_are_you_looking_for")
            thirdRadio.text = TraversalApp.localizedString("passport_services")
            firstRadio.text = TraversalApp.localizedString("airport_services")
            searchButton.text = TraversalApp.localizedString("next_button")
            secondRadio.apply {
                // Text is still assigned, but only the first and third options are visible.
                visibility = View.GONE
                text = TraversalApp.localizedString("interview_services")
            }
            iconView.setOnClickListener {
                dismissWithQuery()
            }
            // Both listeners hold the binding itself, not the fragment.
            searchButton.setOnClickListener(QueryServiceClickListener(this))
            radioGroup.setOnCheckedChangeListener(EnableNextOnCheckListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<EtsServiceQueryBinding>(
            inflater,
            R.layout.query_ets_service_bottom_sheet_fragment,
            container,
            false,
            bindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)
        setupViews()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class QueryServiceClickListener(
        private val binding: EtsServiceQueryBinding
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // A checked third option (passport services) maps to index 1, and any other state maps
            // to index 0.
            val serviceText = if(binding.thirdRadio.isChecked) {
                ExtraServiceType.INSTANCE.stringArray[1]
            } else {
                ExtraServiceType.INSTANCE.stringArray[0]
            }
            EventBus.getDefault().post(QueryService(serviceText))
        }
    }

    private class EnableNextOnCheckListener(
        private val binding: EtsServiceQueryBinding
    ) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Any check change enables the button, and nothing here disables it again.
            binding.searchButton.isEnabled = true
        }
    }
}

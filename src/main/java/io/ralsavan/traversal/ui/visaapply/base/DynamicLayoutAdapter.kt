package io.ralsavan.traversal.ui.visaapply.base

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.PodFormBinding
import io.ralsavan.traversal.databinding.PodsBinding2
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.databinding.PodsPhotoBinding
import io.ralsavan.traversal.databinding.PodsSelectBinding
import io.ralsavan.traversal.databinding.TextInputBinding5
import io.ralsavan.traversal.databinding.TextInputFormBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.ClickPresenter
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.Constants

/**
 * Lays out a form's pods, one field per pod, in the field layout its format calls for: typed
 * text, a picker (a list, a date, a country, an airport, a state ...), a yes/no choice, one or
 * several uploaded images, or a height. Each field shows the pod's name, value and error; edits
 * and taps go to the handler's onSingleClickWithBinding, which keeps the value in the pod. The
 * bindings made are added to bindings when it is a mutable list, so a form can reach every field.
 */
class DynamicLayoutAdapter<T : Pods>(
    private var items: List<T>,
    private val handler: ClickGuard,
    private val dataBindingComponent: DataBindingComponent,
    private val isEnabled: Boolean = true,
    private val activity: Activity,
    private val bindings: List<ViewDataBinding> = ArrayList()
) : RecyclerView.Adapter<DynamicLayoutAdapter.FieldHolder>() {

    class FieldHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Fields that already hand their typing on; each gets one watcher for all its binds. */
    private val followedFields = HashSet<EditText>()

    fun setItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = layoutOf(items[position].format)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false, dataBindingComponent)
        (bindings as? MutableList<ViewDataBinding>)?.add(binding)
        return FieldHolder(binding)
    }

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        bind(holder.binding, items[position])
        holder.binding.executePendingBindings()
    }

    private fun bind(binding: ViewDataBinding, pods: Pods) {
        val title = StringHelper.getStringResourceByName(pods.name) ?: pods.name
        // a date or a list option with no display text yet (filled from a search, a profile or a scan) shows as the review shows it
        val value = pods.valueDisplay ?: when (pods.format) {
            TypeFrontEnd.picker_date.name, TypeFrontEnd.picker_datetime.name -> (pods.value as? String)?.let {
                DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7, DateTimeHelper.normalizeUtcDateTimeString(it),
                    if (pods.format == TypeFrontEnd.picker_date.name) DateTimeHelper.DATE_FORMAT_2 else DateTimeHelper.DATE_TIME_FORMAT_1)
            }
            TypeFrontEnd.list.name -> (pods.value as? String)?.let { StringHelper.getStringResourceByName(it) }
            else -> pods.value?.toString()
        }
        when (binding) {
            is TextInputFormBinding -> {
                binding.setHint(title)
                binding.setText(value)
                binding.setRequired(!pods.optional)
                binding.setEnabledFlag(!isEnabled)
                binding.setFocusableFlag(!isEnabled)
                binding.setClickableFlag(false)
                binding.setVisibleFlag(true)
                binding.setError(pods.error)
                binding.setStatus(handler)
                binding.setInputType(pods.limitLength ?: 0)
                binding.inputField.inputType = when (pods.format) {
                    TypeFrontEnd.input_number.name, TypeFrontEnd.input_usa_ssn.name -> InputType.TYPE_CLASS_NUMBER
                    TypeFrontEnd.input_email.name -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    TypeFrontEnd.input_paragraph.name -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    else -> InputType.TYPE_CLASS_TEXT
                }
                followTyping(binding.inputField, binding, pods)
            }
            is TextInputBinding5 -> {
                binding.setPlaceholder(title)
                binding.setHintText(value)
                binding.setEditable(!isEnabled)
                binding.countryCodeInput.registerCarrierNumberEditText(binding.inputField)
                // A number already given picks its country's code, so it reads back unchanged.
                binding.inputField.tag = null
                (pods.value as? String)?.takeIf { it.isNotEmpty() }?.let { binding.countryCodeInput.fullNumber = it }
                followTyping(binding.inputField, binding, pods)
            }
            is PodsFormBinding -> {
                binding.setParentBinding(binding)
                binding.setPods(pods)
                binding.setLabel(value)
                binding.setHint(title)
                binding.setEnabled(isEnabled)
                binding.setVisaInfo(handler)
            }
            is PodsSelectBinding -> {
                binding.setOther(binding)
                binding.setPods(pods)
                binding.setText(title)
                binding.setEnabled(isEnabled)
                binding.setChecked(pods.value == true)
                binding.setSelectedIndex(when (pods.value) { true -> 0; false -> 1; else -> null })
                binding.setPresenter(ClickPresenter { view, other, p -> handler.onSingleClickWithBinding(view, other ?: binding, p) })
            }
            is PodsBinding2 -> {
                binding.setParentBinding(binding)
                binding.setPods(pods)
                binding.setTitle(title)
                binding.setEnabled(isEnabled)
                binding.setClickHandler(handler)
                val url = pods.value as? String
                binding.setSelected(!url.isNullOrEmpty())
                if (!url.isNullOrEmpty()) ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), url, binding.iconImage) {}
            }
            is PodsPhotoBinding -> {
                binding.setParentBinding(binding)
                binding.setPods(pods)
                binding.setCaption(title)
                binding.setCount((pods.value as? List<*>)?.size ?: 0)
                // the flag is read back as isSelected, which the photo pickers take as read only
                binding.setEnabledFlag(!isEnabled)
                binding.setVisibleFlag(true)
                binding.setStatus(handler)
            }
            is PodFormBinding -> {
                binding.setNestedBinding(binding)
                binding.setPods(pods)
                // the title in the field's label; the feet and inches of a height (6ft.0in.) in the
                // boxes the height picker fills (titleText, subtitleText)
                binding.labelView.text = title
                val height = (pods.value as? String)?.removeSuffix(Constants.INCH_IN_WORD)?.split(Constants.FEET_IN_WORD)
                binding.setTitleText(height?.getOrNull(0))
                binding.setSubtitleText(height?.getOrNull(1))
                binding.setErrorText(pods.error)
                binding.setEnabled(isEnabled)
                binding.setVisible(true)
                binding.setPresenter(handler)
            }
        }
    }

    /** Hands what is typed in the field to the handler, for the pod the field shows now: rows are reused. */
    private fun followTyping(inputField: EditText, binding: ViewDataBinding, pods: Pods) {
        inputField.tag = pods
        if (!followedFields.add(inputField)) return
        inputField.doAfterTextChanged {
            val shown = inputField.tag as? Pods
            if (shown != null && (shown.valueDisplay ?: shown.value?.toString() ?: "") != it.toString()) {
                handler.onSingleClickWithBinding(inputField, binding, shown)
            }
        }
    }

    companion object {
        /** The field layout of a pod format; a format not listed is picked like a list. */
        fun layoutOf(format: String?): Int = when (format) {
            TypeFrontEnd.input.name, TypeFrontEnd.input_email.name, TypeFrontEnd.input_paragraph.name,
            TypeFrontEnd.input_usa_ssn.name, TypeFrontEnd.input_alphabet.name, TypeFrontEnd.input_number.name,
            TypeFrontEnd.input_alphabet_number.name, TypeFrontEnd.question_input.name -> R.layout.input_by_text_with_title
            TypeFrontEnd.input_phone.name -> R.layout.input_by_phone_with_title
            TypeFrontEnd.boolean_.name, TypeFrontEnd.switch_.name -> R.layout.input_by_question_boolean
            TypeFrontEnd.upload_file.name -> R.layout.input_by_image
            TypeFrontEnd.upload_files.name -> R.layout.input_by_images
            TypeFrontEnd.input_height_usa.name -> R.layout.input_by_height
            else -> R.layout.input_by_select_field_return_data
        }
    }
}

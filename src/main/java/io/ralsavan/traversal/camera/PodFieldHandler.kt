/*
 * Turns clicks on dynamic form fields (Pods) into value changes. The click handler reads the
 * field's `format` string and either copies typed text straight into `value`/`valueDisplay`, or
 * opens a dialog, picker or navigator screen whose callback writes the result later. Each path
 * clears the field's server error and, when it applies, its required error, then calls the
 * `onUpdated` hook; the `onValueChanged` hook fires only when other fields were reset or filled as
 * a side effect. `category2`, `subCategory2` and `podList` are shared state that
 * `getPodWithOptionChoice` uses to flatten the field tree into the fields shown for the current
 * category, and the field lookups in the pickers depend on it. `navigationController` must be
 * assigned before any click that opens a screen, and companion helpers style visa-status views.
 */
package io.ralsavan.traversal.camera

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.MembershipType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.RangeModel
import io.ralsavan.traversal.model.SpecialCase
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.State
import io.ralsavan.traversal.model.TypeDynamic
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apiresponse.AirlineResponse
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.apiresponse.ListPresignedResponse
import io.ralsavan.traversal.model.apiresponse.ProviderResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.databinding.AbstractTextInputBinding
import io.ralsavan.traversal.databinding.PodFormBinding
import io.ralsavan.traversal.databinding.PodsBinding2
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.databinding.PodsFormBinding2
import io.ralsavan.traversal.databinding.PodsPhotoBinding
import io.ralsavan.traversal.databinding.PodsSelectBinding
import io.ralsavan.traversal.databinding.TagPodsBinding
import io.ralsavan.traversal.databinding.TextInputBinding
import io.ralsavan.traversal.databinding.TextInputBinding2
import io.ralsavan.traversal.databinding.TextInputBinding5
import io.ralsavan.traversal.databinding.TextInputFormBinding
import io.ralsavan.traversal.databinding.TextInputFormBinding2
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.DataMapping
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar

/**
 * `ClickGuard` calls `onSingleClickWithBinding`, which is the entry point. Subclasses customise
 * behaviour through the open hooks `onValueChanged`, `onUpdated`, `handleListInputAlphabet` and
 * `getListCategoryByOrder`. In this class those hooks do nothing or return an empty list, so all
 * refresh work is up to the subclass.
 */
open class PodFieldHandler : ClickGuard() {

    /**
     * Current form category. When it is non-null, `getPodWithOptionChoice` and the collectors keep
     * only fields whose category matches it case-insensitively. `setOptionValue` instead compares
     * child categories to it with exact equality.
     */
    var category2:String? = null
    /**
     * Optional subcategory filter. Null accepts every subcategory, and the `onlyEnabled` flag in
     * the lookups also bypasses it.
     */
    var subCategory2:String? = null
    /**
     * Default field list walked by `getPodWithOptionChoice` when no list is passed. While it is
     * null, every lookup returns an empty list.
     */
    private var podList: List<Pods>? = null
    /**
     * `lateinit`, so it must be set before any click that navigates. Reading it earlier throws
     * `UninitializedPropertyAccessException`. Country, state, airline, airport, upload and
     * traveler fields all use it.
     */
    lateinit var navigationController: FragmentNavigator
    fun setCategory(category: String?) {
        this.category2 = category
    }

    fun setSubCategory(subCategory: String?) {
        this.subCategory2 = subCategory
    }

    fun setPodList(podList: List<Pods>?) {
        this.podList = podList
    }

    /**
     * Called after a change that cleared or filled other fields: option children in the current
     * category, the state after a country change, the flight prefix after an airline change, and
     * every `uploadFiles` result. The base version does nothing.
     */
    open fun onValueChanged(){

    }
    /**
     * Called after nearly every edit and after picker dismissal or cancellation, including when
     * nothing was saved. The base version does nothing.
     */
    open fun onUpdated(){

    }
    /**
     * Dispatches on `pods.format` by comparing it with `TypeFrontEnd` enum names. Only the text,
     * phone, switch and boolean branches fall through to the `onUpdated` call at the end. The
     * list, height and delegated branches return early and leave `onUpdated` to their own
     * callbacks. A binding type a branch does not handle also returns early, so nothing is saved
     * and no hook runs.
     */
    override fun onSingleClickWithBinding(v: View, binding: ViewDataBinding, pods: Pods) {
        val context = v.context
        val format = pods.format
        // All eight text-like formats share one branch. The binding type, not the format, decides
        // which view fields hold the text, the label and the instruction.
        if(format == TypeFrontEnd.input.name || format == TypeFrontEnd.input_paragraph.name || format == TypeFrontEnd.input_email.name || format ==
                TypeFrontEnd.question_input.name || format == TypeFrontEnd.input_number.name || format == TypeFrontEnd.input_usa_ssn.name
                || format == TypeFrontEnd.input_alphabet_number.name || format == TypeFrontEnd.input_alphabet.name ){
            if(binding is TextInputBinding2){
                val value = binding.inputField.text.toString()
                // The error is cleared only when it equals the localized `value_is_required`
                // message and the field now has text. Other validation errors stay until they are
                // revalidated elsewhere, while `serverErrorCode` is always reset.
                if(pods.error == TraversalApp.localizedString("value_is_required") && value.isNotEmpty()){
                    TextInputHelper.setMessage(binding.labelView,binding.inputField,binding.instructionView)
                    pods.error = null
                }
                pods.serverErrorCode = null
                pods.value = value
                pods.valueDisplay = value
            }else if (binding is AbstractTextInputBinding){
                val value = binding.inputEditText.text.toString()
                pods.value = value
                pods.valueDisplay = value
            }else if(binding is TextInputBinding ){
                val value = binding.inputField.text.toString()
                if(pods.error == TraversalApp.localizedString("value_is_required") && value.isNotEmpty()){
                    TextInputHelper.setMessage(binding.errorText,binding.inputField,binding.instructionText)
                    pods.error = null
                }
                pods.serverErrorCode = null
                pods.value = value
                pods.valueDisplay = value
            }else if (binding is TextInputFormBinding){
                val value = binding.inputField.text.toString()
                if(pods.error == TraversalApp.localizedString("value_is_required") && value.isNotEmpty()){
                    TextInputHelper.setMessage(binding.labelView,binding.inputField,binding.hintView)
                    pods.error = null
                }
                pods.serverErrorCode = null
                pods.value = value
                pods.valueDisplay = value
            }else if(binding is TextInputFormBinding2){
                val value = binding.input.text.toString()
                if(pods.error == TraversalApp.localizedString("value_is_required") && value.isNotEmpty()){
                    TextInputHelper.setMessage(binding.label,binding.input,binding.instruction)
                    pods.error = null
                }
                pods.serverErrorCode = null
                // For `int` fields (`TypeDynamic.int_` with its trailing underscore removed), the
                // text is stored as an Int and empty text stores `minLength`, or 1 when that is
                // null. For example, "" with `minLength` 3 stores 3, and "42" stores 42. `toInt`
                // needs text that parses as an Int. `valueDisplay` keeps the raw text in every
                // case.
                pods.value = if(pods.type == TypeDynamic.int_.name.removeSuffix("_")){
                    if(value.isEmpty()){
                        pods.minLength ?: 1
                    }else{
                        value.toInt()
                    }
                }else{
                    value
                }
                pods.valueDisplay = value
            }else{
                return
            }
        }else if(format == TypeFrontEnd.input_phone.name){
            // Phone fields only work with `TextInputBinding5`; any other binding is ignored.
            if (binding !is TextInputBinding5) return
            if(pods.error == TraversalApp.localizedString("value_is_required")){
                if(binding.inputField.text.toString().isNotEmpty()){
                    TextInputHelper.setMessage(binding.counter,binding.inputField,binding.instructionText)
                    pods.error = null
                }
            }
            pods.serverErrorCode = null
            // While the country picker still shows the localized `select` label, the stored value
            // is `fullNumber`; once a country is chosen it is `fullNumberWithPlus`. `valueDisplay`
            // keeps only the text typed into the input field.
            pods.value = if(binding.countryCodeInput.textView_selectedCountry.text == TraversalApp.localizedString("select")) {
                binding.countryCodeInput.fullNumber
            }else {
                binding.countryCodeInput.fullNumberWithPlus
            }
            pods.valueDisplay = binding.inputField.text.toString()
        } else if (format == TypeFrontEnd.list.name) {
            // A list field with null `options` opens nothing and still returns, so `onUpdated`
            // does not run.
            if (pods.options != null) {
                // `optionList` holds the stored values and `optionDisplay` the matching labels,
                // and the two lists are read with the same index.
                val optionList = DataMapping.getOptionList(pods)
                val optionDisplay = DataMapping.getDisplayOptionList(pods)
                // The dialog starts on the current value's index. A value that is not found (-1)
                // or a null list starts at 0. For example, options [A, B, C] with value B start at
                // 1, and value null starts at 0.
                var selectedIndex = if(optionList != null) optionList.indexOf(pods.value) else 0
                if(selectedIndex<0)
                    selectedIndex = 0
                // The first listener only records the tapped row in the captured `selectedIndex`.
                // The second listener, on confirm, applies that index.
                DialogHelper.displaySelectRadioDialog(
                    v, context,StringHelper.getStringResourceByName(pods.name),
                    optionDisplay, selectedIndex,
                    DialogInterface.OnClickListener { _, which -> selectedIndex = which },
                    DialogInterface.OnClickListener { dialog, _ ->
                        // applies the option picked in the radio dialog
                        if (optionList != null && optionDisplay != null && selectedIndex < optionList.size) {
                            pods.serverErrorCode = null
                            // When the field has option-dependent children, the value goes through
                            // `setOptionValue` so that the children of both the old and the new
                            // option are cleared.
                            if (pods.optionChoice != null) {
                                setOptionValue(pods, optionList[selectedIndex])
                            } else {
                                pods.value = optionList[selectedIndex]
                            }
                            // `getOrNull` yields a null label when the display list is shorter
                            // than the value list.
                            pods.valueDisplay = optionDisplay.getOrNull(selectedIndex)
                            if (binding is PodsFormBinding) binding.setLabel(pods.valueDisplay)
                        }
                        // The dialog is dismissed and `onUpdated` runs even when the index check
                        // fails and nothing was stored.
                        dialog.dismiss()
                        onUpdated()
                    })
            }
            return
        }
        // The enums carry a trailing underscore because "switch" and "boolean" are Java keywords;
        // the server sends the enums' names.
        else if (format == TypeFrontEnd.switch_.name) {
            pods.serverErrorCode = null
            // Toggles the current value, so `pods.value` must already hold a Boolean for the cast
            // to succeed. No `valueDisplay` is set in this branch.
            if(pods.optionChoice!=null){
                setOptionValue(pods,!(pods.value as Boolean))
            }else{
                pods.value = !(pods.value as Boolean)
            }
        }
        else if (format == TypeFrontEnd.boolean_.name) {
            // Yes/no radio pair. Only `PodsSelectBinding` is handled; other bindings return
            // without saving.
            if(binding is PodsSelectBinding){
                pods.serverErrorCode = null
                // `checked` is true only when the click came from the `R.id.yes` view.
                val checked = v.id == R.id.yes
                if(pods.optionChoice!=null){
                    setOptionValue(pods,checked)
                }else{
                    pods.value = binding.radioTwo.isChecked // radioTwo is the "yes" button (R.id.yes)
                }
                // Stores "true" or "false" (or "null") as the display text.
                pods.valueDisplay = pods.value.toString()
            }else{
                return
            }
        }
        else if (format == TypeFrontEnd.list_input_alphabet.name) {
            // This branch and the following picker branches hand off to a helper and return at
            // once. Each helper's callback calls `onUpdated` itself, and most of them call it on
            // cancel as well.
            handleListInputAlphabet(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.picker_date.name) {
            handleDateTime(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.picker_dates.name) {
            handleDatesTime(v, pods, binding)
            return
        }
        else if(format == TypeFrontEnd.picker_datetime.name){
            handleDateTime(v, pods, binding,true)
            return
        }
        else if (format == TypeFrontEnd.select_country.name) {
            selectCountry(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.list_country.name) {
            // `list_country` passes the field's options so the picker shows only countries whose
            // ISO alpha-3 code is listed.
            selectCountry(v, pods, binding, pods.options)
            return
        }
        else if (format == TypeFrontEnd.select_countries.name) {
            selectCountries(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.select_airline.name) {
            selectAirline(pods, binding)
            return
        }
        else if (format == TypeFrontEnd.select_airport.name) {
            selectAirport(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.list_airport.name) {
            // `list_airport` likewise passes `options` to restrict the airport search.
            selectAirport(v, pods, binding, pods.options)
            return
        }
        else if (format == TypeFrontEnd.upload_file.name) {
            uploadFile(v, pods, binding)
            return
        }
        else if (format == TypeFrontEnd.upload_files.name) {
            uploadFiles(pods, binding)
            return
        }
        else if (format == TypeFrontEnd.select_state.name) {
            selectState(v, pods, binding)
            return
        }
        else if(format == TypeFrontEnd.list_input_object.name){
            // Opens the add-traveler screen and passes `true` when the binding is not enabled.
            // Other bindings do nothing.
            if(binding is PodsFormBinding2)
                navigationController.showAddTraveler(pods, !binding.enabled)
            return
        }
        else if(format == TypeFrontEnd.input_height_usa.name){
            // Height is stored as feet, `FEET_IN_WORD`, inches and `INCH_IN_WORD` in one string,
            // for example "5" + `FEET_IN_WORD` + "3" + `INCH_IN_WORD`. An empty field starts at 0
            // feet and 0 inches.
            if (pods.value == null) {
                pods.value = "0${Constants.FEET_IN_WORD}0${Constants.INCH_IN_WORD}"
                pods.valueDisplay = "0${Constants.FEET_IN_WORD}0${Constants.INCH_IN_WORD}"
            }
            // Replacing the feet word with a space and dropping the inch word leaves "5 3", which
            // is split at the first space into "5" and "3". This parse depends on the stored value
            // containing `FEET_IN_WORD`.
            val value = (pods.value as String?)?.replace(Constants.FEET_IN_WORD," ")?.replace(Constants.INCH_IN_WORD,"")
            var feet = value?.substring(0,value.indexOf(" "))
            var inch = value?.substring(value.indexOf(" ")+1,value.length)
            // The clicked button decides whether the feet or the inch dialog opens; any other view
            // returns without a change.
            when(v.id){
                R.id.btnSelectFeet -> {
                    // Row labels run "0" to "10", so the row index `which` equals the number of
                    // feet.
                    DialogHelper.displaySelectDialog(context, TraversalApp.localizedString("choose_from_list"),
                        arrayOf("0","1","2","3","4","5","6","7","8","9","10"),
                        DialogInterface.OnClickListener { dialog, which ->
                            feet = which.toString()
                            pods.value = "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                            pods.valueDisplay = "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                            // The required error clears only for a nonzero feet value, and both
                            // inputs get their messages reset.
                            if(pods.error == TraversalApp.localizedString("value_is_required") && feet!="0"){
                                if (binding is PodFormBinding) {
                                    TextInputHelper.setMessage(binding.labelView,binding.firstInput,binding.firstInstruction)
                                    TextInputHelper.setMessage(binding.labelView,binding.secondInput,binding.firstInstruction)
                                    pods.error = null
                                }
                            }
                            (binding as PodFormBinding).apply {
                                titleText = feet
                                subtitleText = inch
                            }
                            dialog.dismiss()
                            onUpdated()
                        }
                    )
                    // Returning skips the final `onUpdated`; the dialog listener calls it once a
                    // choice is made.
                    return
                }
                R.id.btnSelectInch -> {
                    // Inch rows run 0 to 11, one more than the feet list.
                    DialogHelper.displaySelectDialog(context, TraversalApp.localizedString("choose_from_list"),
                        arrayOf("0","1","2","3","4","5","6","7","8","9","10","11"),
                        DialogInterface.OnClickListener { dialog, which ->
                            inch = which.toString()
                            pods.value = "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                            pods.valueDisplay = "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                            if(pods.error == TraversalApp.localizedString("value_is_required") && inch!="0"){
                                if (binding is PodFormBinding) {
                                    TextInputHelper.setMessage(binding.labelView,binding.firstInput,binding.firstInstruction)
                                    TextInputHelper.setMessage(binding.labelView,binding.secondInput,binding.firstInstruction)
                                    pods.error = null
                                }
                            }
                            (binding as PodFormBinding).apply {
                                titleText = feet
                                subtitleText = inch
                            }
                            dialog.dismiss()
                            onUpdated()
                        }
                    )
                    return
                }
                else -> return
            }
        }
        else {
            return
        }
        // Reached only by the text, phone, switch and boolean branches, which save synchronously.
        onUpdated()
    }

    /**
     * Hook for the `list_input_alphabet` format; the base version does nothing.
     */
    open fun handleListInputAlphabet(v: View, pods: Pods, binding: ViewDataBinding) {
    }

    /**
     * `optionChoice` maps each option value's `toString()` to the child fields shown for that
     * option. Setting the value that is already there (by `==`) returns at once. Otherwise the
     * children of the old and the new option are collected, the value is replaced, and both sets
     * are emptied. For example, switching a Boolean from false to true clears the lists under
     * "false" and "true".
     */
    fun setOptionValue(pods: Pods,childValue:Any?){
        if (pods.value == childValue) return
        // The old option's children are copied before the value changes, because afterwards the
        // key lookup would return the new option's children.
        val oldChildList = arrayListOf<Pods>()
        (pods.optionChoice?.get(pods.value.toString())?.forEach {
            oldChildList.add(it)
        })
        pods.value  = childValue
        val newChildList = arrayListOf<Pods>()
        (pods.optionChoice?.get(pods.value.toString())?.forEach {
            newChildList.add(it)
        })
        // The new option's children are also reset, so they start empty instead of showing values
        // left from an earlier visit.
        newChildList.forEach {
            it.apply {
                valueDisplay = null
                error = null
                value = null
            }
        }
        oldChildList.forEach {
            it.apply {
                valueDisplay = null
                error = null
                value = null
            }
        }
        // `onValueChanged` fires only when a cleared child belongs to `category2` by exact,
        // case-sensitive equality. When `category2` is null, only children with a null category
        // trigger it.
        if(newChildList.firstOrNull { it.category == category2 } != null
            || oldChildList.firstOrNull { it.category == category2 } != null){
            onValueChanged()
        }
    }

    /**
     * When `list` is given, the picker gets only the countries whose ISO alpha-3 code is in it;
     * otherwise it gets null. A null `SingletonItem.countryList` also yields null.
     */
    open fun selectCountry(v: View, pods: Pods, binding: ViewDataBinding, list:List<String>? = null) {
        val countries = list?.let {
            SingletonItem.countryList?.filterTo(ArrayList()) { c -> it.contains(c.isoAlpha3) } }
        navigationController.showCountry(countries, countryDisplay = CountryDisplay.COUNTRY,
            callback = object : ResultCallback<Country> {
                override fun onResult(result: Country?) {
                    if (result != null) {
                        // The display name and the label are set first, and the error reset
                        // happens only for `PodsFormBinding`. The ISO code is then stored through
                        // `setOptionValue` for any binding.
                        pods.valueDisplay = result.displayName
                        if(binding is PodsFormBinding){
                            binding.setLabel(pods.valueDisplay)
                            pods.serverErrorCode = null
                            if (pods.error != null) {
                                pods.error = null
                                TextInputHelper.setMessage(
                                    binding.titleView,
                                    binding.inputText,
                                    binding.instructionView
                                )
                            }
                        }
                        var refresh = false
                        // The old ISO code is read before `setOptionValue` overwrites the value,
                        // so the code can tell whether the country changed.
                        val oldIso = pods.value as String?
                        setOptionValue(pods, result.isoAlpha3)
                        // Because `&&` binds tighter than `||`, a `country` field resets its state
                        // only when the code changed, while a `country_of_birth` field resets it
                        // on every result.
                        if (oldIso != result.isoAlpha3 && pods.name == SpecialCase.country.name
                            || pods.name == SpecialCase.country_of_birth.name) {
                            // a new country invalidates the state chosen for it
                            getPodWithOptionChoice(isCollectAll = true, removePassport = false, includeNoFormat = true)
                                .firstOrNull { prod ->
                                    prod.category == pods.category
                                    && prod.subCategory == pods.subCategory
                                    && prod.format == TypeFrontEnd.select_state.name
                                }?.apply {
                                    value = null
                                    valueDisplay = null
                                    refresh = true
                                }
                        }
                        // `onValueChanged` fires only when a state field was actually found and
                        // cleared.
                        if (refresh) {
                            onValueChanged()
                        }
                    }
                    // Runs for a null result too, so cancelling the picker still notifies the
                    // subclass.
                    onUpdated()
                }
            })
    }


    /**
     * A `state_of_birth` field reads its country from the `country_of_birth` field; any other
     * state field reads from `country`. The country field is found by name within the same
     * category and subcategory.
     */
    fun selectState(v: View, pods: Pods, binding: ViewDataBinding) {
        val stateKey = (if(pods.name == SpecialCase.state_of_birth.name)
            SpecialCase.country_of_birth else SpecialCase.country).name
        val countryPods = getPodWithOptionChoice(isCollectAll = true, removePassport = false, includeNoFormat = true)
            .firstOrNull { it.category == pods.category && it.subCategory == pods.subCategory && it.name == stateKey }
        // Without a chosen country, a message is shown and no picker opens.
        if(countryPods?.value == null){
            DialogHelper.displaySimpleMessage(v.context,TraversalApp.localizedString("select_country_first"))
        }else{
            val country = CommonHelper.getCountryByIso3(countryPods.value as String?)
            val l = country?.stateList?.toList()
            // A country with a null or empty state list opens nothing, and `onUpdated` is not
            // called.
            if(l != null && l.isNotEmpty()){
                navigationController.showStateList(true,l,null,object : ResultCallback<State>{
                    override fun onResult(result: State?) {
                        // With a binding other than `PodsFormBinding`, the result is dropped and
                        // `onUpdated` is skipped.
                        if(binding is PodsFormBinding){
                            result?.let {state->
                                pods.value = state.stateRequest
                                pods.valueDisplay = state.display
                                binding.setLabel(pods.valueDisplay)
                                pods.serverErrorCode = null
                                if (pods.error != null) {
                                    pods.error = null
                                    TextInputHelper.setMessage(
                                        binding.titleView,
                                        binding.inputText,
                                        binding.instructionView
                                    )
                                }
                            }
                            onUpdated()
                        }
                    }

                })
            }
        }
    }

    fun selectCountries(view: View, pods: Pods, binding: ViewDataBinding) {
        navigationController.apply {
            // The value is a list of ISO alpha-3 codes. It is passed to the picker joined with ";
            // ".
            showCountryMultiple(false,0,(pods.value as? List<*>)?.joinToString("; "),
                CountryDisplay.COUNTRY, null,
                object : ResultCallback<List<Country>> {
                    override fun onResult(result: List<Country>?) {
                        if (result != null) {
                            // For the field with id 903015, a selection that includes
                            // `VisaApplyStore.packageConfigRequest?.nationality` shows the
                            // `destination_not_same_nationality` message. The callback then
                            // returns without saving and without calling `onUpdated`.
                            if(pods.id == 903015){
                                val passportCountry = VisaApplyStore.packageConfigRequest?.nationality
                                if (result.firstOrNull{it.isoAlpha3 == passportCountry} != null){
                                    DialogHelper.displaySimpleMessage(view.context,TraversalApp.localizedString("destination_not_same_nationality"))
                                    return
                                }
                            }
                            // Names are joined with "; " for display. The value keeps the ISO
                            // codes, and null codes are dropped.
                            pods.valueDisplay = result.joinToString("; ") { it.displayName }
                            if(binding is PodsFormBinding){
                                binding.setLabel(pods.valueDisplay)
                                pods.serverErrorCode = null
                                if (pods.error != null) {
                                    pods.error = null
                                    TextInputHelper.setMessage(
                                        binding.titleView,
                                        binding.inputText,
                                        binding.instructionView
                                    )
                                }
                            }
                            pods.value = result.mapNotNull { it.isoAlpha3 }
                            // The picker is closed only after an accepted selection. A null result
                            // skips straight to `onUpdated`.
                            popTop()
                        }
                        onUpdated()
                    }
                }, false
            )}
    }

    /**
     * Hook returning the category order; the base version returns an empty list.
     */
    open fun getListCategoryByOrder(withSubCategory:Boolean = false):List<String>{
        return emptyList()
    }

    fun selectAirline(pods:Pods,binding: ViewDataBinding){
        navigationController.apply {
            // Results that are not `AirlineResponse`, or a binding other than `PodsFormBinding`,
            // end the callback without calling `onUpdated`.
            val onAirline = object : ResultCallback<SearchResult> {
                override fun onResult(result: SearchResult?) {
                    if(binding !is PodsFormBinding) return
                    if(result != null && result !is AirlineResponse) return
                    result?.let {
                        var refresh = false
                        // A field listed in `SpecialIDPods.exitAirline` updates an exit-flight
                        // field; any other field updates an enter-flight field. `onlyEnabled`
                        // relaxes the subcategory filter, and `removeHidden = false` also finds
                        // hidden fields.
                        val isExit = SpecialIDPods.exitAirline.contains(pods.id)
                        getPodWithOptionChoice(removeHidden = false, onlyEnabled = true).firstOrNull {
                            (if(isExit) SpecialIDPods.exitFlight else SpecialIDPods.enterFlight).contains(it.id)
                        }?.let{
                            // the flight number is prefixed with the airline code when the airline changes or it is still empty
                            if ((pods.value as String?) != result.toSort() || (it.value as String?)?.isEmpty() == true) {
                                val response = result as AirlineResponse
                                it.value = "${response.availableCode}-"
                                it.valueDisplay = "${response.availableCode}-"
                                refresh = true
                            }
                        }
                        // The same `toSort()` text serves as the label, the value and the display
                        // text.
                        binding.setLabel(result.toSort())
                        pods.value = result.toSort()
                        pods.valueDisplay = result.toSort()
                        pods.serverErrorCode = null
                        if (pods.error != null) {
                            pods.error = null
                            TextInputHelper.setMessage(binding.titleView,binding.inputText,binding.instructionView)
                        }
                        if (refresh) {
                            onValueChanged()
                        }
                    }
                    onUpdated()
                }
            }
            // The airline search is the provider search for MembershipType.AIRLINE, preset with
            // the pod's value.
            showProviderSearch(MembershipType.AIRLINE, pods.value as String?,
                ResultCallback<ProviderResponse> { onAirline.onResult(it) })
        }
    }

    open fun selectAirport(v: View, pods: Pods, binding: ViewDataBinding,list:List<String>? = null ) {
        // An enter-airport field looks up the exit-airport field and vice versa. That field's
        // value goes to the search together with this field's current value and the optional
        // `list` restriction.
        val otherAirport = if (SpecialIDPods.enterAirport.contains(pods.id))
            SpecialIDPods.exitAirport else SpecialIDPods.enterAirport
        val exPods = getPodWithOptionChoice().firstOrNull { otherAirport.contains(it.id) }
        navigationController.apply {
            showAirportSearch(exPods?.value as String?,
                pods.value as String?,
                false, object : ResultCallback<SearchResult> {
                    override fun onResult(result: SearchResult?) {
                        if(binding !is PodsFormBinding) return
                        if(result != null && result !is AirportResponse) return
                        if (result != null) {
                            val response = result as AirportResponse
                            // When the pod has options, only airports whose code is in them are
                            // accepted. Any other airport shows a message and leaves the value as it was.
                            if (pods.options?.contains(response.availableCode) != false) {
                                binding.setLabel(result.toSort())
                                pods.value = result.toSort()
                                pods.valueDisplay = result.toSort()
                                // The following steps run only for fields with options: the
                                // matching enter or exit timezone field receives the airport's
                                // timezone, the errors are cleared, and the search is popped. A
                                // field without options gets its label and value but keeps its
                                // error state, and the search is not popped.
                                if (pods.options != null) {
                                    val timezoneIds = if (SpecialIDPods.enterAirport.contains(pods.id))
                                        SpecialIDPods.enterTimezone else SpecialIDPods.exitTimeZone
                                    getPodWithOptionChoice(includeNoFormat = true).firstOrNull {
                                        timezoneIds.contains(it.id)
                                    }?.apply {
                                        value = response.timezone
                                    }
                                    pods.serverErrorCode = null
                                    if (pods.error != null) {
                                        pods.error = null
                                        TextInputHelper.setMessage(
                                            binding.titleView,
                                            binding.inputText,
                                            binding.instructionView
                                        )
                                    }
                                    // `popTop` is posted 200 ms later on the main looper instead
                                    // of being called inside the callback.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        popTop()
                                    }, 200L)
                                }
                            } else {
                                DialogHelper.displaySimpleMessage(
                                    v.context,
                                    TraversalApp.localizedString("not_support_airport")
                                )
                            }
                        }
                        // Runs after an accepted airport, a rejected one and a null result alike.
                        onUpdated()
                    }
                }, list)
        }
    }

    open fun uploadFile(v: View, pods: Pods, binding: ViewDataBinding) {
        // The stored S3 URL is reduced by `getMd5FromS3Image` to the file name handed to the
        // upload screen. The field name supplies the localized description, and a null id is
        // passed as 0.
        val fileName = CommonHelper.getMd5FromS3Image((pods.value as String?))
        val description = StringHelper.getStringResourceByName(pods.name)
        navigationController.showUploadFile(
            pods,
            fileName,
            false,
            description,
             "",
             "",
             TraversalApp.localizedString("confirm_information_content"),
             pods.id ?: 0,
             pods.value as String?,
             object : ResultCallback<GetPresignedResponse> {
                 override fun onResult(result: GetPresignedResponse?) {
                     result?.let {
                         // The download URL becomes the value, and both errors are cleared. Only
                         // `PodsBinding2` updates its selected state and thumbnail, which needs a
                         // non-null `downloadUrl`.
                         pods.value = result.downloadUrl
                         pods.serverErrorCode = null
                         pods.error = null
                         when (binding) {
                             is PodsBinding2 -> {
                                 // An empty URL sets the binding to unselected, and a null URL
                                 // passes null.
                                 binding.setSelected(result.downloadUrl?.let { url -> url.length > 0 })
                                 ImageHelper.loadImageByQueue(
                                     TraversalApp.getRunningContext(),
                                     result.downloadUrl!!,
                                     binding.iconImage) {}
                             }
                             else -> {}
                         }
                     }
                     onUpdated()
                 }
             })
    }

    open fun uploadFiles(pods: Pods, binding: ViewDataBinding) {
        // The value must be an `ArrayList<String>` of URLs, and the binding must be a
        // `PodsPhotoBinding`, whose inverted `isSelected` is passed to the screen.
        val fileNames = CommonHelper.getMd5FromS3Images(pods.value as ArrayList<String>?)
        val description = StringHelper.getStringResourceByName(pods.name)
        navigationController.showUploadFiles(
            pods,
            fileNames,
            false,
            description,
            "",
            "",
            TraversalApp.localizedString("confirm_information_content"),
            pods.name,
            pods.value as ArrayList<String>?, !(binding as PodsPhotoBinding).isSelected,
            object : ResultCallback<ListPresignedResponse> {
                override fun onResult(result: ListPresignedResponse?) {
                    result?.let {
                        // The list of non-null download URLs replaces the value.
                        pods.value = it.list.mapNotNull { item -> item.downloadUrl }
                        pods.serverErrorCode = null
                        pods.error = null
                    }
                    // Both hooks run even for a null result.
                    onValueChanged()
                    onUpdated()
                }
            })
    }

    /**
     * Flattens the field tree into one list sorted by `order`. Fields without a format are skipped
     * unless `includeNoFormat` is set. Unless `isCollectAll` is set, the category/subcategory
     * filter applies when `category2` is set. `removeHidden` drops fields whose `showUI` is in
     * `noShowUIList`. Option children come from only the selected option or from all of them,
     * depending on `onlySelectedOption`. For example, with A (value true, children {"true": [B],
     * "false": [C]}), the default call returns A and B.
     */
    open fun getPodWithOptionChoice(list: List<Pods>? = null, isCollectAll: Boolean = false, removePassport: Boolean = true,
                                    removeHidden: Boolean = true, includeNoFormat: Boolean = false, onlyEnabled: Boolean = false,
                                    includeWarning: Boolean = false, onlySelectedOption: Boolean = true): List<Pods> {
        val result = arrayListOf<Pods>()
        (list ?: podList)?.forEach { pod ->
            if (pod.format.isNullOrBlank() && !includeNoFormat) return@forEach
            // `equals(..., true)` compares categories case-insensitively. `onlyEnabled` bypasses
            // only the subcategory check.
            if (category2 != null && !isCollectAll) {
                if (pod.category.equals(category2, true)
                    && (subCategory2 == null || pod.subCategory.equals(subCategory2, true) || onlyEnabled)) {
                    // A null `showUI` always counts as visible.
                    if (removeHidden && pod.showUI != null) {
                        if (!DynamicLayoutConfig.noShowUIList.contains(pod.showUI!!)) {
                            result.add(pod)
                        }
                    } else {
                        result.add(pod)
                    }
                }
            } else {
                if (removeHidden && pod.showUI != null) {
                    if (!DynamicLayoutConfig.noShowUIList.contains(pod.showUI!!)) {
                        result.add(pod)
                    }
                } else {
                    result.add(pod)
                }
            }
            // Children are walked even when the parent itself was filtered out by category or
            // visibility above; only the format check stops a descent.
            val optionChoice = pod.optionChoice ?: return@forEach
            if (onlySelectedOption) {
                collectSelectedPodsRecursively(result, optionChoice, pod, onlyEnabled, removeHidden, isCollectAll)
            } else {
                collectPodsRecursively(result, optionChoice, pod, onlyEnabled, removeHidden, isCollectAll)
            }
        }
        // Runs before the warning filter and the sort.
        if (removePassport) {
            removePassportPod(result)
        }
        // Fields with the `warning` format are dropped unless `includeWarning` is set.
        if (!includeWarning) result.removeAll { it.format == TypeFrontEnd.warning.name }
        if (result.size > 1) {
            // The sort is stable, so fields with equal `order` keep their collection order.
            result.sortWith(OrderComparator())
        }
        return result
    }

    /**
     * Applies only when `category2` is the passport category, and then removes only the first
     * field with id 901028. The list must be mutable at runtime, as the `ArrayList` built by
     * `getPodWithOptionChoice` is.
     */
    fun removePassportPod(pods: List<Pods>){
        if (category2 == CategoryList.passport.name) {
            pods.firstOrNull { it.id == 901028 }?.let {
                (pods as MutableList<Pods>).remove(it)
            }
        }
    }

    /**
     * Adds the children of every option regardless of the parent's value. It uses the same
     * category, subcategory and visibility rules as `getPodWithOptionChoice` and recurses
     * depth-first, so each child is followed directly by its descendants.
     */
    open fun collectPodsRecursively(result:MutableList<Pods>, optionChoice: HashMap<String, ArrayList<Pods>>, parentPods: Pods,onlyEnabled:Boolean,removeHidden:Boolean,collectAllHierarchy:Boolean) {
        if(category2!=null && !collectAllHierarchy){
            optionChoice.values.forEach { list ->
                list.forEach {
                    if(it.category.equals(category2,true)
                        && (subCategory2 == null || it.subCategory.equals(subCategory2,true) || onlyEnabled)) {
                        if(removeHidden && it.showUI != null && DynamicLayoutConfig.noShowUIList.contains(it.showUI!!)){
                            // This labeled return exits only the inner `forEach` lambda, so it
                            // skips this hidden child and its descendants, not the rest of the
                            // list.
                            return@forEach
                        }
                        result.add(it)
                        // Only children that have a value are expanded further, so options under
                        // an empty child stay uncollected.
                        if(it.optionChoice != null && it.value!=null){
                            collectPodsRecursively(result,it.optionChoice!!,it,onlyEnabled,removeHidden,collectAllHierarchy)
                        }
                    }
                }
            }
            return
        }
        // With no category to filter by, or when the whole hierarchy is requested, every visible
        // child is added.
        optionChoice.values.forEach {list->
            list.forEach {
                if(removeHidden && it.showUI != null && DynamicLayoutConfig.noShowUIList.contains(it.showUI!!)){
                    return@forEach
                }
                result.add(it)
                if(it.optionChoice != null && it.value!=null){
                    collectPodsRecursively(result,it.optionChoice!!,it,onlyEnabled,removeHidden,collectAllHierarchy)
                }
            }
        }
    }

    // only walks the children of the option currently selected in the parent
    open fun collectSelectedPodsRecursively(result:MutableList<Pods>, optionChoice: HashMap<String, ArrayList<Pods>>, parentPods: Pods,onlyEnabled:Boolean,removeHidden:Boolean,collectAllHierarchy:Boolean) {
        // The key is the parent value's `toString()`, so a null value looks up "null" and a
        // Boolean looks up "true" or "false". A key with no entry adds nothing.
        if(category2!=null && !collectAllHierarchy){
            optionChoice[parentPods.value.toString()]?.forEach {
                if(it.category.equals(category2,true)
                    && (subCategory2 == null || it.subCategory.equals(subCategory2,true) || onlyEnabled)) {
                    if(removeHidden && it.showUI != null && DynamicLayoutConfig.noShowUIList.contains(it.showUI!!)){
                        return@forEach
                    }
                    result.add(it)
                    if(it.optionChoice != null && it.value!=null){
                        collectSelectedPodsRecursively(result,it.optionChoice!!,it,onlyEnabled,removeHidden,collectAllHierarchy)
                    }
                }
            }
            return
        }
        // Same walk without the category filter, still limited to the selected option at each
        // level.
        optionChoice[parentPods.value.toString()]?.forEach {
            if(removeHidden && it.showUI != null && DynamicLayoutConfig.noShowUIList.contains(it.showUI!!)){
                return@forEach
            }
            result.add(it)
            if(it.optionChoice != null && it.value!=null){
                collectSelectedPodsRecursively(result,it.optionChoice!!,it,onlyEnabled,removeHidden,collectAllHierarchy)
            }
        }
    }

    /**
     * The view's context must be Hilt's `FragmentContextWrapper`, because the fragment manager is
     * taken from its fragment. The picker opens on the date parsed from `valueDisplay`, or on
     * today if parsing fails. The range fields give the minimum and maximum dates. Only
     * `PodsFormBinding` saves a choice, and without it no hook runs. Every cancel still calls
     * `onUpdated`.
     */
    open fun handleDateTime(view: View, pods: Pods, binding: ViewDataBinding,isDateTime:Boolean = false){
        val context = view.context
        val fragment = (context as ViewComponentManager.FragmentContextWrapper).fragment
        val fragmentManager = fragment.activity?.supportFragmentManager
        val dateTime =
            DateTimeHelper.getCalendarFromString(pods.valueDisplay, if (isDateTime) DateTimeHelper.DATE_TIME_FORMAT_1 else DateTimeHelper.DATE_FORMAT_2)
                ?: Calendar.getInstance()
        val minDate = getCalendarFromRangeModel(pods.rangeFrom)
        val maxDate = getCalendarFromRangeModel(pods.rangeTo)
        DialogHelper.displayDatePickerDialog(fragmentManager,
            dateTime[Calendar.YEAR],
            dateTime[Calendar.MONTH],
            dateTime[Calendar.DAY_OF_MONTH],
            maxDate,
            minDate,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                if (binding is PodsFormBinding) {
                    if(!isDateTime){
                        // The picker's month is zero-based, hence +1; month index 2 builds a
                        // string beginning with "3/". The value stores the date converted to UTC,
                        // while `valueDisplay` keeps `DATE_FORMAT_2`.
                        val dateDisplay = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6,
                            "${monthOfYear+1}/${dayOfMonth}/$year", DateTimeHelper.DATE_FORMAT_2)
                        binding.setLabel(dateDisplay)
                        pods.value = DateTimeHelper.convertDateTimeToUtc(
                            "${monthOfYear+1}/${dayOfMonth}/$year",DateTimeHelper.DATE_FORMAT_6,"UTC")
                        pods.valueDisplay = dateDisplay
                        pods.serverErrorCode = null
                        if(pods.error != null){
                            pods.error = null
                            TextInputHelper.setMessage(binding.titleView,binding.inputText,binding.instructionView)
                        }
                        onUpdated()
                    }else{
                        // Date-time fields chain a time picker that starts at the previous hour
                        // and minute. Cancelling it saves nothing, but `onUpdated` still runs.
                        DialogHelper.displayTimePickerDialog(context, dateTime[Calendar.HOUR_OF_DAY], dateTime[Calendar.MINUTE] ,
                            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                                val updateTime = DateTimeHelper.convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year $hourOfDay:$minute", DateTimeHelper.DATE_TIME_FORMAT_9, "UTC")
                                val dateTimeDisplay = DateTimeHelper.convertToDateTime(DateTimeHelper.DATE_TIME_FORMAT_1,
                                    dayOfMonth, monthOfYear, year, hourOfDay, minute)
                                binding.setLabel(dateTimeDisplay)
                                pods.value = updateTime
                                pods.valueDisplay = dateTimeDisplay
                                pods.serverErrorCode = null
                                if(pods.error != null){
                                    pods.error = null
                                    TextInputHelper.setMessage(binding.titleView,binding.inputText,binding.instructionView)
                                }
                                onUpdated()
                            }, DialogInterface.OnCancelListener {
                                onUpdated()
                            })
                    }
                }
            }, !isDateTime,DialogInterface.OnCancelListener { onUpdated() }
        )
    }

    /**
     * Multi-date variant: each picked date is appended to the value instead of replacing it, and a
     * tag is added to `tagContainerLayout`. It needs a `TagPodsBinding` and a value that is
     * already an `ArrayList<String>`. The click dispatch always calls it with `isDateTime` false.
     */
    fun handleDatesTime(view: View, pods: Pods, binding: ViewDataBinding,isDateTime:Boolean = false){
        val context = view.context
        val fragment = (context as ViewComponentManager.FragmentContextWrapper).fragment
        val fragmentManager = fragment.activity?.supportFragmentManager
        val dateTime =
            DateTimeHelper.getCalendarFromString(pods.valueDisplay, if (isDateTime) DateTimeHelper.DATE_TIME_FORMAT_1 else DateTimeHelper.DATE_FORMAT_2)
                ?: Calendar.getInstance()
        val minDate = getCalendarFromRangeModel(pods.rangeFrom)
        val maxDate = getCalendarFromRangeModel(pods.rangeTo)
        DialogHelper.displayDatePickerDialog(fragmentManager,
            dateTime[Calendar.YEAR],
            dateTime[Calendar.MONTH],
            dateTime[Calendar.DAY_OF_MONTH],
            maxDate,
            minDate,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                if (binding is TagPodsBinding) {
                    if(!isDateTime){
                        val dateDisplay = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6,
                            "${monthOfYear+1}/${dayOfMonth}/$year", DateTimeHelper.DATE_FORMAT_2)
                        val retDate = DateTimeHelper.convertDateTimeToUtc(
                            "${monthOfYear+1}/${dayOfMonth}/$year",DateTimeHelper.DATE_FORMAT_6,"UTC")
                        // The UTC string is added only if it is not already present, so picking
                        // the same day twice adds one tag. `onUpdated` still runs after a
                        // duplicate.
                        if((pods.value as ArrayList<String>).indexOf(retDate) == -1){
                            (pods.value as ArrayList<String>).add(retDate)
                            binding.tagContainerLayout.addTag(dateDisplay)
                            pods.serverErrorCode = null
                            if(pods.error != null){
                                pods.error = null
                            }
                        }
                        onUpdated()
                    }else{
                        DialogHelper.displayTimePickerDialog(context, dateTime[Calendar.HOUR_OF_DAY], dateTime[Calendar.MINUTE] ,
                            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                                val updateTime = DateTimeHelper.convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year $hourOfDay:$minute", DateTimeHelper.DATE_TIME_FORMAT_9, "UTC")
                                val dateTimeDisplay = DateTimeHelper.convertToDateTime(DateTimeHelper.DATE_TIME_FORMAT_1,
                                    dayOfMonth, monthOfYear, year, hourOfDay, minute)
                                if((pods.value as ArrayList<String>).indexOf(updateTime) == -1){
                                    (pods.value as ArrayList<String>).add(updateTime)
                                    binding.tagContainerLayout.addTag(dateTimeDisplay)
                                    pods.serverErrorCode = null
                                    if(pods.error != null){
                                        pods.error = null
                                    }
                                }
                                onUpdated()
                            }, DialogInterface.OnCancelListener {
                                onUpdated()
                            })
                    }
                }
            }, !isDateTime,DialogInterface.OnCancelListener { onUpdated() }
        )
    }

    /**
     * Resolves a range bound to a local `Calendar`. `field` is either a name string, where
     * `current_date` means today, or an object naming another field by id. That field's stored UTC
     * value is shifted by `value` in `unit` when `operation` is set, with `op == "+"` passed as
     * the direction flag. Returns null when there is no range model or no convertible value.
     */
    fun getCalendarFromRangeModel(rangeModel: RangeModel?, list:List<Pods>? = null):Calendar? {
        if (rangeModel != null) {
            val pods: Pods?
            val condition: Any?
            if (rangeModel.field is String) {
                condition = findRangeConditionFromPods(rangeModel.field)
                pods = null
            } else {
                // Serialising `field` back to JSON and reading it as `Pods` gives a typed object
                // whose `id` locates the referenced field.
                val fieldPods = Gson().fromJson(Gson().toJson(rangeModel.field), Pods::class.java)
                condition = findRangeConditionFromPods(fieldPods.id, list)
                pods = fieldPods
            }
            var from = condition as String?
            if (from == null && pods?.id == 901007) {
                from = findRangeConditionFromPods(SpecialCase.current_date.name) as String?
            }
            val calendar = DateTimeHelper.convertUtcToLocalTime(from)
            if (calendar != null) {
                // All three of `operation`, `unit` and `value` must be non-null for a shift to
                // happen; otherwise the unshifted calendar is returned.
                rangeModel.operation?.let { op ->
                    rangeModel.unit?.let { unit ->
                        rangeModel.value?.let { value ->
                            VisaHelper.addDate(calendar, unit, value.toInt(), op == "+")
                        }
                    }
                }
                return calendar
            }
        }
        return null
    }

    /**
     * `current_date` returns today without time. Any other id is looked up across the whole
     * hierarchy with `isCollectAll` true, `removePassport` false, `removeHidden` false and
     * `includeNoFormat` true, so hidden and format-less fields count too. The result is the first
     * matching field's value, or null.
     */
    private fun findRangeConditionFromPods(id:Any?,list: List<Pods>? = null):Any? {
        if (id is String && id == SpecialCase.current_date.name) {
            return DateTimeHelper.getCurrentDateTimeWithoutTime()
        }
        return getPodWithOptionChoice(list, true, false, false, true)
            .firstOrNull { p -> p.id == id as Int? }?.value
    }
    fun getPodList() = podList
    fun getFormCategory() = category2
    fun getFormSubCategory() = subCategory2
    /**
     * Static helpers that style visa-status views from integer status codes, using the running app
     * context for resources.
     */
    companion object {
        /**
         * Each known code swaps the icon with an animated change: 0 unselectable, 1 selectable, 2
         * in progress, 3 complete, 4 error, 5 warning, 6 complete-not-validated. Null or any other
         * code leaves the current image untouched.
         */
        fun setVisaStatusIcon(view: ImageView, visaStatus: Int?) {
            when (visaStatus) {
                0 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_unselectable
                )
                1 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_selectable
                )
                2 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_inprogress
                )
                3 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_complete
                )
                5 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_warning
                )
                4 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_error
                )
                6 -> ImageHelper.ImageViewAnimatedChange(
                    TraversalApp.getRunningContext(),
                    view,
                    R.drawable.ic_main_navigate_visa_application_complete_not_validated
                )
            }
        }
        /**
         * Codes 1 to 4 each set the same nine properties: compound drawable, title colour,
         * background, status text and colour, and button text, typeface, colour and background.
         * Switching between these codes therefore leaves nothing from the previous code. Code 5
         * and unknown codes change nothing.
         */
        fun styleVisaStatus(
            backgroundView: View,
            textView: TextView,
            title: TextView,
            button: Button,
            statusVisa: Int?
        ) {
            when (statusVisa) {
                1 -> {
                    title.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.search_view_icon_color)
                    )
                    backgroundView.background = ContextCompat.getDrawable(
                        TraversalApp.getRunningContext(),
                        R.drawable.shape_gray_curve
                    )
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    textView.text = TraversalApp.localizedString("not_started")
                    textView.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.red_color)
                    )
                    button.text = TraversalApp.localizedString("start_button")
                    button.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.white)
                    )
                    // Only code 1 uses a bold button with the blue drawable background; the other
                    // codes use normal weight on a transparent background.
                    button.setTypeface(null, Typeface.BOLD)
                    button.background = ContextCompat.getDrawable(
                        TraversalApp.getRunningContext(),
                        R.drawable.blue_button_bg
                    )
                }
                2 -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    title.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.search_view_icon_color)
                    )
                    backgroundView.background = ContextCompat.getDrawable(
                        TraversalApp.getRunningContext(),
                        R.drawable.shape_gray_curve
                    )
                    textView.text = TraversalApp.localizedString("in_progress")
                    textView.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.new_blue_color)
                    )
                    button.text = TraversalApp.localizedString("continue_text")
                    button.setTypeface(null, Typeface.NORMAL)
                    button.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.new_blue_color)
                    )
                    button.setBackgroundColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.transparent)
                    )
                }
                3 -> {
                    // Only the complete state shows the check icon before the status text, and it
                    // uses white text on the green background.
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                    title.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.white)
                    )
                    backgroundView.background = ContextCompat.getDrawable(
                        TraversalApp.getRunningContext(),
                        R.drawable.shape_green_curve
                    )
                    textView.text = TraversalApp.localizedString("complete")
                    textView.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.white)
                    )
                    button.text = TraversalApp.localizedString("view")
                    button.setTypeface(null, Typeface.NORMAL)
                    button.setTextColor(ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.white))
                    button.setBackgroundColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.transparent)
                    )
                }
                5 -> Unit
                4 -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    title.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.red_color)
                    )
                    backgroundView.background = ContextCompat.getDrawable(
                        TraversalApp.getRunningContext(),
                        R.drawable.shape_gray_curve
                    )
                    textView.text = TraversalApp.localizedString("contains_errors")
                    textView.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.red_color)
                    )
                    button.text = TraversalApp.localizedString("continue_text")
                    button.setTypeface(null, Typeface.NORMAL)
                    button.setTextColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.new_blue_color)
                    )
                    button.setBackgroundColor(
                        ContextCompat.getColor(TraversalApp.getRunningContext(), R.color.transparent)
                    )
                }
            }
        }
    }

    /**
     * Orders fields by `order`. `compareValues` treats null as smaller, so fields without an order
     * come first.
     */
    class OrderComparator : Comparator<Pods> {
        override fun compare(o1: Pods, o2: Pods): Int {
            return compareValues(o1.order, o2.order)
        }
    }
}

/*
 * Shows each list item, a list of Pods, as one expandable review card. bindItem first fills each
 * pod's valueReview, using a localized "na" for empty values and formatReviewValue for the rest.
 * It then groups the pods by subCategory into lists for a ReviewPodsSubCategoryAdapter. The card
 * is titled with the first pod's localized category, and an edit header is wired up only when
 * isEditable is set. Pods are changed in place, so a value written on one bind stays on the
 * objects for later binds.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ExpandableListBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialCase
import io.ralsavan.traversal.model.TypeDynamic
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.CollapseContainerHelper
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.CommonHelper

class PodsReviewAdapter(
    private val dataBindingComponent: DataBindingComponent,
    val onEditClick: ItemClickListener<List<Pods>>,
    private var isEditable: Boolean
) :
    BaseBindingAdapter<List<Pods>, ExpandableListBinding>() {

    /**
     * The click lambda reads this when the click happens, not when the card is bound, so setting
     * it after cards are bound still reroutes their clicks.
     */
    private var editClickOverride: ItemClickListener<List<Pods>>? = null

    /**
     * Sends the cards' edit clicks to listener instead of the one given at construction; null goes
     * back to that one.
     */
    fun setOnEditClickListener(listener: ItemClickListener<List<Pods>>?) {
        editClickOverride = listener
    }

    /**
     * Create binding for view of pos
     */
    override fun createBinding(parent: ViewGroup): ExpandableListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.review_pods_item,
            parent, false,
            dataBindingComponent
        )
    }

    /**
     * Bind datas to view, set listener
     */
    override fun bindItem(
        binding: ExpandableListBinding,
        item: List<Pods>
    ) {
        //init
        val adapter = ReviewPodsSubCategoryAdapter(dataBindingComponent)

        // Format all pods list
        for (pods in item) {
            // A null value, a blank string or an empty ArrayList all get the "na" placeholder; any
            // other value leaves valueReview as it was.
            if (pods.value == null) {
                pods.valueReview = TraversalApp.localizedString("na")
            } else if (pods.value is String && (pods.value as String).isBlank()) {
                pods.valueReview = TraversalApp.localizedString("na")
            } else if (pods.value is ArrayList<*>) {
                if ((pods.value as ArrayList<*>).isEmpty()) {
                    pods.valueReview = TraversalApp.localizedString("na")
                }
            }

            // Pods that just got "na" skip formatting, and so does any pod whose valueReview was
            // already set by an earlier bind of the same objects.
            if (pods.valueReview.isNullOrBlank()) {
                formatReviewValue(item, pods)
            }
        }

        binding.itemList.adapter = adapter

        val subCategoryList = ArrayList<String?>()
        val collapseList = ArrayList<List<Pods>>()

        for (pod in item) {
            // Collects the distinct non-null subcategories in order of first appearance. For
            // example, subcategories A, B, A, null give [A, B]. Pods with a null subCategory join
            // no group below, so they are not shown.
            if (!subCategoryList.contains(pod.subCategory)) {
                if (pod.subCategory != null) {
                    subCategoryList.add(pod.subCategory)
                }
            }
        }

        // Builds one list per subcategory, keeping the pods' original order. For example, [A, B]
        // gives [[pods of A], [pods of B]], and each list becomes one row of the inner adapter.
        for (index in 0 until subCategoryList.size) {
            val name = subCategoryList[index]
            val items = ArrayList<Pods>()

            for (pod in item) {
                if (pod.subCategory == name) {
                    items.add(pod)
                }
            }

            collapseList.add(items)
        }

        adapter.setItems(collapseList)
        // The item must be non-empty, because the card's title comes from its first pod.
        var category = item[0].category
        val categoryName = TraversalApp.localizedString(category)

        binding.footerText.text = categoryName

        // A header click passes the whole pod list at position 0. It uses the override if one is
        // set, otherwise the constructor listener.
        if (isEditable) {
            binding.headerText.setOnClickListener {
                (editClickOverride ?: onEditClick).onItemClick(
                    it,
                    item,
                    0
                )
            }

            binding.headerText.text = TraversalApp.localizedString("edit_section")
        } else {
            binding.headerText.visibility = View.GONE
        }

        CollapseContainerHelper.initCollapse(binding.expandable, binding.arrowIcon)
    }

    /**
     * Writes pod.valueReview according to pod.format. The select_state and input_number branches
     * can return early and leave it unset. Each branch casts value to the type that format
     * implies, so a value of another type throws.
     */
    fun formatReviewValue(listPods: List<Pods>, pod: Pods) {

        pod.valueReview = when {
            pod.format == TypeFrontEnd.select_country.name || pod.format == TypeFrontEnd.list_country.name -> {
                CommonHelper.getNameByIso3(pod.value as String?)
            }
            // A null value is replaced in the pod itself by an empty list, which joins to an empty
            // string. For example, [X, USA] gives "<name of X>; USA".
            pod.format == TypeFrontEnd.select_countries.name -> {
                if (pod.value == null)
                    pod.value = ArrayList<String>()
                // REVIEW SCREEN: Avoid ISO3 -> country name conversion for USA.
                (pod.value as ArrayList<String>?)?.joinToString("; ") { value ->
                    (if (value != "USA") CommonHelper.getNameByIso3(value) else value).toString()
                }
            }
            pod.format == TypeFrontEnd.list.name -> {
                if (pod.value != null) {
                    // Fall back to the raw value when no string resource matches
                    (if (StringHelper.getStringResourceByName(pod.value as String?) == "null") pod.value
                    else StringHelper.getStringResourceByName(pod.value as String?)) as String?
                } else null
            }
            // Parses the normalized value with DATE_TIME_FORMAT_7 and re-emits it as
            // DATE_FORMAT_2; the datetime branch below differs only in using DATE_TIME_FORMAT_1.
            pod.format == TypeFrontEnd.picker_date.name -> {
                if (pod.value != null) DateTimeHelper.convertToDateFormat(
                    DateTimeHelper.DATE_TIME_FORMAT_7,
                    DateTimeHelper.normalizeUtcDateTimeString(pod.value as String? ?: ""),
                    DateTimeHelper.DATE_FORMAT_2//frontEnd format
                )
                else null
            }
            pod.format == TypeFrontEnd.picker_datetime.name -> {
                if (pod.value != null) DateTimeHelper.convertToDateFormat(
                    DateTimeHelper.DATE_TIME_FORMAT_7,
                    DateTimeHelper.normalizeUtcDateTimeString(pod.value as String? ?: ""),
                    DateTimeHelper.DATE_TIME_FORMAT_1//frontEnd format
                )
                else null
            }
            pod.format == TypeFrontEnd.select_state.name -> {
                // A state is resolved against a sibling pod in the same category and subCategory:
                // country_of_birth for state_of_birth, country for any other name. That pod's ISO3
                // value picks the country, which maps the state abbreviation to its display text.
                val stateFieldName = if (pod.name == SpecialCase.state_of_birth.name) {
                    SpecialCase.country_of_birth.name
                } else {
                    SpecialCase.country.name
                }

                val country = listPods.firstOrNull {
                    it.category == pod.category && it.subCategory == pod.subCategory && it.name == stateFieldName
                }

                if (country != null) {
                    CommonHelper.getCountryByIso3(country.value as String?)
                        ?.getStateDisplayByAb(pod.value as String?)
                } else {
                    // With no matching country pod, valueReview is left unchanged.
                    return
                }
            }
            pod.format == TypeFrontEnd.input_number.name -> {
                when {
                    // Compares against the enum name with its trailing underscore removed. Numbers
                    // are held as Double, so 3.0 shows as "3".
                    pod.type == TypeDynamic.int_.name.removeSuffix("_") -> {
                        (pod.value as Double).toInt().toString()
                    }
                    pod.type == TypeDynamic.string.name -> {
                        pod.value.toString()
                    }
                    else -> {
                        return
                    }
                }
            }
            pod.format == TypeFrontEnd.list_input_alphabet.name -> {
                (pod.value as ArrayList<String>?)?.joinToString(", ")
            }
            // When called from bindItem, value is non-null here, because null values already got
            // "na".
            pod.format == TypeFrontEnd.boolean_.name ||
                pod.format == TypeFrontEnd.switch_.name -> {
                TraversalApp.localizedString(if (pod.value as Boolean) "yes" else "no")
            }
            else -> {
                // A null value reaching this branch becomes the text "null".
                pod.value.toString()
            }
        }

    }
}

/*
 * Turns visa codes and tags into display and sorting values: calendar shifts, drawable ids, card
 * colors, ordered subcategory names and comparable duration numbers. Each tag lookup looks only at
 * the text before the first comma, and the "covid" tag is treated like VOA in all three of them.
 * The methods share no state. The color lookup reads resources through
 * TraversalApp.getRunningContext(), so that context must be available when it runs.
 */
package io.ralsavan.traversal.util.apply_visa

import android.widget.TextView

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.VisaCodeDefinination
import io.ralsavan.traversal.model.VisaIssueMethodType

import java.util.Calendar

object VisaHelper {

    // unit: Hour, Day, Month, Year
    // now: true adds the value, false subtracts it
    fun addDate(calendar: Calendar, unit: String, value: Int, now: Boolean = true) {
        // The sign multiplies value, so value 3 with now=false moves the calendar back three
        // units.
        val minusOrAdd = if (now) 1 else -1
        // Only the first character of unit is compared. An empty unit throws here, and an
        // unmatched character leaves the calendar unchanged.
        when (unit[0]) {
            VisaCodeDefinination.DAY -> {
                calendar.add(Calendar.DATE, minusOrAdd * value)
            }
            VisaCodeDefinination.MONTH -> {
                calendar.add(Calendar.MONTH, minusOrAdd * value)
            }
            VisaCodeDefinination.YEAR -> {
                calendar.add(Calendar.YEAR, minusOrAdd * value)
            }
            VisaCodeDefinination.HOUR -> {
                // Calendar.add carries into larger fields, so adding 30 here moves the calendar
                // forward one day and six hours.
                calendar.add(Calendar.HOUR, minusOrAdd * value)
            }
            else -> {
                // Do nothing
            }
        }
    }
    fun getCard(tag: String): Int {
        // A tag without a comma is used whole. A token that matches nothing falls back to the
        // regular drawable.
        val temp = tag.split(",").first()
        return when {
            temp == "covid"-> R.drawable.ic_voa
            temp == VisaIssueMethodType.VOA -> R.drawable.ic_voa
            temp == VisaIssueMethodType.EVISA -> R.drawable.ic_evisa
            temp == VisaIssueMethodType.NATIVE -> R.drawable.ic_native
            temp == VisaIssueMethodType.SCHENGEN -> R.drawable.ic_special_visa
            else -> R.drawable.ic_regular
        }
    }

    /**
     * Same token matching as getCard, but it returns the cart variant of each drawable.
     */
    fun getCardInCart(tag: String): Int {
        val temp = tag.split(",").first()
        return when {
            temp == "covid"-> R.drawable.ic_voa_cart
            temp == VisaIssueMethodType.VOA -> R.drawable.ic_voa_cart
            temp == VisaIssueMethodType.EVISA -> R.drawable.ic_evisa_cart
            temp == VisaIssueMethodType.NATIVE -> R.drawable.ic_native_cart
            temp == VisaIssueMethodType.SCHENGEN -> R.drawable.ic_special_cart
            else -> R.drawable.ic_regular_cart
        }
    }

    fun getColorAndIconVisaCard(tag: String,textView: TextView, isSpecialVisaCard : Boolean = false): Int {
        // This starting icon is replaced in every branch below.
        var icon = R.drawable.ic_voa
        val color: Int
        when {
            tag.split(",").first() == "covid" || tag.split(",").first() == VisaIssueMethodType.VOA -> {
                color = TraversalApp.getRunningContext().resources.getColor(R.color.visa_card_top_voa_color)
                icon = R.drawable.ic_voa
            }
            tag.split(",").first() == VisaIssueMethodType.EVISA -> {
                color = TraversalApp.getRunningContext().resources.getColor(R.color.visa_card_top_e_visa_color)
                icon = R.drawable.ic_evisa
            }
            tag.split(",").first() == VisaIssueMethodType.NATIVE -> {
                color = TraversalApp.getRunningContext().resources.getColor(R.color.visa_card_top_native_color)
                icon = R.drawable.ic_native
            }

            tag.split(",").first() == VisaIssueMethodType.SCHENGEN -> {
                color = TraversalApp.getRunningContext().resources.getColor(R.color.visa_card_top_special_color)
                icon = R.drawable.ic_special_visa
            }
            else -> {
                color = TraversalApp.getRunningContext().resources.getColor(R.color.visa_card_top_regular_color)
                icon = R.drawable.ic_regular
            }
        }
        // The icon goes in the end slot, which is right of the text in left-to-right layouts. The
        // nulls clear any other compound drawables the view had.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, TraversalApp.getRunningContext().resources.getDrawable(icon), null)
        // Special cards keep their own text color, but the color is still returned.
        if(!isSpecialVisaCard){
            textView.setTextColor(color)
        }


        return color

    }

    fun getSubCategory(pods: List<Pods>): List<String> {
        // The set removes duplicate names, and the let skips pods whose subcategory is null.
        val tempList = HashSet<String>()
        for (item in pods) {
            item.subCategory?.let {
                tempList.add(it)
            }
        }
        return tempList.toList()
            .sortedBy { s -> pods.firstOrNull{it.subCategory == s}?.order }
    }

    // Turns a duration code such as "3d" or "1-2w" into a comparable number.
    fun getValueForCompare(value: String?) : Int{
        // A missing value yields 1, which ranks above unparseable input, which yields 0.
        if(value == null){
            return 1
        }
        try {
            // The last character is the unit and the rest is the number. An empty string throws
            // here and ends in the catch.
            val unit= value[value.length-1]
            val valueCanCompare= value.substring(0, value.length -1)
            // For a range only the lower bound is kept: in "1-2w" the dash is at index 1, so
            // valueInt is "1".
            val valueInt = if(valueCanCompare.contains("-")){
                val rightValueCompare= value.substring(0, value.length -1)
                val indexRight = rightValueCompare.indexOf("-")
                value.substring(0, indexRight)
            }else {
                value.substring(0, value.length -1)
            }
            val valueCompare = valueInt.toInt()
            // Each unit is scaled by its own constant so that different units can be compared. For
            // example, "3d" returns 3 * DAY_TO_HOUR.
            when{
                unit == VisaCodeDefinination.DAY -> {
                    return (valueCompare * VisaCodeDefinination.DAY_TO_HOUR)
                }
                unit == VisaCodeDefinination.WEEK -> {
                    return (valueCompare * VisaCodeDefinination.WEEK_TO_HOUR)

                }
                unit == VisaCodeDefinination.MONTH -> {
                    return (valueCompare * VisaCodeDefinination.MONTH_TO_HOUR)


                }
                unit == VisaCodeDefinination.YEAR -> {
                    return (valueCompare * VisaCodeDefinination.YEAR_TO_HOUR)
                }
                unit == VisaCodeDefinination.HOUR -> {
                    return (valueCompare * VisaCodeDefinination.HOUR_INT)
                }
            }

            // An unknown unit returns the bare number without scaling.
            return valueCompare
        }catch (e : Exception){
            // Non-numeric text before the unit ends here, and the method returns 0.
            return 0
        }

    }

}

/*
 * Converts a Pods model's option list into string arrays, either as the raw keys or translated
 * into display text.
 */
package io.ralsavan.traversal.util

import io.ralsavan.traversal.model.Pods

object DataMapping {

    fun getDisplayOptionList(pods: Pods): Array<String>? {
        // The return inside takeIf leaves the function, so any non-null list produces the
        // translated array and only a null list reaches return null.
        pods.options?.takeIf {
            return getOptionListArray(it)
        }
        return null
    }

    fun getOptionList(pods: Pods): Array<String>? {
        return pods.options?.toTypedArray()
    }

    fun getOptionListArray(list: List<String>): Array<String> {
        val str: MutableList<String> = list.toMutableList()
        for (index in list.indices) {
            str[index] =
                StringHelper.getStringResourceByName(list[index])
            // When the lookup returns the text "null", the raw option key is shown instead.
            if (str[index].equals("null")) {
                str[index] = list[index]
            }
        }
        return str.toTypedArray()
    }
}

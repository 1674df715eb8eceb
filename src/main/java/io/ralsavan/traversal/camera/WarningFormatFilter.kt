/*
 * Predicate that is true when a Pods field's format equals the name of TypeFrontEnd.warning.
 */
package io.ralsavan.traversal.camera

import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd

object WarningFormatFilter : (Pods) -> Boolean {
    fun isWarningFormat(filter: Pods) = filter.format == TypeFrontEnd.warning.name

    override fun invoke(filter: Pods): Boolean = isWarningFormat(filter)
}

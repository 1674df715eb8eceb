/*
 * Sorts mailing addresses by primaryAddress ascending; compareValues ranks a null value before any
 * non-null one.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.model.MailingAddress

class MailingAddressPrimaryComparator : Comparator<MailingAddress> {

    override fun compare(o1: MailingAddress, o2: MailingAddress): Int {
        return compareValues(o1.primaryAddress, o2.primaryAddress)
    }
}

/*
 * Sorts travel history by exitDate descending by swapping the arguments, so a null exitDate sorts
 * last.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.model.TravelerProfile.TravelHistory

class TravelHistoryExitDateComparator: Comparator<TravelHistory> {

    override fun compare(o1: TravelHistory, o2: TravelHistory): Int {
        return compareValues(o2.exitDate, o1.exitDate)
    }
}

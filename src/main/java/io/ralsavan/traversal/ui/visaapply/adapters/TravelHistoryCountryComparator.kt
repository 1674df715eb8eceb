/*
 * Sorts travel history by country descending by swapping the arguments, which puts null countries
 * last.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.model.TravelerProfile.TravelHistory

class TravelHistoryCountryComparator : Comparator<TravelHistory> {

    override fun compare(o1: TravelHistory, o2: TravelHistory): Int {
        return compareValues(o2.country, o1.country)
    }
}

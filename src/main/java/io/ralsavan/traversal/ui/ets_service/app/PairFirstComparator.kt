/*
 * Orders android.util.Pair values by their first element as a nullable Int, with nulls sorting
 * first.
 */
package io.ralsavan.traversal.ui.ets_service.app

import android.util.Pair
import java.util.Comparator

internal class PairFirstComparator<T> : Comparator<T> {

    override fun compare(p1: T, p2: T): Int {
        return compareValues((p1 as Pair<*, *>).first as Int?, (p2 as Pair<*, *>).first as Int?)
    }
}

/*
 * Orders items by their Pods order; any non-Pods item makes the cast throw.
 */
package io.ralsavan.traversal.camera

import io.ralsavan.traversal.model.Pods

class OrderComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Pods).order, (o2 as Pods).order)
    }
}

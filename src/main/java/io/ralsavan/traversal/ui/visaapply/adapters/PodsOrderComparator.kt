package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.model.Pods

/** Sorts POD's by order in ascending order. */
class PodsOrderComparator : Comparator<Pods> {

    /**
     * compareValues puts a null order before any non-null order.
     */
    override fun compare(o1: Pods, o2: Pods): Int = compareValues(o1.order, o2.order)
}

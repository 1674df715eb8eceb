/*
 * Orders Pods by getOrder using compareValues, which puts null orders before set ones. Elements
 * that are not Pods throw ClassCastException.
 */
package io.ralsavan.traversal.ui.ets_service.order_overview;

import io.ralsavan.traversal.model.Pods;

import java.util.Comparator;

public final class PodOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T left, final T right) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Pods)left).getOrder(), ((Pods)right).getOrder());
    }
}

/*
 * Orders android.util.Pair values by their first component, cast to Integer. A null first sorts
 * ahead of any number, and a non-Integer first throws ClassCastException.
 */
package io.ralsavan.traversal.ui.ets_service.order_overview;

import android.util.Pair;

import java.util.Comparator;

public final class PairFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T left, final T right) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer)((Pair)left).first, (Integer)((Pair)right).first);
    }
}

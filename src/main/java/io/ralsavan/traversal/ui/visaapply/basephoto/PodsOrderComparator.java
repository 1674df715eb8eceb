/*
 * Sorts items by their Pods order value; every item must be a Pods, and compareValues sorts a null
 * order first.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import io.ralsavan.traversal.model.Pods;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PodsOrderComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      return ComparisonsKt.compareValues(((Pods)a).getOrder(), ((Pods)b).getOrder());
   }
}

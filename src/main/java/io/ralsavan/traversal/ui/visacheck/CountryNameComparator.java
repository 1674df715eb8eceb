/*
 * Orders ISO alpha-3 code strings by the country name CommonHelper.getNameByIso3 gives each one.
 * compareValues sorts a null name before any non-null name, and an element that is not a String
 * fails the cast.
 */
package io.ralsavan.traversal.ui.visacheck;

import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountryNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        CommonHelper commonHelper = CommonHelper.INSTANCE;
        return ComparisonsKt.compareValues(commonHelper.getNameByIso3((String) first), commonHelper.getNameByIso3((String) second));
    }
}

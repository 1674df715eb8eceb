/*
 * Orders EmergencyContact elements by getGetFullName with null names first. The fragment uses it
 * for the filtered list. Elements of any other type throw ClassCastException.
 */
package io.ralsavan.traversal.emergencycontact.ui;

import io.ralsavan.traversal.model.EmergencyContact;

import java.util.Comparator;

public final class FullNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((EmergencyContact) a).getGetFullName(), ((EmergencyContact) b).getGetFullName());
    }
}

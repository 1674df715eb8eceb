package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.model.EmergencyContact

/** Sorts emergency contacts by full name in ascending order. */
class EmergencyContactNameComparator : Comparator<EmergencyContact> {

    override fun compare(o1: EmergencyContact, o2: EmergencyContact): Int {
        // compareValues puts a null full name before any non-null name.
        return compareValues(o1.getFullName, o2.getFullName)
    }
}

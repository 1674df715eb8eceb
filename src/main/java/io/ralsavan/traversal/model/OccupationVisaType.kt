/*
 * Keeps the occupation codes used for visa data as mutable strings, alongside display labels that
 * TraversalApp localizes by key. stringArray and displayStringArray list the codes and labels in
 * the same order, and all four lookup functions rely on that shared index to translate between
 * them. Labels are fetched again on each access, so results follow the current app language. Code
 * comparisons use ==, so they are case-sensitive.
 */
package io.ralsavan.traversal.model

import io.ralsavan.traversal.TraversalApp

object OccupationVisaType {

    // Define visa types
    var BUSINESS_PERSON = "business_person"
    var STUDENT = "student"
    var GOVERNMENT_OFFICAL = "government_official"
    var COMPANY_EMPLOYEE = "company_employee"
    var ENTERTAINER = "entertainer"
    var POLICE = "police"
    var DORTOR = "doctor"
    var JOURNALIST = "journalist"
    /**
     * This code and UNEMPLOYED are capitalized, while their label keys below are lowercase, so a
     * lowercase "worker" from input matches no code.
     */
    var WORKER = "Worker"
    var HOUSE_WIFE = "housewife"
    var SELF_EMPLOYED = "self_employed"
    var UNEMPLOYED = "Unemployed"
    var RETIRED = "retired"

    /**
     * This block runs after the property initializers and sets each code again to the same
     * literal.
     */
    init {
        BUSINESS_PERSON = "business_person"
        STUDENT = "student"
        GOVERNMENT_OFFICAL = "government_official"
        COMPANY_EMPLOYEE  = "company_employee"
        ENTERTAINER = "entertainer"
        POLICE = "police"
        DORTOR = "doctor"
        JOURNALIST = "journalist"
        WORKER = "Worker"
        HOUSE_WIFE = "housewife"
        SELF_EMPLOYED = "self_employed"
        UNEMPLOYED = "Unemployed"
        RETIRED = "retired"
    }

    /* Display string */

    val BUSINESS_PERSON_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("business_person")
        }

    val STUDENT_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("student")
        }

    val GOVERNMENT_OFFICAL_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("government_official")
        }

    val COMPANY_EMPLOYEE_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("company_employee")
        }

    val ENTERTAINER_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("entertainer")
        }

    val POLICE_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("police")
        }

    val DORTOR_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("doctor")
        }

    val JOURNALIST_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("journalist")
        }

    val WORKER_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("worker")
        }

    val HOUSE_WIFE_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("housewife")
        }

    val SELF_EMPLOYED_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("self_employed")
        }

    val UNEMPLOYED_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("unemployed")
        }

    val RETIRED_DISPLAY: String
        get() {
            return TraversalApp.getStringLocalization("retired")
        }

    /**
     * This list must keep the same entry order as stringArray; adding a type to only one list
     * would pair codes with the wrong labels.
     */
    val displayStringArray: Array<String>
        get() {
            return arrayOf(
                BUSINESS_PERSON_DISPLAY,
                STUDENT_DISPLAY,
                GOVERNMENT_OFFICAL_DISPLAY,
                COMPANY_EMPLOYEE_DISPLAY,
                ENTERTAINER_DISPLAY,
                POLICE_DISPLAY,
                DORTOR_DISPLAY,
                JOURNALIST_DISPLAY,
                WORKER_DISPLAY,
                HOUSE_WIFE_DISPLAY,
                SELF_EMPLOYED_DISPLAY,
                UNEMPLOYED_DISPLAY,
                RETIRED_DISPLAY
            )
        }

    val stringArray: Array<String>
        get() {
            return arrayOf(
                BUSINESS_PERSON,
                STUDENT,
                GOVERNMENT_OFFICAL,
                COMPANY_EMPLOYEE,
                ENTERTAINER,
                POLICE,
                DORTOR,
                JOURNALIST,
                WORKER,
                HOUSE_WIFE,
                SELF_EMPLOYED,
                UNEMPLOYED,
                RETIRED
            )
        }

    /**
     * Unknown codes, including case variants such as "worker", fall back to the business-person
     * label rather than failing.
     */
    fun getDisplayValue(type: String): String {
        val values = displayStringArray
        val stringCodes = stringArray
        for (index in values.indices) {
            if (type == stringCodes[index]) {
                return values[index]
            }
        }

        return BUSINESS_PERSON_DISPLAY
    }

    /**
     * Output follows stringArray order, not the order of options, and unknown options are dropped.
     * For example, ["retired", "student"] gives the student label, then the retired label. A
     * duplicated option appears once.
     */
    fun getDisplayValues(options: List<String>): Array<String> {
        val values = displayStringArray
        val stringCodes = stringArray
        val results: MutableList<String> = ArrayList()

        for (index in stringCodes.indices) {
            if (options.contains(stringCodes[index])) {
                results.add(values[index])
            }
        }

        return results.toTypedArray()
    }

    /**
     * This matches against localized labels, so a label saved under one language may not match
     * after the language changes, and it then falls back to BUSINESS_PERSON.
     */
    fun getStringCode(type: String): String {
        val values = displayStringArray
        val stringCodes = stringArray
        for (index in values.indices) {
            if (type == values[index]) {
                return stringCodes[index]
            }
        }

        return BUSINESS_PERSON
    }

    /**
     * Filters options down to known codes in the order of stringArray; duplicates in options
     * appear once, since each code is checked once.
     */
    fun getStringCodes(options: List<String>): Array<String> {
        val values = stringArray
        val results: MutableList<String> = ArrayList()

        for (index in values.indices) {
            if (options.contains(values[index])) {
                results.add(values[index])
            }
        }

        return results.toTypedArray()
    }
}

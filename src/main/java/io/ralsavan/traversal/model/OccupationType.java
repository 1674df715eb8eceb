/*
 * Maps the fourteen fixed occupation codes, stored as English strings, to their localized display
 * texts and back. getStringArray and getDisplayStringArray list the same occupations in the same
 * order, so a code and its display text share an index. getDisplayValue and getStringCode convert
 * by scanning one array and reading the other at the matching index. Both conversions fall back to
 * the business person entry when nothing matches. Display texts come from
 * TraversalApp.localizedString on every call, so they follow whatever language that lookup returns
 * at that moment.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class OccupationType {
    /**
     * Single shared instance; the constructor is private, so callers reach every getter through
     * it.
     */
    public static final OccupationType INSTANCE = new OccupationType();

    /**
     * Code values that getDisplayValue compares against; they are static and not final, but
     * nothing here reassigns them, so each getter returns the literal set here.
     */
    private static String BUSINESS_PERSON = "Business person";
    private static String COMPANY_EMPLOYEE = "Company employee";
    private static String DORTOR = "Doctor";
    private static String ENGINEER = "Engineer";
    private static String ENTERTAINER = "Entertainer";
    private static String HOUSE_WIFE = "Housewife";
    private static String JOURNALIST = "Journalist";
    private static String LAWYER = "Lawyer";
    private static String POLICE = "Police";
    private static String RESEARCHER = "Researcher";
    private static String SELF_EMPLOYED = "Self-employed";
    private static String STUDENT = "Student";
    private static String UNEMPLOYED = "Unemployed";
    private static String WORKER = "Worker";

    private OccupationType() {
    }

    public final String getBUSINESS_PERSON() {
        return BUSINESS_PERSON;
    }

    public final String getBUSINESS_PERSON_DISPLAY() {
        // Each display getter looks its text up by resource key and throws if the lookup returns
        // null, so a display getter never returns null.
        String text = TraversalApp.localizedString("business_person");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…zation(\"business_person\")");
        return text;
    }

    public final String getCOMPANY_EMPLOYEE() {
        return COMPANY_EMPLOYEE;
    }

    public final String getCOMPANY_EMPLOYEE_DISPLAY() {
        String text = TraversalApp.localizedString("company_employee");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…ation(\"company_employee\")");
        return text;
    }

    public final String getDORTOR() {
        return DORTOR;
    }

    public final String getDORTOR_DISPLAY() {
        String text = TraversalApp.localizedString("doctor");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"doctor\")");
        return text;
    }

    public final String[] getDisplayStringArray() {
        // Builds a new array on each call, running all fourteen lookups; its order must stay index
        // for index with getStringArray, or the two conversion methods pair a code with the wrong
        // text.
        return new String[]{getBUSINESS_PERSON_DISPLAY(), getCOMPANY_EMPLOYEE_DISPLAY(), getENTERTAINER_DISPLAY(), getWORKER_DISPLAY(), getSTUDENT_DISPLAY(), getDORTOR_DISPLAY(), getJOURNALIST_DISPLAY(), getLAWYER_DISPLAY(), getRESEARCHER_DISPLAY(), getPOLICE_DISPLAY(), getENGINEER_DISPLAY(), getSELF_EMPLOYED_DISPLAY(), getHOUSE_WIFE_DISPLAY(), getUNEMPLOYED_DISPLAY()};
    }

    public final String getDisplayValue(String type) {
        // A null type throws before the scan starts.
        Intrinsics.checkParameterIsNotNull(type, "type");
        int length = getStringArray().length;
        for (int i = 0; i < length; i++) {
            // Exact, case-sensitive match: "Doctor" sits at index 5 in both arrays, so it returns
            // the localized doctor text. Each pass rebuilds the code array; the display array,
            // with its fourteen lookups, is built only once a match is found.
            if (Intrinsics.areEqual(type, getStringArray()[i])) {
                return getDisplayStringArray()[i];
            }
        }
        // An unknown code, including an empty one, yields the business person text rather than
        // null.
        return getBUSINESS_PERSON_DISPLAY();
    }

    public final String getENGINEER() {
        return ENGINEER;
    }

    public final String getENGINEER_DISPLAY() {
        String text = TraversalApp.localizedString("engineer");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"engineer\")");
        return text;
    }

    public final String getENTERTAINER() {
        return ENTERTAINER;
    }

    public final String getENTERTAINER_DISPLAY() {
        String text = TraversalApp.localizedString("entertainer");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"entertainer\")");
        return text;
    }

    public final String getHOUSE_WIFE() {
        return HOUSE_WIFE;
    }

    public final String getHOUSE_WIFE_DISPLAY() {
        String text = TraversalApp.localizedString("housewife");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"housewife\")");
        return text;
    }

    public final String getJOURNALIST() {
        return JOURNALIST;
    }

    public final String getJOURNALIST_DISPLAY() {
        String text = TraversalApp.localizedString("journalist");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"journalist\")");
        return text;
    }

    public final String getLAWYER() {
        return LAWYER;
    }

    public final String getLAWYER_DISPLAY() {
        String text = TraversalApp.localizedString("lawyer");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"lawyer\")");
        return text;
    }

    public final String getPOLICE() {
        return POLICE;
    }

    public final String getPOLICE_DISPLAY() {
        String text = TraversalApp.localizedString("police");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"police\")");
        return text;
    }

    public final String getRESEARCHER() {
        return RESEARCHER;
    }

    public final String getRESEARCHER_DISPLAY() {
        String text = TraversalApp.localizedString("researcher");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"researcher\")");
        return text;
    }

    public final String getSELF_EMPLOYED() {
        return SELF_EMPLOYED;
    }

    public final String getSELF_EMPLOYED_DISPLAY() {
        String text = TraversalApp.localizedString("self_employed");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…lization(\"self_employed\")");
        return text;
    }

    public final String getSTUDENT() {
        return STUDENT;
    }

    public final String getSTUDENT_DISPLAY() {
        String text = TraversalApp.localizedString("student");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"student\")");
        return text;
    }

    public final String[] getStringArray() {
        // Codes in the same order as the display array; a new array is returned each time, so a
        // caller changing it does not affect later calls.
        return new String[]{BUSINESS_PERSON, COMPANY_EMPLOYEE, ENTERTAINER, WORKER, STUDENT, DORTOR, JOURNALIST, LAWYER, RESEARCHER, POLICE, ENGINEER, SELF_EMPLOYED, HOUSE_WIFE, UNEMPLOYED};
    }

    public final String getStringCode(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Reverse of getDisplayValue; the input must equal the current localized text exactly, so
        // text produced under another language matches nothing. Every pass rebuilds the display
        // array, so a full scan runs 14 + 14 × 14 = 210 lookups.
        int length = getDisplayStringArray().length;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(type, getDisplayStringArray()[i])) {
                return getStringArray()[i];
            }
        }
        // Falls back to the business person code when no display text matches.
        return BUSINESS_PERSON;
    }

    public final String getUNEMPLOYED() {
        return UNEMPLOYED;
    }

    public final String getUNEMPLOYED_DISPLAY() {
        String text = TraversalApp.localizedString("unemployed");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"unemployed\")");
        return text;
    }

    public final String getWORKER() {
        return WORKER;
    }

    public final String getWORKER_DISPLAY() {
        String text = TraversalApp.localizedString("worker");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"worker\")");
        return text;
    }
}

/*
 * Maps the three task codes "enter", "exit" and "enter,exit" to localized display labels and back,
 * through one shared instance. The code array and the display array are built in the same order,
 * so a position found in one picks the matching entry in the other; the enter and exit labels are
 * looked up again on each call.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

public final class TaskType {

    public static final TaskType INSTANCE = new TaskType();

    static private String ENTER = "enter";
    static private String EXIT = "exit";
    static private String ENTERANDEXIT = "enter,exit";

    private TaskType() {
    }

    public String getENTER() {
        return ENTER;
    }

    public String getEXIT() {
        return EXIT;
    }

    public String getENTERANDEXIT() {
        return ENTERANDEXIT;
    }

    public String getENTER_DISPLAY() {
        return TraversalApp.localizedString("enter");
    }

    public String getEXIT_DISPLAY() {
        return TraversalApp.localizedString("exit");
    }

    /**
     * Built once during class initialization, after INSTANCE exists, by joining the two localized
     * labels with " & "; being static final, it keeps that text afterwards.
     */
    static private final String ENTERANDEXIT_DISPLAY = INSTANCE.getENTER_DISPLAY() + " & " + INSTANCE.getEXIT_DISPLAY();

    public String getENTERANDEXIT_DISPLAY() {
        return ENTERANDEXIT_DISPLAY;
    }

    public String[] getDisplayStringArray() {
        return new String[]{getENTER_DISPLAY(), getEXIT_DISPLAY(), ENTERANDEXIT_DISPLAY};
    }

    public String[] getStringArray() {
        return new String[]{ENTER, EXIT, ENTERANDEXIT};
    }

    /**
     * Sort key: "enter" gives 0, "exit" 1, and anything else, including "enter,exit" and null,
     * gives Integer.MAX_VALUE so it sorts last.
     */
    public int getOrder(String type) {
        if ( ENTER.equals(type)) {
            return 0;
        } else if ( EXIT.equals(type)) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * For example, "enter,exit" matches index 2 and returns the joined label; unmatched codes fall
     * back to a localized lookup of the code itself.
     */
    public String getDisplayValue(String type) {
        for (int i = 0; i < getStringArray().length; i++) {
            if (getStringArray()[i].equals(type)) return getDisplayStringArray()[i];
        }

        return TraversalApp.localizedString(type);
    }

    public String getStringCode(String displayValue) {
        for (int i = 0; i < getDisplayStringArray().length; i++) {
            if (getDisplayStringArray()[i].equals(displayValue)) return getStringArray()[i];
        }
        return "";
    }

}

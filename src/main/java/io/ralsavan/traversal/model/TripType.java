/*
 * Translates trip kinds between index, code and display text using two parallel static arrays,
 * where index 0 is domestic and 1 international, matching DOMESTIC_INT and INTERNATIONAL_INT.
 */
package io.ralsavan.traversal.model;

public final class TripType {

    public static final TripType INSTANCE = new TripType();

    static private String DOMESTIC = "DOMESTIC";
    static private String DOMESTIC_DISPLAY= "Domestic";

    static private final int DOMESTIC_INT = 0;
    static private String INTERNATIONAL = "INTERNATIONAL";
    static private String INTERNATIONAL_DISPLAY = "International";
    static private int INTERNATIONAL_INT = 1;

    /**
     * Shared by every caller; the getters hand out these arrays themselves and the setters replace
     * them, so either change affects all index lookups.
     */
    private static String[] displayStringArray = new String[]{DOMESTIC_DISPLAY, INTERNATIONAL_DISPLAY} ;
    private static String[] stringArray = new String[]{DOMESTIC, INTERNATIONAL} ;

    private TripType() {
    }

    /**
     * Outside the array bounds, e.g. -1 or 2, returns the text "Invalid typeStr" instead of
     * throwing.
     */
    public String convertIntToString(int i) {
        if ( i >= 0 && i < stringArray.length) return stringArray[i];
        else return "Invalid typeStr";
    }

    /**
     * Same bounds rule as convertIntToString, checked against the display array.
     */
    public String getDisplayValue(int i) {
        if ( i >= 0 && i < displayStringArray.length) return displayStringArray[i];
        else return "Invalid typeStr";
    }

    /**
     * Any unrecognized code falls back to Domestic; str must not be null, since equals is called
     * on it.
     */
    public String getDisplayValue(String str) {
        if (str.equals(DOMESTIC)) return DOMESTIC_DISPLAY;
        else if (str.equals(INTERNATIONAL)) return INTERNATIONAL_DISPLAY;
        else return DOMESTIC_DISPLAY;
    }

    public String getDOMESTIC() {
        return DOMESTIC;
    }

    public int getDOMESTIC_INT() {
        return DOMESTIC_INT;
    }

    public String getINTERNATIONAL() {
        return INTERNATIONAL;
    }

    public int getINTERNATIONAL_INT() {
        return INTERNATIONAL_INT;
    }

    public String getDOMESTIC_DISPLAY() {
        return DOMESTIC_DISPLAY;
    }

    public String getINTERNATIONAL_DISPLAY() {
        return INTERNATIONAL_DISPLAY;
    }

    public String[] getStringArray() {
        return stringArray;
    }

    public void setStringArray(String[] stringArray) {
        TripType.stringArray = stringArray;
    }

    public String[] getDisplayStringArray() {
        return displayStringArray;
    }

    public void setDisplayStringArray(String[] displayStringArray) {
        TripType.displayStringArray = displayStringArray;
    }


}

/*
 * Pairs duration unit letters, uppercase M for month and lowercase y, d, h and w, with factors
 * that convert one unit to hours, exposed both as public statics and through a shared instance's
 * getters.
 */
package io.ralsavan.traversal.model;

public final class VisaCodeDefinination {

    public static final VisaCodeDefinination INSTANCE = new VisaCodeDefinination();

    static public char MONTH = 'M';
    static public char YEAR = 'y';
    static public char DAY = 'd';
    static public char HOUR = 'h';
    static public char WEEK = 'w';
    /**
     * Months count as 30 days and years as 12 such months, so a week is 168 hours, a month 720 and
     * a year 8640.
     */
    static public int WEEK_TO_HOUR = 7 * 24;
    static public int MONTH_TO_HOUR = 30 * 24;
    static public int YEAR_TO_HOUR = 12 * 30 * 24;
    static public int DAY_TO_HOUR = 24;
    static public int HOUR_INT = 1;

    private VisaCodeDefinination() {
    }

    public char getMONTH() {
        return MONTH;
    }

    public char getYEAR() {
        return YEAR;
    }

    public char getDAY() {
        return DAY;
    }

    public char getHOUR() {
        return HOUR;
    }

    public int getYEAR_TO_HOUR() {
        return YEAR_TO_HOUR;
    }

    public char getWEEK() {
        return WEEK;
    }

    public int getWEEK_TO_HOUR() {
        return WEEK_TO_HOUR;
    }

    public int getMONTH_TO_HOUR() {
        return MONTH_TO_HOUR;
    }

    public int getDAY_TO_HOUR() {
        return DAY_TO_HOUR;
    }

    public int getHOUR_INT() {
        return HOUR_INT;
    }
}

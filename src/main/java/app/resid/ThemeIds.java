/*
 * Holds four int constants with fixed values; the class has no behaviour of its own.
 */
package app.resid;

public final class ThemeIds {

    public static final int THEME_7F130009 = 2131951625;

    public static final int THEME_7F13020C = 2131952140;

    public static final int THEME_7F130218 = 2131952152;

    public static final int THEME_7F130219 = 2131952153;
}

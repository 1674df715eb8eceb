/*
 * Groups named constants in one singleton: int keys for service, passport, personal address,
 * appearance and travel fields, plus plain strings such as "renew", "service" and "traveler".
 */
package io.ralsavan.traversal.model;

public final class ETSKeys {
    public static final ETSKeys INSTANCE = new ETSKeys();
    /**
     * These int and String fields are compile-time constants, so Java copies their values into
     * calling classes; changing one means recompiling every class that uses it.
     */
    public static final int PROCESS_TIME = 100101001;
    public static final int SERVICE_TYPE = 100101000;
    public static final int COUNTRY = 100101003;
    public static final int SERVICE_DATE = 100101005;
    public static final int PP_SURNAME = 101300001;
    public static final int PP_GIVEN_NAME = 101300002;
    public static final int PP_NUMBER = 101300015;
    public static final int PERSONAL_HA_COUNTRY = 101200023;
    public static final int PERSONAL_HA_STATE = 101200024;
    public static final int PERSONAL_HA_CITY = 101200025;
    public static final int PERSONAL_HA_ADDRESS = 101200026;
    public static final int PERSONAL_HA_ZIP_CODE = 101200027;
    public static final int HEIGHT_IN = 101200012;
    public static final int HAIR_COLOR = 101200013;
    public static final int EYE_COLOR = 101200014;
    public static final int PASSPORT_NATIONALITY = 101100003;
    public static final String RENEW = "renew";
    public static final int NUM_OF_TRAVELER = 100201004;
    public static final int ENTER_TIMESTAMP = 100202000;
    public static final int ENTER_AIRPORT = 100202001;
    public static final int ENTER_TIMEZONE = 100202004;
    public static final int EXIT_TIMESTAMP = 100203000;
    public static final int EXIT_AIRPORT = 100203001;
    public static final int EXIT_TIMEZONE = 100203004;
    public static final int LIST_INPUT_NAMES = 100204000;
    public static final String SERVICE_QUERY = "service";
    public static final String SERVICE_DATE_QUERY = "service_date";
    public static final String SERVICE_TYPE_QUERY = "service_type";
    public static final String KEY_TRAVELER_INFO = "traveler";
    public static final String WORKER_INFO = "worker";

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private ETSKeys() {
    }
}

/*
 * Gathers string error codes and three integer result codes as static fields behind the singleton
 * INSTANCE, and groups some string codes into lists so a code can be checked for membership in a
 * group. Private codes are reachable only through the instance getters, while public ones can also
 * be read directly as static fields. Every getter returns the field's current static value. The
 * lists are built once, during class initialization, from the values the string fields hold at
 * that moment, so after that the lists and the single fields are tied only by initialization
 * order.
 */
package io.ralsavan.traversal.util.common;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ErrorCodeList {
    /**
     * Created before the code fields are assigned, which is harmless because the private
     * constructor does nothing and the getters read the static fields only when called.
     */
    public static final ErrorCodeList INSTANCE = new ErrorCodeList();
    /**
     * All codes are plain Strings, so they must be matched with String equality; these four are
     * digits only, unlike the ERR and VLD prefixed codes below.
     */
    private static String ERROR_DEFAULT = "0";
    private static String INTERNET_OFFLINE = "1";
    private static String WEAK_CONNECTION = "2";
    private static String SEVER_NOT_RESPONSE = "3";

    /**
     * Public codes like this one can be read as ErrorCodeList.ACCOUNT_NOT_ACTIVATE or through a
     * getter; because the field is not final, a write to it changes what both paths return but not
     * any list already built.
     */
    public static String ACCOUNT_NOT_ACTIVATE = "ERR00006";
    public static String INVALID_EMAIL_PASSWORD = "ERR00022";
    private static String INVALID_CAPTCHA = "ERR007002";
    public static String SESSION_TIMEOUT = "ERR007006";
    private static String SAME_TYPE_OF_VISA = "ERR007030";
    private static String INVALID_ACTIVATION_CODE = "ERR00007";
    private static String ADDRESS_NOT_SUPPORT = "ERR008004";
    private static String SHIPPING_PROVIDER_ERROR = "ERR008003";
    private static String ADDRESS_VALIDATE_FAILED = "ERR99004";
    private static String MAX_RESEND_ACTIVATION = "ERRxxxxx";

    public static String TOKEN_EXPIRED = "ERR00001";
    private static String WRONG_OLD_PWD = "ERR00008";
    public static String TOKEN_INVALID = "ERR00024";
    public static String ACCOUNT_LOCKED = "ERR00018";

    private static String DOUBLE_PRIMARY_PASSPORT = "ERR01006";
    private static String MORE_THAN_2_PASSPORT = "ERR01003";

    private static String PASSPORT_VALID_AT_LEAST_APPLY_VISA = "ERR009001";
    private static String NOT_ENOUGH_PROCESS_TIME_CONSULATE = "ERR009002";
    private static String HOLIDAY_LIST = "ERR0090022";

    private static String DO_NOT_NEED_VISA = "ERR01002";

    /**
     * Java runs static initializers in textual order, so each list must stay below the codes it
     * holds, since reading a field by simple name before its declaration does not compile.
     * Reassigning one of these codes later leaves the list holding the old value.
     */
    private static final List<String> DYNAMIC_ERROR = CollectionsKt.listOf(PASSPORT_VALID_AT_LEAST_APPLY_VISA, NOT_ENOUGH_PROCESS_TIME_CONSULATE, HOLIDAY_LIST, DO_NOT_NEED_VISA);

    /**
     * Only WECHATPAY_SUCCESS is final, so it is a compile-time constant copied into callers, while
     * the error and cancel values are ordinary static ints read at run time.
     */
    public static final int WECHATPAY_SUCCESS = 0;
    public static int WECHATPAY_ERROR = -1;
    public static int WECHATPAY_CANCELED = -2;

    private static String VISA_NO_SUPPORTED = "ERR07003";
    private static String ORDER_CHECKED_OUT = "ERR08003";
    private static String PP_LENGTH_VALIDATION = "VLD2000001";
    private static String PP_EXP_VALIDATION = "VLD2000002";
    private static String FLIGHT_DEPARTURE_TIME = "VLD3000001";
    private static String FLIGHT_DEPARTURE_NUMBER = "VLD3000002";
    private static String FLIGHT_ARRIVAL_TIME = "VLD3000003";
    private static String FLIGHT_ARRIVAL_NUMBER = "VLD3000004";
    private static String VISA_ENTRY_CURRENT_DATE = "VLD3000005";
    private static String VISA_ENTRY_EXIT_DATE = "VLD3000006";
    private static String VISA_EXIT_CURRENT_DATE = "VLD3000007";
    private static String VISA_NOT_PROCESSABLE = "VLD3000008";
    private static String VISA_NOT_PROCESSABLE_2 = "VLD3000009";
    private static String PERSONAL_MARITALSTATUS = "VLD4000004";
    private static String PERSONAL_HOME_ADDRESS = "VLD4000005";
    private static String PERSONAL_CITIZEN_NO = "VLD4000001";
    private static String PERSONAL_OCCUPATION = "VLD4000002";
    private static String PERSONAL_COMPANY_INFO = "VLD4000003";
    private static String FAMILY_SPOUSE_INFO = "VLD5000001";
    private static String PP_EXP_1_YEAR = "VLD2VNM002";

    /**
     * Grouping goes by list contents, not by name: VISA_NOT_PROCESSABLE sits in FLIGHT_IS_ERROR
     * while VISA_NOT_PROCESSABLE_2 sits in VISA_IS_ERROR, and PP_EXP_1_YEAR joins the VLD2000001
     * and VLD2000002 codes here. For example, PP_IS_ERROR.contains("VLD2000002") is true and
     * PP_IS_ERROR.contains("VLD3000001") is false.
     */
    private static final List<String> PP_IS_ERROR = CollectionsKt.listOf(PP_LENGTH_VALIDATION, PP_EXP_VALIDATION,PP_EXP_1_YEAR);
    private static final List<String> VISA_IS_ERROR = CollectionsKt.listOf(VISA_ENTRY_CURRENT_DATE,VISA_ENTRY_EXIT_DATE,VISA_EXIT_CURRENT_DATE, VISA_NOT_PROCESSABLE_2);
    private static final List<String> FLIGHT_IS_ERROR = CollectionsKt.listOf(FLIGHT_DEPARTURE_TIME,FLIGHT_DEPARTURE_NUMBER, FLIGHT_ARRIVAL_TIME,FLIGHT_ARRIVAL_NUMBER, VISA_NOT_PROCESSABLE);
    private static final List<String> PERSONAL_IS_ERROR = CollectionsKt.listOf(PERSONAL_MARITALSTATUS, PERSONAL_HOME_ADDRESS,PERSONAL_CITIZEN_NO, PERSONAL_OCCUPATION,PERSONAL_COMPANY_INFO );
    /**
     * Holds a single code, so membership in this list is the same as equality with
     * FAMILY_SPOUSE_INFO.
     */
    private static final List<String> FAMILY_IS_ERROR = CollectionsKt.listOf(FAMILY_SPOUSE_INFO);

    public static String MULTIPLE_DEVICE_PROCESS = "ERR08004";
    public static String APP_PAID = "ERR08005";
    private static String MULTIPLE_DEVICE_PAYMENT = "ERR08006";
    public static String PRE_ORDER_WITH_NOT_CHECKOUTED = "ERR08007";
    public static String MIN_DATE_ERROR_FIND_VISA = "ERR09003";

    /**
     * Private, so no instance besides INSTANCE can be made outside this class; all state is
     * static, so the instance carries no data of its own.
     */
    private ErrorCodeList() {}

    // getters

    public final String getSHIPPING_PROVIDER_ERROR() {
        // Each getter is an instance method called on INSTANCE that returns the static field
        // directly, with no copy or lookup, so INSTANCE.getSHIPPING_PROVIDER_ERROR() returns
        // "ERR008003" unless the field has been reassigned.
        return SHIPPING_PROVIDER_ERROR;
    }

    public final String getADDRESS_NOT_SUPPORT() {
        return ADDRESS_NOT_SUPPORT;
    }

    public final String getACCOUNT_LOCKED() {
        return ACCOUNT_LOCKED;
    }

    public final String getTOKEN_INVALID() {
        return TOKEN_INVALID;
    }

    public final String getWRONG_OLD_PWD() {
        return WRONG_OLD_PWD;
    }

    public final String getTOKEN_EXPIRED() {
        return TOKEN_EXPIRED;
    }

    public final String getERROR_DEFAULT() {
        return ERROR_DEFAULT;
    }

    public final String getINTERNET_OFFLINE() {
        return INTERNET_OFFLINE;
    }

    public final String getSESSION_TIMEOUT() {
        return SESSION_TIMEOUT;
    }

    public final String getINVALID_CAPTCHA() {
        return INVALID_CAPTCHA;
    }

    public final String getINVALID_EMAIL_PASSWORD() {
        return INVALID_EMAIL_PASSWORD;
    }

    public final String getACCOUNT_NOT_ACTIVATE() {
        return ACCOUNT_NOT_ACTIVATE;
    }

    public final String getINVALID_ACTIVATION_CODE() {
        return INVALID_ACTIVATION_CODE;
    }

    public final String getSAME_TYPE_OF_VISA() {
        return SAME_TYPE_OF_VISA;
    }

    public final String getWEAK_CONNECTION() {
        return WEAK_CONNECTION;
    }

    public final String getADDRESS_VALIDATE_FAILED() {
        return ADDRESS_VALIDATE_FAILED;
    }

    public final String getMAX_RESEND_ACTIVATION() {
        return MAX_RESEND_ACTIVATION;
    }

    public final String getSEVER_NOT_RESPONSE() {
        return SEVER_NOT_RESPONSE;
    }

    public final String getDOUBLE_PRIMARY_PASSPORT() {
        return DOUBLE_PRIMARY_PASSPORT;
    }

    public final String getMORE_THAN_2_PASSPORT() {
        return MORE_THAN_2_PASSPORT;
    }

    public final String getPASSPORT_VALID_AT_LEAST_APPLY_VISA() {
        return PASSPORT_VALID_AT_LEAST_APPLY_VISA;
    }

    public final String getNOT_ENOUGH_PROCESS_TIME_CONSULATE() {
        return NOT_ENOUGH_PROCESS_TIME_CONSULATE;
    }

    public final String getHOLIDAY_LIST() {
        return HOLIDAY_LIST;
    }

    public final String getDO_NOT_NEED_VISA() {
        return DO_NOT_NEED_VISA;
    }

    /**
     * Returns the same list object on each call, not a copy, so every caller shares it.
     */
    public final List<String> getDYNAMIC_ERROR() {
        return DYNAMIC_ERROR;
    }

    /**
     * Reads the final constant, so it always returns 0.
     */
    public final int getWECHATPAY_SUCCESS() {
        return WECHATPAY_SUCCESS;
    }

    /**
     * Returns -1 unless WECHATPAY_ERROR has been reassigned, since the field is not final.
     */
    public final int getWECHATPAY_ERROR() {
        return WECHATPAY_ERROR;
    }

    public final int getWECHATPAY_CANCELED() {
        return WECHATPAY_CANCELED;
    }
    public final String getVISA_NO_SUPPORTED() {
        return VISA_NO_SUPPORTED;
    }

    public final String getORDER_CHECKED_OUT() {
        return ORDER_CHECKED_OUT;
    }

    public final String getPP_LENGTH_VALIDATION() {
        return PP_LENGTH_VALIDATION;
    }

    public final String getPP_EXP_VALIDATION() {
        return PP_EXP_VALIDATION;
    }

    public final String getFLIGHT_DEPARTURE_TIME() {
        return FLIGHT_DEPARTURE_TIME;
    }

    public final String getFLIGHT_DEPARTURE_NUMBER() {
        return FLIGHT_DEPARTURE_NUMBER;
    }

    public final String getFLIGHT_ARRIVAL_TIME() {
        return FLIGHT_ARRIVAL_TIME;
    }

    public final String getFLIGHT_ARRIVAL_NUMBER() {
        return FLIGHT_ARRIVAL_NUMBER;
    }

    public final String getVISA_ENTRY_CURRENT_DATE() {
        return VISA_ENTRY_CURRENT_DATE;
    }

    public final String getVISA_ENTRY_EXIT_DATE() {
        return VISA_ENTRY_EXIT_DATE;
    }

    public final String getVISA_EXIT_CURRENT_DATE() {
        return VISA_EXIT_CURRENT_DATE;
    }

    public final String getVISA_NOT_PROCESSABLE() {
        return VISA_NOT_PROCESSABLE;
    }
    public final String getVISA_NOT_PROCESSABLE_2() {
        return VISA_NOT_PROCESSABLE_2;
    }

    public final String getPERSONAL_MARITALSTATUS() {
        return PERSONAL_MARITALSTATUS;
    }

    public final String getPERSONAL_HOME_ADDRESS() {
        return PERSONAL_HOME_ADDRESS;
    }

    public final String getPERSONAL_CITIZEN_NO() {
        return PERSONAL_CITIZEN_NO;
    }

    public final String getPERSONAL_OCCUPATION() {
        return PERSONAL_OCCUPATION;
    }

    public final String getPERSONAL_COMPANY_INFO() {
        return PERSONAL_COMPANY_INFO;
    }

    public final String getFAMILY_SPOUSE_INFO() {
        return FAMILY_SPOUSE_INFO;
    }

    public final String getPP_EXP_1_YEAR() {
        return PP_EXP_1_YEAR;
    }

    /**
     * Like the other group getters, returns the shared list built at class initialization; a
     * flight code such as "VLD3000001" is not in it, because that code belongs to FLIGHT_IS_ERROR.
     */
    public final List<String> getPP_IS_ERROR() {
        return PP_IS_ERROR;
    }

    public final List<String> getVISA_IS_ERROR() {
        return VISA_IS_ERROR;
    }

    public final List<String> getFLIGHT_IS_ERROR() {
        return FLIGHT_IS_ERROR;
    }

    public final List<String> getPERSONAL_IS_ERROR() {
        return PERSONAL_IS_ERROR;
    }

    public final List<String> getFAMILY_IS_ERROR() {
        return FAMILY_IS_ERROR;
    }
    public final String getMULTIPLE_DEVICE_PROCESS() {
        return MULTIPLE_DEVICE_PROCESS;
    }
    public final String getAPP_PAID() {
        return APP_PAID;
    }

    public final String getMULTIPLE_DEVICE_PAYMENT() {
        return MULTIPLE_DEVICE_PAYMENT;
    }
    public final String getPRE_ORDER_WITH_NOT_CHECKOUTED() {
        return PRE_ORDER_WITH_NOT_CHECKOUTED;
    }
    /**
     * None of the group lists contains this code's value, so a membership check against any group
     * returns false for it.
     */
    public final String getMIN_DATE_ERROR_FIND_VISA() {
        return MIN_DATE_ERROR_FIND_VISA;
    }
}

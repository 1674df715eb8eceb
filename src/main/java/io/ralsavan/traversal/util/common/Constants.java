/*
 * Holds the app's shared configuration as interface constants: base addresses, request codes,
 * preference keys, status numbers and validation regexes, plus a nested Companion class whose
 * static state is computed when the class loads. The literal fields are compile-time constants,
 * and every one of them has a same-named field in Companion. The block of interface fields after
 * the Companion field is filled by calling Companion getters. Reading any of those non-constant
 * fields therefore initializes Companion first. That initialization calls
 * TraversalApp.getAppContext() and dereferences the result, so it needs the application context to
 * exist already.
 */
package io.ralsavan.traversal.util.common;

import android.annotation.SuppressLint;
import android.provider.Settings;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.LocationItem;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Interface fields are implicitly public static final. Fields set from literals are constant
 * expressions that the compiler copies into each caller, so changing one means recompiling every
 * class that uses it.
 */
public interface Constants {
    //base url config
    String WEBSITE_DEBUG = "https://dev.website.example/";
    /**
     * WEBSITE_FAQ in Companion is built from this value. Because it already ends with a slash,
     * "faq" is appended with no separator.
     */
    String WEBSITE_PRODUCTION = "https://www.website.example/";
    boolean IS_PRODUCTION = true;
    boolean USING_TESTING_CHECKUPDATE_SERVER = false;
    String TESTING_CHEKCUPDATE_SERVER_HOST = "https://my-json-server.typicode.com/example/jsonserver/";

    String PACKAGE_NAME = "io.ralsavan.traversal";
    String GOOGLE_URL = "http://www.google.com";

    /**
     * The base ends with "id=", so appending PACKAGE_NAME fills that parameter.
     * GOOGLE_STORE_LANGUAGE begins with "&" and adds a second parameter after it.
     */
    String GOOGLE_STORE_URL = "https://play.google.com/store/apps/details?id=";
    String GOOGLE_STORE_LANGUAGE = "&hl=en";
    String GOOGLE_FIND_CURRENT_VERSION = "Current Version";
    String SPECIAL_CONDITION_SPLIT_BY = "-";

    /**
     * The request codes here and in Companion (1210, 1324, 1, 1551, 1603, 1616, 49374) are all
     * distinct and below 65536. Android's fragment result routing rejects request codes that need
     * more than 16 bits, so new codes must also stay below that.
     */
    int RC_SIGN_IN = 1210;
    int EMAIL_REQUEST = 1324;

    String ANDROID = "Android";

    String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    //wechat
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    String KEY_TENCENT_CHANNEL = "tencent";
    String BUILD_CHANNEL_DEFAULT = "google_play_store";

    //key
    String KEY_MARKET_LANGUAGE = "language";
    String KEY_TAB_SELECTED_INDEX = "traversal_tab_selected_index";

    String APP_LOCALIZE = "app_localize";

    //timezone
    String GMT = "GMT";

    String PROFILE_VALUE_SPLIT = ":";

    //ip location
    String IP_LOCATION_URL = "http://www.ip-api.com/";

    // My Trips
    boolean IS_ACTIVE_MY_TRIPS = false;
    /**
     * TRIP_LIST_OWNER shares the value 1 with REQUEST_PICK_IMAGE, so the two must not be compared
     * against the same field.
     */
    int TRIP_LIST_OWNER = 1;

    int REQUEST_PICK_IMAGE = 1;

    String DEFAULT_MAIN_CURRENCY_TEXT = "USD ($)";

    //Language
    String TESSDATA = "tessdata";
    String TER_LANG = "eng";

    /**
     * Together with NAVIGATE_WARNING and NAVIGATE_NEED_VALIDATED below, the seven NAVIGATE_ values
     * use 0 through 6 exactly once each. A new state needs an unused number.
     */
    int NAVIGATE_UNSELECTABLE = 0;
    int NAVIGATE_SELECTABLE = 1;
    int NAVIGATE_INCOMPLETE = 2;
    int NAVIGATE_COMPLETE = 3;
    int NAVIGATE_ERROR = 4;

    String UNITED_STATES = "US";
    String UNITED_STATES_TEXT = "UNITED STATES";
    /**
     * A single period. String.split takes a regex, in which an unescaped period matches any
     * character, so splitting by this value needs Pattern.quote or an escape.
     */
    String FIELD_SPLIT_BY = ".";
    String NA = "N/A";

    //Page size
    int DEFAULT_PAGE_SIZE = 1000;
    int DEFAULT_PAGE_N0 = 1;

    String DEFAULT_ORGNIZATION_ID = "0";
    /**
     * Accepts letters, digits, hyphens and whitespace, at least three of them. For example "10001"
     * and "SW1A 1AA" match, while "AB" fails on length.
     */
    String ZIPCODE_VALIDATION_PATTERN = "^[a-zA-Z0-9\\-\\s]{3,}$";
    /**
     * Same character set as the validation pattern but with no minimum beyond one character, so
     * "A" matches here and fails there.
     */
    String ZIPCODE_PATTERN = "^[a-zA-Z0-9\\s\\-]+$";

    String ADDRESS_PATTERN = "^[a-zA-Z0-9\\s,'-.\\/]{2,}$";

    String ESTABLISHMENT = "establishment";
    String ADDRESS = "address";
    String DEFAULT_MAIN_CURRENCY ="USD";

    /**
     * Uppercase letters or digits, one hyphen, then uppercase letters, digits or spaces, possibly
     * none. "VN-123" and "VN-" match; "vn-1" fails because it is lowercase.
     */
    String REGEX_FLIGHT_NUMBER ="^[A-Z0-9]+-[A-Z\\s0-9]*$";

    /**
     * The dot does not match line terminators without DOTALL, so six characters that include a
     * newline fail.
     */
    String MINIMUM_LENGTH_SIX_PATTERN ="^.{6,}$";

    /**
     * These two values are declared after NAVIGATE_ERROR and fill 5 and 6, completing the 0 to 6
     * range.
     */
    int NAVIGATE_NEED_VALIDATED = 6;
    int NAVIGATE_WARNING = 5;

    int PP_EXP_BUFFER = 190;
    int LOCATION_REQUEST = 1551;
    String AT_LEAST_ONE_DIGIT_PATTERN = "^.*[0-9].*$";

    String LAST_AIRLINE_CODE_KEY = "-";

    int DEFAULT_LOCALIZATION_VERSION = 12;

    String CONTENT_JPEG = "image/jpg";
    String JPEG = "jpg";

    /**
     * Concatenated into COMPANY_EDIT_TEXT_PATTERN, FIRST_LAST_NAME and FULLNAME as their upper
     * length bound. Because the sum stays a constant expression, changing it changes all three
     * patterns at compile time.
     */
    int DEFAULT_MAX_LENGTH = 50;

    /**
     * The quantifier starts at 0, so an empty string matches and emptiness must be checked
     * separately.
     */
    String COMPANY_EDIT_TEXT_PATTERN ="^[a-zA-Z0-9!@#\\$&()-_+\\.\\s]{0,"+DEFAULT_MAX_LENGTH+"}$";
    /**
     * Plain spaces are in the class, so a string of only spaces such as " " matches.
     */
    String ALPHABET_PATTERN ="^[a-zA-Z ]+$";
    String PATTERN_PASSWORD ="^(?=.*[A-Za-z])(?=.*[0-9])(?!.*[^A-Za-z0-9]#?!@$%^&*-\\\\\\\\\\\\\\\"\\\\').{6,}$";
    String AT_LEAST_ONE_LETTER_PATTERN="^.*[a-zA-Z].*$";

    /**
     * The first lookahead demands non-space runs joined by single spaces, which rules out leading,
     * trailing or doubled spaces. The second allows only letters and whitespace, 1 to
     * DEFAULT_MAX_LENGTH long. "Mary Ann" matches; "Mary  Ann" and "O'Neil" fail.
     */
    String FIRST_LAST_NAME ="^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,"+DEFAULT_MAX_LENGTH+"}$).*$";
    /**
     * Seven to nine uppercase letters or digits, so "AB12345" matches and lowercase input fails.
     */
    String PASSPORT_NUMBER="^[A-Z0-9]{7,9}";
    String CANADA_3 ="CAN";

    String DEFAULT_VISA_CHECK_NATIONALITY = "USA";
    String DEFAULT_VISA_CHECK_NATIONALITY_NAME = "UNITED STATES";

    boolean ALLOW_CHANGE_NATIONALITY = false;
    /**
     * Identical to FIRST_LAST_NAME except the minimum length is 2, so "A" fails here but matches
     * there.
     */
    String FULLNAME = "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{2,"+DEFAULT_MAX_LENGTH+"}$).*$";
    String VN_CODE_3 = "VNM";
    String CHINA_CODE_3 = "CHN";
    String USA_CODE_3 = "USA";
    /**
     * A leading plus sign or digit, followed by 7 to 16 digits, gives 8 to 17 characters in total.
     * "+84901234567" matches; "1234567" has only six digits after its first character and fails.
     */
    String PATTERN_PHONE_NUMBER = "^(\\+|\\d)[0-9]{7,16}$";
    String MEMBERSHIP_NO_PATTERN = "^[a-zA-Z0-9\\s.-]{1,}$";
    String EMAIL_PATTERN = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$";

    String CHINESE_PATTERN = "^[\\u4e00-\\u9fa5_0-9- ]{2,}$";

    /**
     * The leading escapes use single backslashes, so the Java compiler turns them into literal
     * characters in the string. The regex sees those characters directly, unlike CHINESE_PATTERN,
     * plus ASCII letters, digits, whitespace and the listed punctuation, at least two characters.
     */
    String VIETNAMESE_PATTERN = "^[\u00c0\u00c1\u00c2\u00c3\u00c8\u00c9\u00ca\u00cc\u00cd\u00d2\u00d3\u00d4\u00d5\u00d9\u00da\u0102\u0110\u0128\u0168\u01a0\u00e0\u00e1\u00e2\u00e3\u00e8\u00e9\u00ea\u00ec\u00ed\u00f2\u00f3\u00f4\u00f5\u00f9\u00fa\u0103\u0111\u0129\u0169\u01a1\u01af\u0102\u1ea0\u1ea2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u1eb8\u1eba\u1ebc\u1ec0\u1ec0\u1ec2\u01b0\u0103\u1ea1\u1ea3\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u1eb9\u1ebb\u1ebd\u1ec1\u1ec1\u1ec3\u1ec4\u1ec6\u1ec8\u1eca\u1ecc\u1ece\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1eda\u1edc\u1ede\u1ee0\u1ee2\u1ee4\u1ee6\u1ee8\u1eea\u1ec5\u1ec7\u1ec9\u1ecb\u1ecd\u1ecf\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u1edb\u1edd\u1edf\u1ee1\u1ee3\u1ee5\u1ee7\u1ee9\u1eeb\u1eec\u1eee\u1ef0\u1ef2\u1ef4\u00dd\u1ef6\u1ef8\u1eed\u1eef\u1ef1\u1ef3\u1ef5\u1ef7\u1ef9a-zA-Z0-9\\s,'-.\\/]{2,}$";

    String COVID = "covid";

    String DEFAULT_DATE_TIME= "0001-01-01T00:00:00Z";

    String GLOBAL_ENTRY = "Global Entry";
    /**
     * Matches the placeholder inside Companion's LANGUAGE_KEY; replacing it with "en" yields
     * "localization_en.json".
     */
    String PARAMS_KEY = "{{params}}";

    String ACTIVE="ACTIVE";
    String INACTIVE="INACTIVE";
    /**
     * 3,600,000 ms. In int arithmetic, 596 hours (2,145,600,000) still fits, but 597 hours exceeds
     * 2,147,483,647 and wraps negative, so large multiples need long.
     */
    int HOUR_IN_MILISECONDS = 1000*60*60;
    // Qualified name avoids an illegal self-reference in this initializer
    Companion Companion = io.ralsavan.traversal.util.common.Constants.Companion.INSTANCE;
    // The Companion values that Kotlin callers read as Constants.X, where the Companion class
    // hides the Companion field.
    String DATA_PATH = Companion.getDATA_PATH();
    String WEBSITE_FAQ = Companion.getWEBSITE_FAQ();
    String URL_API = Companion.getURL_API();
    /**
     * The interface field and the Companion getter return the same list object, so a change made
     * through either is seen by every other reader.
     */
    java.util.List<String> ALL_NUMBER = Companion.getALL_NUMBER();
    java.util.List<java.lang.Character> CHINA_PASSPORT_NUMBER_RULE = Companion.getCHINA_PASSPORT_NUMBER_RULE();
    java.util.List<java.lang.Character> HONGKONG_PASSPORT_NUMBER_RULE = Companion.getHONGKONG_PASSPORT_NUMBER_RULE();
    java.util.List<java.lang.Character> TAIWAN_PASSPORT_NUMBER_RULE = Companion.getTAIWAN_PASSPORT_NUMBER_RULE();
    java.util.List<String> FIRST_AND_LAST_ARE_CHAR = Companion.getFIRST_AND_LAST_ARE_CHAR();
    java.util.List<String> FIRST_LETTER_ARE_CHAR = Companion.getFIRST_LETTER_ARE_CHAR();
    java.util.List<String> TWO_FIRST_LETTER_ARE_CHAR = Companion.getTWO_FIRST_LETTER_ARE_CHAR();
    /**
     * The code and name lists line up by index as written, for example index 1 gives "CHN" and
     * "China". Edits must keep both lists in the same order.
     */
    java.util.List<String> DEFAULT_VISA_CHECK_LIST = Companion.getDEFAULT_VISA_CHECK_LIST();
    java.util.List<String> DEFAULT_VISA_CHECK_NAME_LIST = Companion.getDEFAULT_VISA_CHECK_NAME_LIST();
    java.util.List<LocationItem> DEFAULT_WORLD_CLOCK_LIST = Companion.getDEFAULT_WORLD_CLOCK_LIST();
    String SERVICE_TYPE_VISA = Companion.getSERVICE_TYPE_VISA();
    String LANGUAGE_KEY = Companion.getLANGUAGE_KEY();
    String EMPTY_GIVENNAME_DEFAULT = Companion.getEMPTY_GIVENNAME_DEFAULT();
    /**
     * 60,000 and 86,400,000 ms. Both fit in int, but day multiples overflow from 25 days on
     * (2,160,000,000).
     */
    int MINUTE_IN_MILISECONDS = Companion.getMINUTE_IN_MILISECONDS();
    int DAY_IN_MILISECONDS = Companion.getDAY_IN_MILISECONDS();
    int DEFAULT_LIST_LIMIT = Companion.getDEFAULT_LIST_LIMIT();
    String FEET_IN_WORD = Companion.getFEET_IN_WORD();
    String INCH_IN_WORD = Companion.getINCH_IN_WORD();
    String LOCK_STATUS = Companion.getLOCK_STATUS();
    String INVALID_ADDRESS = Companion.getINVALID_ADDRESS();
    String CANT_VALIDATE_ADDRESS = Companion.getCANT_VALIDATE_ADDRESS();
    int QR_REQUEST_CODE = Companion.getQR_REQUEST_CODE();
    int REQUEST_CHANGE_IMAGE = Companion.getREQUEST_CHANGE_IMAGE();
    int SHARE_FILE = Companion.getSHARE_FILE();
    /**
     * Never null: Companion substitutes an empty string when the platform returns no ID.
     */
    String ANDROID_ID = Companion.getANDROID_ID();
    String VERIFY_ACCOUNT_PATH = Companion.getVERIFY_ACCOUNT_PATH();
    java.util.List<String> DEFAULT_CURRENCY_EXCHANGE_LIST = Companion.getDEFAULT_CURRENCY_EXCHANGE_LIST();
    java.util.List<Float> DEFAULT_THRESHOLD = Companion.getDEFAULT_THRESHOLD();
    /**
     * Mirrors the interface's literal constants under the same names and adds private values
     * exposed through getters. Its static initializers run in textual order when the class first
     * loads. The interface reaches it through the single INSTANCE.
     */
    public final static class Companion{
        /**
         * Each mirror copies a compile-time constant, so these fields are constant expressions too
         * and are inlined. Reading them does not initialize the interface.
         */
        public static final String ACTIVE = Constants.ACTIVE;
        public static final String ADDRESS = Constants.ADDRESS;
        public static final String ADDRESS_PATTERN = Constants.ADDRESS_PATTERN;
        public static final boolean ALLOW_CHANGE_NATIONALITY = Constants.ALLOW_CHANGE_NATIONALITY;
        public static final String ALPHABET_PATTERN = Constants.ALPHABET_PATTERN;
        public static final String ANDROID = Constants.ANDROID;
        public static final String APP_LOCALIZE = Constants.APP_LOCALIZE;
        public static final String AT_LEAST_ONE_DIGIT_PATTERN = Constants.AT_LEAST_ONE_DIGIT_PATTERN;
        public static final String AT_LEAST_ONE_LETTER_PATTERN = Constants.AT_LEAST_ONE_LETTER_PATTERN;
        public static final String BUILD_CHANNEL_DEFAULT = Constants.BUILD_CHANNEL_DEFAULT;
        public static final String CANADA_3 = Constants.CANADA_3;
        public static final String CHINA_CODE_3 = Constants.CHINA_CODE_3;
        public static final String CHINESE_PATTERN = Constants.CHINESE_PATTERN;
        public static final String COMPANY_EDIT_TEXT_PATTERN = Constants.COMPANY_EDIT_TEXT_PATTERN;
        public static final String CONTENT_JPEG = Constants.CONTENT_JPEG;
        public static final String COVID = Constants.COVID;
        public static final String DEFAULT_DATE_TIME = Constants.DEFAULT_DATE_TIME;
        public static final int DEFAULT_LOCALIZATION_VERSION = Constants.DEFAULT_LOCALIZATION_VERSION;
        public static final String DEFAULT_MAIN_CURRENCY = Constants.DEFAULT_MAIN_CURRENCY;
        public static final String DEFAULT_MAIN_CURRENCY_TEXT = Constants.DEFAULT_MAIN_CURRENCY_TEXT;
        public static final int DEFAULT_MAX_LENGTH = Constants.DEFAULT_MAX_LENGTH;
        public static final String DEFAULT_ORGNIZATION_ID = Constants.DEFAULT_ORGNIZATION_ID;
        public static final int DEFAULT_PAGE_N0 = Constants.DEFAULT_PAGE_N0;
        public static final int DEFAULT_PAGE_SIZE = Constants.DEFAULT_PAGE_SIZE;
        public static final String EMAIL_PATTERN = Constants.EMAIL_PATTERN;
        public static final int EMAIL_REQUEST = Constants.EMAIL_REQUEST;
        public static final String ESTABLISHMENT = Constants.ESTABLISHMENT;
        public static final String FIELD_SPLIT_BY = Constants.FIELD_SPLIT_BY;
        public static final String FIRST_LAST_NAME = Constants.FIRST_LAST_NAME;
        public static final String FULLNAME = Constants.FULLNAME;
        public static final String GLOBAL_ENTRY = Constants.GLOBAL_ENTRY;
        public static final String GMT = Constants.GMT;
        public static final String GOOGLE_CLIENT_ID = Constants.GOOGLE_CLIENT_ID;
        public static final String GOOGLE_FIND_CURRENT_VERSION = Constants.GOOGLE_FIND_CURRENT_VERSION;
        public static final String GOOGLE_STORE_LANGUAGE = Constants.GOOGLE_STORE_LANGUAGE;
        public static final String GOOGLE_STORE_URL = Constants.GOOGLE_STORE_URL;
        public static final String GOOGLE_URL = Constants.GOOGLE_URL;
        public static final int HOUR_IN_MILISECONDS = Constants.HOUR_IN_MILISECONDS;
        public static final String INACTIVE = Constants.INACTIVE;
        public static final String IP_LOCATION_URL = Constants.IP_LOCATION_URL;
        public static final boolean IS_ACTIVE_MY_TRIPS = Constants.IS_ACTIVE_MY_TRIPS;
        public static final String JPEG = Constants.JPEG;
        public static final String KEY_MARKET_LANGUAGE = Constants.KEY_MARKET_LANGUAGE;
        public static final String KEY_TAB_SELECTED_INDEX = Constants.KEY_TAB_SELECTED_INDEX;
        public static final String KEY_TENCENT_CHANNEL = Constants.KEY_TENCENT_CHANNEL;
        public static final String LAST_AIRLINE_CODE_KEY = Constants.LAST_AIRLINE_CODE_KEY;
        public static final int LOCATION_REQUEST = Constants.LOCATION_REQUEST;
        public static final String MEMBERSHIP_NO_PATTERN = Constants.MEMBERSHIP_NO_PATTERN;
        public static final String MINIMUM_LENGTH_SIX_PATTERN = Constants.MINIMUM_LENGTH_SIX_PATTERN;
        public static final String NA = Constants.NA;
        public static final int NAVIGATE_COMPLETE = Constants.NAVIGATE_COMPLETE;
        public static final int NAVIGATE_ERROR = Constants.NAVIGATE_ERROR;
        public static final int NAVIGATE_INCOMPLETE = Constants.NAVIGATE_INCOMPLETE;
        public static final int NAVIGATE_NEED_VALIDATED = Constants.NAVIGATE_NEED_VALIDATED;
        public static final int NAVIGATE_SELECTABLE = Constants.NAVIGATE_SELECTABLE;
        public static final int NAVIGATE_UNSELECTABLE = Constants.NAVIGATE_UNSELECTABLE;
        public static final int NAVIGATE_WARNING = Constants.NAVIGATE_WARNING;
        public static final String PACKAGE_NAME = Constants.PACKAGE_NAME;
        public static final String PARAMS_KEY = Constants.PARAMS_KEY;
        public static final String PASSPORT_NUMBER = Constants.PASSPORT_NUMBER;
        public static final String PATTERN_PASSWORD = Constants.PATTERN_PASSWORD;
        public static final String PATTERN_PHONE_NUMBER = Constants.PATTERN_PHONE_NUMBER;
        public static final int PP_EXP_BUFFER = Constants.PP_EXP_BUFFER;
        public static final String PROFILE_VALUE_SPLIT = Constants.PROFILE_VALUE_SPLIT;
        public static final int RC_SIGN_IN = Constants.RC_SIGN_IN;
        public static final String REGEX_FLIGHT_NUMBER = Constants.REGEX_FLIGHT_NUMBER;
        public static final int REQUEST_PICK_IMAGE = Constants.REQUEST_PICK_IMAGE;
        public static final String SPECIAL_CONDITION_SPLIT_BY = Constants.SPECIAL_CONDITION_SPLIT_BY;
        public static final String TER_LANG = Constants.TER_LANG;
        public static final String TESSDATA = Constants.TESSDATA;
        public static final String TESTING_CHEKCUPDATE_SERVER_HOST = Constants.TESTING_CHEKCUPDATE_SERVER_HOST;
        public static final int TRIP_LIST_OWNER = Constants.TRIP_LIST_OWNER;
        public static final String UNITED_STATES = Constants.UNITED_STATES;
        public static final String UNITED_STATES_TEXT = Constants.UNITED_STATES_TEXT;
        public static final boolean USING_TESTING_CHECKUPDATE_SERVER = Constants.USING_TESTING_CHECKUPDATE_SERVER;
        public static final String VIETNAMESE_PATTERN = Constants.VIETNAMESE_PATTERN;
        public static final String VN_CODE_3 = Constants.VN_CODE_3;
        public static final String WEBSITE_DEBUG = Constants.WEBSITE_DEBUG;
        public static final String WEBSITE_PRODUCTION = Constants.WEBSITE_PRODUCTION;
        public static final String WECHAT_APP_ID = Constants.WECHAT_APP_ID;
        public static final String WECHAT_PACKAGE_NAME = Constants.WECHAT_PACKAGE_NAME;
        public static final String ZIPCODE_PATTERN = Constants.ZIPCODE_PATTERN;
        public static final String ZIPCODE_VALIDATION_PATTERN = Constants.ZIPCODE_VALIDATION_PATTERN;

        private static final String BUILD_CHANNEL_GOOGLE_PLAY = "google_play_store";
        /**
         * The constructor has an empty body and reads no fields, so creating INSTANCE before the
         * later static fields are assigned leaves nothing half-built.
         */
        static final Companion INSTANCE = new Companion();
        /**
         * Preference-style keys passed to CommonHelper.getValueForBuilds below, each next to the
         * production or staging value it is paired with.
         */
        private static final String KEY_MARKET_VISA_EMAIL_DEBUG = "visa_email_debug";
        private static final String KEY_MARKET_VISA_EMAIL_PRODUCTION = "visa_email_production";
        private static final String KEY_MARKET_BASE_URL_PRODUCTION = "base_api_url_production";
        private static final String KEY_MARKET_BASE_URL_DEBUG = "base_api_url_debug";
        private static final String API_DEBUG = "https://api.jp.website.example/";
        private static final String API_PRODUCTION = "https://api.website.example/";

        private static final String PRODUCTION_EMAIL = "support@website.example";
        private static final String STAGING_EMAIL = "staging@website.example";

        /**
         * WEBSITE_PRODUCTION is a constant, so this concatenation is folded at compile time and
         * does not initialize the interface.
         */
        private final static String WEBSITE_FAQ = Constants.WEBSITE_PRODUCTION+"faq";
        /**
         * CommonHelper is referenced without an import, so it must live in this package. Its
         * result is computed once during class initialization and cached for every later
         * getURL_API call. The arguments are passed in production-then-debug order.
         */
        private final static String URL_API = CommonHelper.INSTANCE.getValueForBuilds(true, KEY_MARKET_BASE_URL_PRODUCTION,API_PRODUCTION,KEY_MARKET_BASE_URL_DEBUG,API_DEBUG);
        /**
         * Each ArrayList wrapper produces a mutable list that is shared through its getter, so
         * callers that modify it affect all later readers.
         */
        private final static java.util.List<String> FIRST_AND_LAST_ARE_CHAR = new ArrayList<>(CollectionsKt.listOf("SGP"));
        private final static java.util.List<String> TWO_FIRST_LETTER_ARE_CHAR = new ArrayList<>(CollectionsKt.listOf("HUN","PHL","CAN","JPN","ESP"));
        private final static java.util.List<String> FIRST_LETTER_ARE_CHAR = new ArrayList<>(CollectionsKt.listOf("IRL","CHN","VNM","IDN","AUT","IND","NGA","AUS","MYS","HKG"));
        private final static java.util.List<String> ALL_NUMBER = new ArrayList<>(CollectionsKt.listOf("USA","TWN"));
        private final static java.util.List<java.lang.Character> CHINA_PASSPORT_NUMBER_RULE = new ArrayList<>(CollectionsKt.listOf('E','G'));
        private final static java.util.List<java.lang.Character> TAIWAN_PASSPORT_NUMBER_RULE = new ArrayList<>(CollectionsKt.listOf('3'));
        private final static java.util.List<java.lang.Character> HONGKONG_PASSPORT_NUMBER_RULE = new ArrayList<>(CollectionsKt.listOf('K'));
        private final static java.util.List<String> DEFAULT_CURRENCY_EXCHANGE_LIST = new ArrayList<>(CollectionsKt.listOf("USD","EUR","JPY","GBP","VND"));
        /**
         * These lists are used as listOf returns them, with no ArrayList copy. Kotlin documents
         * them as read-only, so callers should not try to add or remove elements.
         */
        private final static java.util.List<String> DEFAULT_VISA_CHECK_LIST = CollectionsKt.listOf("JPN","CHN","GBR");
        private final static java.util.List<String> DEFAULT_VISA_CHECK_NAME_LIST = CollectionsKt.listOf("Japan","China","United Kingdom");
        /**
         * A mutable ArrayList of three LocationItem entries, each built from a label and two
         * doubles passed in the order the LocationItem constructor declares.
         */
        private final static java.util.List<LocationItem> DEFAULT_WORLD_CLOCK_LIST = new ArrayList<>(CollectionsKt.listOf(
                new LocationItem("New York, NY, USA", 40.7127753, -74.0059728),
                new LocationItem("Tokyo, Japan", 35.6894875, 139.6917064),
                new LocationItem("London, UK", 51.5073509, -0.1277583)
        ));
        private final static java.util.List<Float> DEFAULT_THRESHOLD = CollectionsKt.listOf(0.1f,0.16f,0.27f,0.35f,0.38f);
        /**
         * Has no interface counterpart, so it is reachable only through
         * Constants.Companion.getWHITE_API_LIST.
         */
        private final static java.util.List<String> WHITE_API_LIST = new ArrayList<>(CollectionsKt.listOf("visa/application"));
        private static int DAY_IN_MILISECONDS = 1000*60*60*24;

        public final java.util.List<String> getALL_NUMBER() {
            return ALL_NUMBER;
        }

        public final String getANDROID_ID() {
            return ANDROID_ID;
        }

        /**
         * AN_LIST, SSN_MUST_NOT_START_WITH, VISA_EMAIL and WHITE_API_LIST have getters here but no
         * interface field. Callers must go through the Companion instance.
         */
        public final java.util.List<String> getAN_LIST() {
            return AN_LIST;
        }

        public final String getCANT_VALIDATE_ADDRESS() {
            return CANT_VALIDATE_ADDRESS;
        }

        public final java.util.List<java.lang.Character> getCHINA_PASSPORT_NUMBER_RULE() {
            return CHINA_PASSPORT_NUMBER_RULE;
        }

        public final String getDATA_PATH() {
            return DATA_PATH;
        }

        public final int getDAY_IN_MILISECONDS() {
            return DAY_IN_MILISECONDS;
        }

        public final java.util.List<String> getDEFAULT_CURRENCY_EXCHANGE_LIST() {
            return DEFAULT_CURRENCY_EXCHANGE_LIST;
        }

        public final int getDEFAULT_LIST_LIMIT() {
            return DEFAULT_LIST_LIMIT;
        }

        public final java.util.List<Float> getDEFAULT_THRESHOLD() {
            return DEFAULT_THRESHOLD;
        }

        public final java.util.List<String> getDEFAULT_VISA_CHECK_LIST() {
            return DEFAULT_VISA_CHECK_LIST;
        }

        public final java.util.List<String> getDEFAULT_VISA_CHECK_NAME_LIST() {
            return DEFAULT_VISA_CHECK_NAME_LIST;
        }

        public final java.util.List<LocationItem> getDEFAULT_WORLD_CLOCK_LIST() {
            return DEFAULT_WORLD_CLOCK_LIST;
        }

        public final String getEMPTY_GIVENNAME_DEFAULT() {
            return EMPTY_GIVENNAME_DEFAULT;
        }

        public final String getFEET_IN_WORD() {
            return FEET_IN_WORD;
        }

        public final java.util.List<String> getFIRST_AND_LAST_ARE_CHAR() {
            return FIRST_AND_LAST_ARE_CHAR;
        }

        public final java.util.List<String> getFIRST_LETTER_ARE_CHAR() {
            return FIRST_LETTER_ARE_CHAR;
        }

        public final java.util.List<java.lang.Character> getHONGKONG_PASSPORT_NUMBER_RULE() {
            return HONGKONG_PASSPORT_NUMBER_RULE;
        }

        public final String getINCH_IN_WORD() {
            return INCH_IN_WORD;
        }

        public final String getINVALID_ADDRESS() {
            return INVALID_ADDRESS;
        }

        public final String getLANGUAGE_KEY() {
            return LANGUAGE_KEY;
        }

        public final String getLOCK_STATUS() {
            return LOCK_STATUS;
        }

        public final int getMINUTE_IN_MILISECONDS() {
            return MINUTE_IN_MILISECONDS;
        }

        public final int getQR_REQUEST_CODE() {
            return QR_REQUEST_CODE;
        }

        public final int getREQUEST_CHANGE_IMAGE() {
            return REQUEST_CHANGE_IMAGE;
        }

        public final String getSERVICE_TYPE_VISA() {
            return SERVICE_TYPE_VISA;
        }

        public final int getSHARE_FILE() {
            return SHARE_FILE;
        }

        public final String getSSN_MUST_NOT_START_WITH() {
            return SSN_MUST_NOT_START_WITH;
        }

        public final java.util.List<java.lang.Character> getTAIWAN_PASSPORT_NUMBER_RULE() {
            return TAIWAN_PASSPORT_NUMBER_RULE;
        }

        public final java.util.List<String> getTWO_FIRST_LETTER_ARE_CHAR() {
            return TWO_FIRST_LETTER_ARE_CHAR;
        }

        public final String getURL_API() {
            return URL_API;
        }

        public final String getVERIFY_ACCOUNT_PATH() {
            return VERIFY_ACCOUNT_PATH;
        }

        public final String getVISA_EMAIL() {
            return VISA_EMAIL;
        }

        public final String getWEBSITE_FAQ() {
            return WEBSITE_FAQ;
        }

        public final java.util.List<String> getWHITE_API_LIST() {
            return WHITE_API_LIST;
        }
        private static int MINUTE_IN_MILISECONDS = 1000*60;
        /**
         * A mutable shared list of the five uppercase vowels as one-letter strings. A lowercase
         * letter will not equal any element.
         */
        private final static java.util.List<String> AN_LIST= new ArrayList<>(CollectionsKt.listOf("U","E","O","A","I"));
        /**
         * Resolved once at class load, the same way as URL_API, from the production and staging
         * pairs above.
         */
        private final static String VISA_EMAIL = CommonHelper.INSTANCE.getValueForBuilds(true,KEY_MARKET_VISA_EMAIL_PRODUCTION,PRODUCTION_EMAIL,KEY_MARKET_VISA_EMAIL_DEBUG,STAGING_EMAIL);
        // Cache folder for AndroidOCR
        private final static String DATA_PATH = TraversalApp.getAppContext().getCacheDir().getPath() + "/AndroidOCR/";

        /**
         * Declared blank final and assigned exactly once in the static block below. The annotation
         * silences the lint warning about reading a hardware identifier.
         */
        @SuppressLint("HardwareIds")
        private  final static String ANDROID_ID;

        static {
            // Settings.Secure.getString returns null when the setting is absent. The context must
            // already exist, or this line throws and Companion fails to initialize.
            String androidId = Settings.Secure.getString(TraversalApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The empty-string fallback lets callers skip null checks.
            ANDROID_ID = androidId != null ? androidId : "";
        }

        /**
         * These private statics are not final and are assigned after the static block. Outside
         * callers only see them through getters, which run after class initialization has
         * finished.
         */
        private static String LANGUAGE_KEY = "localization_{{params}}.json";
        private static int DEFAULT_LIST_LIMIT = 10;
        private static String FEET_IN_WORD = "ft.";
        private static String INCH_IN_WORD = "in.";
        private static String INVALID_ADDRESS = "ERR09001";
        private static String CANT_VALIDATE_ADDRESS = "ERR09002";
        private static String LOCK_STATUS = "modify_lock";
        private static String EMPTY_GIVENNAME_DEFAULT = "FNU";
         private static int QR_REQUEST_CODE = 49374;
        /**
         * Separate literals rather than copies of the interface fields, so editing the interface
         * value leaves these unchanged.
         */
        public static final String DEFAULT_VISA_CHECK_NATIONALITY = "USA";
        public static final String DEFAULT_VISA_CHECK_NATIONALITY_NAME = "UNITED STATES";
        public static final String USA_CODE_3 = "USA";
         /**
          * Anchored at both ends, so it matches only a whole three-character string: "666" or any
          * of "900" to "999". Callers must pass just the leading three digits, for example "912"
          * matches and "123" does not.
          */
         private static String SSN_MUST_NOT_START_WITH = "^(666|9[0-9][0-9])$";
        public static final boolean IS_PRODUCTION = true;
         private static int REQUEST_CHANGE_IMAGE = 1603;
         private static String SERVICE_TYPE_VISA = "visa";
         private static int SHARE_FILE = 1616;
         private static String VERIFY_ACCOUNT_PATH = "verify";

        /**
         * Private, so INSTANCE is the only Companion object.
         */
        private Companion() {
        }
    }
}

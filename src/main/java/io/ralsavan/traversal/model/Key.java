/*
 * Collects string key constants in one place so every caller uses the same spelling. All fields
 * are static, and INSTANCE exists only because the constructor is private. Values do not always
 * follow the constant names: some are camelCase, some snake_case, and some start uppercase. Two
 * pairs share a value, so check the value, not the name, before adding or reusing a key.
 */
package io.ralsavan.traversal.model;

public final class Key {
    public static final String ADDRESS = "address";
    public static final String AIRPORT = "airport";
    public static final String ASPECT_RATIO = "aspectRatio";
    public static final String AUTO_BACK = "autoBack";
    public static final String BACK_CLICK_ABLE = "backClickAble";
    public static final String CART = "cart";
    public static final String CONFIRM_TEXT = "confirmText";
    public static final String CONTACT = "contact";
    public static final String CORPORATION_INFO = "corporationInfo";
    public static final String COUNTRY = "country";
    public static final String CURRENCY = "currency";
    public static final String DATA = "data";
    /**
     * Shares the value "airport" with AIRPORT, so the two constants address the same entry in any
     * key-value store they are used with.
     */
    public static final String DEFAULT_AIRPORTS = "airport";
    public static final String DESCRIPTION = "description";
    public static final String DISPLAY_TEXT = "display";
    public static final String EMAIL = "email";
    /**
     * The value is the bare word "config", so the ETS meaning is carried only by the constant
     * name. Any other use of "config" as a key would address the same entry.
     */
    public static final String ETS_CONFIG = "config";
    public static final String ETS_FIND1_PARAMS = "find1Params";
    public static final String ETS_FIND2_PARAMS = "find2Params";
    /**
     * These two values begin with uppercase letters. String keys compare case-sensitively, so the
     * exact spelling matters.
     */
    public static final String ETS_ORDER = "ETSOrder";
    public static final String ETS_TASK = "ETSTask";
    public static final String FIND_ETS_REQUEST = "findETSRequest";
    public static final String FIND_SERVICE = "findService";
    public static final String FIND_VISA_REQUEST = "findVisaRequest";
    public static final String FIX_ASPECT = "fixAspect";
    /**
     * Some FROM_ values differ from their names: FROM_MAIN is "fromMainScreen" and FROM_SCAN is
     * "fromScanPassport".
     */
    public static final String FROM_MAIN = "fromMainScreen";
    public static final String FROM_PAYMENT = "fromPayment";
    public static final String FROM_PROFILE = "fromProfile";
    public static final String FROM_SCAN = "fromScanPassport";
    public static final String FROM_VISA_CHECK = "fromVisaCheck";
    public static final String HAVE_IMAGE = "haveImage";
    public static final String ID = "id";
    public static final String INFO = "info";
    public static final String INSTRUCTION = "instruction";
    public static final String INTERNATIONAL = "international";
    public static final String INVOICE_NUMBER = "invoiceNumber";
    public static final String IS_AUTOLOGIN = "isAutoLogin";
    public static final String IS_AUTO_EDIT_MODE = "isAutoEditMode";
    public static final String IS_CITY = "isCity";
    public static final String IS_EDIT = "isEdit";
    public static final String IS_EMPTY = "isEmpty";
    public static final String IS_ENABLE = "isEnable";
    public static final String IS_FIRST = "isFirst";
    public static final String IS_MANUALLY = "isManually";
    public static final String IS_MY_PROFILE = "isMyProfile";
    /**
     * Shares the value "isEdit" with IS_EDIT, so writing one under a shared store overwrites the
     * other.
     */
    public static final String IS_REVIEW = "isEdit";
    /**
     * These, along with SPECIAL_CONDITION and VERIFY_ID, use snake_case values, so the value style
     * cannot be inferred from the constant name.
     */
    public static final String IS_SELECT_FROM_TRAVELER = "select_from_traveler";
    public static final String IS_SELECT_TRAVELER = "select_traveler";
    public static final String IS_TWO_WAY = "isTwoWay";
    public static final String ITEM = "item";
    public static final String ITEM_ID_IN_CART = "itemIdInCart";
    /**
     * The KEY_ prefix is not part of the value, which is plain "category".
     */
    public static final String KEY_CATEGORY = "category";
    public static final String LANDING = "landing";
    /**
     * The value is all uppercase, so it differs from a lowercase "link" key.
     */
    public static final String LINK = "LINK";
    public static final String MAXIMUM = "maximum";
    public static final String MD5 = "md5";
    public static final String MEMBERSHIP = "membership";
    public static final String MULTIPLE = "multiple";
    public static final String NATIONALITIES = "nationalities";
    public static final String NOTIFICATION = "notification";
    public static final String NUM_OF_APPS = "numOfApps";
    public static final String PACKAGE_ID = "packageId";
    public static final String PACKAGE_STATUS = "packageStatus";
    public static final String PASSPORT = "passport";
    public static final String PAYMENT_INFO = "paymentInfo";
    public static final String PAYMENT_METHOD = "paymentMethod";
    /**
     * The value adds a "Text" suffix that the constant name lacks.
     */
    public static final String PLACE_HOLDER = "placeHolderText";
    public static final String PODS = "pods";
    public static final String PRODUCT = "product";
    public static final String PROFILE = "profile";
    public static final String QUERY = "query";
    public static final String RESEND = "resend";
    public static final String SCAN_RESULT = "scanResult";
    public static final String SERVICE = "service";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String SET_PWD = "setPwd";
    public static final String SHIPMENT_INFO = "shipmentInfo";
    public static final String SHOW_BUTTON = "showButton";
    public static final String SHOW_SKIP = "showSkip";
    public static final String SKIP_BACK = "skipBack";
    public static final String SPECIAL_CONDITION = "special_condition";
    public static final String STATES = "states";
    public static final String TITLE = "title";
    public static final String TOTAL_COST = "totalCost";
    public static final String TRAVELER_ID = "travelerId";
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String USE_BACK_CAMERA = "useBackCamera";
    public static final String VERIFY_ID = "verify_id";
    public static final String VISA = "visa";
    public static final String VISAS = "visas";
    public static final String VISA_CHECK_REQUEST = "visaCheckRequest";
    public static final String VISA_PRODUCT_INFO = "visaProductInfo";
    /**
     * Sole instance. Reading the constants never requires it, since they are static.
     */
    public static final Key INSTANCE = new Key();

    private Key() {}
}

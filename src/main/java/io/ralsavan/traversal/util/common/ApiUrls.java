/*
 * Collects the request paths, header names and placeholder keys that the app's network calls are
 * built from, as compile-time string constants. Path templates mark their variable parts with
 * braces, such as {orgId}. The key constants further down, such as ORG_ID, PACKAGE_ID and ID, hold
 * exactly those placeholder names, so a caller pairs a template with the matching keys and fills
 * each one before sending. Most paths are relative; a few start with a slash or are full base
 * addresses. The nested Companion class repeats the constants with the same values and is exposed
 * as one shared instance through COMPANION, so the two copies must be edited together.
 */
package io.ralsavan.traversal.util.common;

/**
 * Each field declared directly here is implicitly public, static and final, as Java makes
 * interface fields. Each value is therefore a compile-time constant that gets inlined into any
 * class reading it, so a changed value reaches other classes only when they are recompiled.
 */
public interface ApiUrls {
    /**
     * A single separator character, not a path with a segment of its own.
     */
    String PREFIX_URL = "/";

    /**
     * Needs both {orgId} and {cartId}: with orgId 4 and cartId 9 it becomes
     * v1/pkg/orgs/4/carts/9/checkout. LOCK_PACKAGE and CANCEL_PAYMENT use the same two
     * placeholders under the same cart prefix.
     */
    String CHECK_OUT_PACKAGE = "v1/pkg/orgs/{orgId}/carts/{cartId}/checkout";
    String CHECK_AVAILABLE_TRIP_DATES = "v1/pkg/available-trip-dates";
    String UPDATE_TRIP_DATES = "v1/pkg/orgs/{orgId}/packages/{packageId}/update-trip-dates";
    String LOCK_PACKAGE = "v1/pkg/orgs/{orgId}/carts/{cartId}/lock";
    /**
     * AUTH and ACCESS_TOKEN hold the same header name, so code using either one refers to the same
     * header. Changing one value without the other would split them.
     */
    String AUTH = "x-access-token";
    String ACCESS_TOKEN = "x-access-token";
    /**
     * Spelled exactly like the {ETS_QUERY} placeholder in the next template, so it serves as the
     * key when that placeholder is filled.
     */
    String ETS_QUERY = "ETS_QUERY";
    /**
     * With an ETS_QUERY value of visa, this becomes v1/pkg/ets/service/visa/ets_query.
     */
    String ETS_QUERY_SERVICE = "v1/pkg/ets/service/{ETS_QUERY}/ets_query";
    String GET_ETS_PODS = "v1/pkg/ets/pods";
    /**
     * No key constant in this interface holds the name code, so callers must fill {code} with that
     * literal name. CHECK_PROMOTION uses the same placeholder.
     */
    String CHECK_CORP_CODE_URL = "v1/payment/payments/payment-code/{code}";
    String CANCEL_PAYMENT = "v1/pkg/orgs/{orgId}/carts/{cartId}/cancel";
    String QUERY_FIELD = "query_field";
    /**
     * No slash separates ets from {query_field}, so the filled value is joined straight onto that
     * segment. A value of /services gives v1/pkg/ets/services, while services alone gives
     * v1/pkg/etsservices. QUERY_FIELD above holds the matching key.
     */
    String FIND_ETS_SERVICE = "v1/pkg/ets{query_field}";
    String IMPORT_APP_TO_PROFILE = "v1/pkg/traveler/{profileId}/import-application";

    //Delete user
    String DELETE_USER_DATA = "v1/ums/users/profile";
    //Search
    String SEARCH_HOTEL_CHAIN = "search/hotelchain";
    //PaymentParams
    String PAYMENT_STATUS = "payment_status";
    /**
     * PAYMENT_STATUS and REGION_OF_RESIDENCE are snake_case and match no placeholder in any
     * template here. They are not path keys the way ORG_ID and the others below are.
     */
    String REGION_OF_RESIDENCE = "region_of_residence";
    //Traveler_profile
    String GET_TRAVELER_PROFILE = "v1/pkg/traveler";
    /**
     * Holds the same template as GET_TRAVELER in the Package group, so two names reach one path.
     * Editing one value leaves the other unchanged.
     */
    String UPDATE_TRAVELER_PROFILE = "v1/pkg/traveler/{profileId}";
    String IMPORT_PP_TO_PROFILE = "v1/pkg/traveler/{profileId}/import-passport";
    String SET_MY_PROFILE = "v1/pkg/traveler/{profileId}/my-profile";
    //UserProfile
    String UPDATE_USER_PROFILE_URL = "v1/ums/auth/user/{user_id}";
    String GET_CORPINFO_BY_CORP_CODE = "users/getCompanyInfoByCorporationCode";
    String GET_PASSPORT_IMAGE_URL = "users/passport/image";
    String VERIFY_PASSPORT_URL = "verifyPasscode";
    /**
     * This template and UPDATE_USER_PROFILE_URL are identical, and both spell the placeholder
     * {user_id} with an underscore. USER_ID holds userId, so it cannot fill this placeholder; the
     * literal user_id must be used. CHANGE_PASSWORD and USER_LOGOUT_URL use the same spelling.
     */
    String GET_USER_PROFILE_URL = "v1/ums/auth/user/{user_id}";
    String CHANGE_PASSWORD = "v1/ums/auth/user/change-password/{user_id}";
    //Google
    String GOOGLE_AUTOCOMPLETE = "place/autocomplete/json";
    /**
     * If appended to GOOGLE_URL, which ends in a slash, this path and GOOGLE_AUTOCOMPLETE join
     * with exactly one separator, giving a path ending in api/place/details/json.
     */
    String GOOGLE_GETDETAILS = "place/details/json";
    String SERVER_GOOGLE = "util/getPlaceDetail";
    /**
     * One of only two absolute addresses here, together with LOCALIZATION_URL. Its trailing slash
     * lets relative paths be appended without adding another one.
     */
    String GOOGLE_URL = "https://maps.googleapis.com/maps/api/";



    /**
     * The paths from here through VERIFY_ACCOUNT and the first two notification entries start with
     * a slash, while READ_NOTIFICATION and UNREAD_NOTIFICATION do not. Copy the form of the
     * neighbouring entry when adding one, since the leading slash changes how a path joins a base.
     */
    String GET_GROUP_ITEMS_HEADER = "/v1/pkg/orgs/{orgId}/cart/group-item/headers";
    String GET_DRAFT = "/v1/pkg/orgs/{orgId}/cart/group-items";
    String TRACE_USER = "/v1/ums/trace/user/login";
    String DELETE_ITEM_CART = "/v1/pkg/orgs/{orgId}/cart/items/{itemId}";
    String GET_MY_CART_INFO = "/v1/pkg/orgs/{orgId}/cart/items";
    String VERIFY_ACCOUNT = "/v1/ums/activate";
    String GET_LIST_NOTIFICATION = "/v1/ums/auth/user/{userId}/notifications";
    /**
     * The single-notification paths identify one notification by {value_io}, the name ID holds,
     * next to {userId} from USER_ID. For example, userId 5 and value_io 31 turn READ_NOTIFICATION
     * into v1/ums/auth/user/5/notifications/31/read.
     */
    String GET_NOTIFICATION_DETAILS = "/v1/ums/auth/user/{userId}/notifications/{value_io}";
    String READ_NOTIFICATION = "v1/ums/auth/user/{userId}/notifications/{value_io}/read";
    String UNREAD_NOTIFICATION = "v1/ums/auth/user/{userId}/notifications/{value_io}/unread";




    /**
     * Holds the same template as GENERATE_PACKAGE, so two constant names point at one path.
     */
    String VISA_STATUS_CHECK = "v1/pkg/orgs/{orgId}/packages";
    String VISA_STATUS_SEARCH = "visa/search";
    String GET_CART_INFO = "/v1/pkg/orgs/{orgId}/carts/{cartId}/items";
    String VALIDATION_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/validations";

    /**
     * LIMIT and OFFSET match no placeholder here. GET_LASTEST_INCOM_PACKAGE_URL writes the same
     * two names as a fixed query string instead.
     */
    String LIMIT = "limit";
    String OFFSET = "offset";
    String USER_ID = "userId";
    String ITEM_ID = "itemId";
    /**
     * TRIP_ID and PLAN_ID match no placeholder in this interface, unlike USER_ID, ITEM_ID,
     * CART_ID, ORG_ID, ORDER_ID, TASK_ID, APPLICATION_ID, PROFILE_ID and PACKAGE_ID.
     */
    String TRIP_ID = "tripId";
    String CART_ID = "cartId";
    String ORG_ID = "orgId";
    /**
     * The value is value_io, not id. It matches the {value_io} placeholder of the notification,
     * book, fast-track and membership templates. GET_IMAGE_URL's {id} has no key constant.
     */
    String ID = "value_io";
    String PLAN_ID = "planId";
    String ORDER_ID = "orderId";
    String TASK_ID = "taskId";
    String APPLICATION_ID = "applicationId";
    String PROFILE_ID = "profileId";
    String PACKAGE_ID = "packageId";
    /**
     * From here to the end of this run, the keys appear in no template of this interface.
     */
    String VISA_PRODUCT_ID = "visa_product_id";
    String COUNTRY = "country";
    String CURRENCY = "currency";
    String AIRPORT = "airport";
    String DESC = "DESC";
    String UPDATE_AT = "updated_at";


    //Search
    String SEARCH_COUNTRY_URL = "v1/search-svc/search/country";
    String SEARCH_AIRPORT_URL = "v1/search-svc/search/airport";
    String SEARCH_AIRLINE_URL = "v1/search-svc/search/airline";
    String SEARCH_LOCATION_URL = "visa/searchLocations";

    //UserProfile
    String RESSET_PASSWORD = "v1/ums/email/reset-password";
    String TRAVERSAL_USER_LOGIN_URL = "v1/ums/login";
    String GOOGLE_LOGIN = "v1/ums/google/login";
    String LINKEDIN_LOGIN = "v1/ums/linkedin/login";
    String USER_LOGOUT_URL = "v1/ums/auth/user/logout/{user_id}";
    /**
     * Unlike USER_LOGOUT_URL just above, this entry and GET_AGENCY_INFO use {userId}, so USER_ID
     * fills them. Both spellings sit side by side in this one group.
     */
    String GET_CORP_INFO = "v1/ums/auth/user/{userId}/corp-info";
    String GET_AGENCY_INFO = "v1/ums/auth/user/{userId}/organization";

    //Register
    String REGISTER_URL = "v1/ums/register";
    String SEND_ACTIVE_USER_URL = "v1/ums/email/verify";
    /**
     * Filled through USER_ID, like the two corp and organization paths above.
     */
    String REFRESH_TOKEN = "v1/ums/auth/user/{userId}/token";
   //File
    String GET_IMAGE_URL = "file/{id}";
    /**
     * The three placeholders follow the org, package and app nesting: orgId 7, packageId 12 and
     * applicationId 3 give v1/pkg/orgs/7/packages/12/apps/3/generate-upload-url.
     */
    String GET_PRESIGNED_IMAGE_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/generate-upload-url";
    /**
     * Scoped by order and task rather than package and app, so ORDER_ID and TASK_ID fill it
     * alongside ORG_ID.
     */
    String GET_PRESIGNED_IMAGE_ETS_URL = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}/generate-upload-url";
    String GET_PRESIGNED_TRAVEL_PROFILE_URL = "v1/pkg/orgs/{orgId}/generate-upload-url";
    String UPDATE_PP_PHOTO_AND_IMAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/passport-image";
    String VISA_APP_VALIDATION = "v1/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/validation";
    String REGISTER_SERVICE_TYPE = "v1/atlas/orgs/{orgId}/packages/{packageId}/apps/{applicationId}";
    /**
     * Needs only {orgId} and {packageId}, while REGISTER_SERVICE_TYPE above also needs
     * {applicationId}.
     */
    String GET_AI_VALIDATION_RESULTS = "v1/atlas/orgs/{orgId}/packages/{packageId}/ai_results";
    String OVERRIDE_INPUT_FILES = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/input-files";


    //Traversal
    String GET_LASTEST_INCOM_PACKAGE_URL = "v1/pkg/orgs/{orgId}/packages?limit=1&offset=0";
    /**
     * The fixed query offset=0&status=open is part of the value, and the package path above fixes
     * limit=1&offset=0, asking for one entry from offset 0. A caller adding these parameters again
     * would send them twice.
     */
    String GET_LASTEST_INCOM_APPLICATION_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps?offset=0&status=open";
    String VISA_CHECK_URL = "v1/pkg/visa-check";
    String GET_VERSION_APP = "v1/ad-app-versions/versions";



    //Country
    String GET_CURRENT_LOCATION_URL = "json";
    String GET_WEATHER_INFO_URL = "visa/getWeatherInfo";

    //Payment
    String PRE_ORDER = "v1/payment/payments/pre-order";

    //Validations
    String ADDRESS_VALIDATION_URL = "v1/shipment/shipments/address/validation";
    String ZIP_CODE_VALIDATION_URL = "util/address/zipcode";

    // Shipment
    String GET_SHIPMENT_OPTIONS = "v1/pkg/orgs/{orgId}/shipping-services";
    String GET_SHIPMENTS_INFO = "v1/pkg/orgs/{orgId}/carts/{cartId}/shipments";
    String UPDATE_CART_SHIPMENTS_INFO = "v1/pkg/orgs/{orgId}/carts/{cartId}/shipment";
    /**
     * UPDATE_PACKAGE is the package root that UPDATE_SHIPMENT and REOPEN_PACKAGE extend by one
     * segment.
     */
    String UPDATE_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}";
    String UPDATE_SHIPMENT = "v1/pkg/orgs/{orgId}/packages/{packageId}/shipment";
    String LOCK_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/lock";
    /**
     * LOCK_CART and UNLOCK_CART act on one cart item and need {itemId} besides {orgId} and
     * {cartId}. LOCK_PACKAGE at the top stops at the cart, so the two lock paths differ by the
     * items/{itemId} part.
     */
    String UNLOCK_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/unlock";
    String REOPEN_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/re-open";

    //Visa_Products
    String GET_PRODUCTS_URL = "v1/pkg/orgs/{orgId}/visa-products";

    //Util
    String GET_LOCATION_INFO_URL = "util/getLocationInfo";
    String GET_EXCHANGE_RATE_URL = "util/getExchangeRate";
    String GET_CURRENCIES_URL = "util/getListCurrencies";
    String GET_TIMEZONE_INFO_URL = "visa/getTimeZoneInfo";

    //Visa_application
    String CREATE_VISA_APPLICATION_URL = "visa/application";
    /**
     * Both the leading slash and the fixed type=visa query are part of the value, so the query
     * must not be added again by the caller.
     */
    String GET_SUPPORTED_VISA_COUNTRY_URL = "/v1/pkg/available-countries?type=visa";
    /**
     * Unlike CREATE_VISA_APPLICATION_URL just above, which has no placeholder, this needs the full
     * org, package and app set.
     */
    String UPDATE_VISA_APPLICATION_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/update-input-pods";


    //Package
    String GENERATE_PACKAGE = "v1/pkg/orgs/{orgId}/packages";
    String GET_TRAVELER = "v1/pkg/traveler/{profileId}";
    String GENERATE_NEW_APP = "v1/pkg/orgs/{orgId}/packages/{packageId}/new-app";
    String GET_APPLICATION = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}";
    /**
     * Takes no placeholder and is not scoped by organization, like GET_IMMIGRATION_STATUS a few
     * lines down, unlike most package entries around it.
     */
    String GET_TASK_LIST ="v1/pkg/ets/tasks";
    String GET_VISA_PODS = "v1/pkg/orgs/{orgId}/visa-product-schema";
    String GET_PAYMENT_OPTIONS = "v1/pkg/orgs/{orgId}/cart/payment-options";
    String GET_PAYMENT_HISTORY_INFO = "v1/pkg/orgs/{orgId}/carts";
    String GET_IMMIGRATION_STATUS = "v1/pkg/ric";
    String RE_PAYMENT = "v1/pkg/orgs/{orgId}/carts/{cartId}/re-payment";
    String CHECK_PROMOTION = "v1/payment/payments/visa/support/promotion/{code}";
    String CALLBACK_ONEPAY = "/v1/payment/payments/callback/onepay";
    String GET_CART_SUMMARY = "v1/pkg/orgs/{orgId}/carts/{cartId}/summary";
    String PACKAGE_HISTORY = "v1/pkg/orgs/{orgId}/packages/{packageId}/history";
    String TRACKING_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/tracking-notifications";
    String SET_FLASH_LOGIN_URL = "setFlashLogin";
    String PHOTO_RATIO = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/pp-photo-requirements";
    /**
     * The traveler book entries come in pairs. The GET name ends at the collection under
     * {profileId}, and the UPDATE name adds {value_io} for one entry. With profileId 21 and
     * value_io 8, this becomes v1/pkg/traveler/21/visa-book/8.
     */
    String UPDATE_VISA_BOOK_URL = "v1/pkg/traveler/{profileId}/visa-book/{value_io}";
    String GET_VISA_BOOK_URL = "v1/pkg/traveler/{profileId}/visa-book";
    String GET_ADDRESS_BOOK_URL = "v1/pkg/traveler/{profileId}/address-book";
    String UPDATE_ADDRESS_BOOK_URL = "v1/pkg/traveler/{profileId}/address-book/{value_io}";
    String GET_CONTACT_BOOK_URL = "v1/pkg/traveler/{profileId}/contact-book";
    String UPDATE_CONTACT_BOOK_URL = "v1/pkg/traveler/{profileId}/contact-book/{value_io}";
    String GET_PASSPORT_BOOK_URL = "v1/pkg/traveler/{profileId}/passport-book";
    String UPDATE_PASSPORT_BOOK_URL = "v1/pkg/traveler/{profileId}/passport-book/{value_io}";

    String GET_FAST_TRACK_URL = "v1/pkg/traveler/{profileId}/fast-track";
    String UPDATE_FAST_TRACK_URL = "v1/pkg/traveler/{profileId}/fast-track/{value_io}";

    String GET_MEMBERSHIP_URL = "v1/pkg/traveler/{profileId}/membership";
    String UPDATE_MEMBERSHIP_URL = "v1/pkg/traveler/{profileId}/membership/{value_io}";
    /**
     * Has no placeholder, unlike the profile-scoped membership paths above it.
     */
    String SEARCH_PROVIDER = "v1/pkg/membership-provider";

    String PROMOTION = "v1/pkg/promotions";

    String CREATE_ETS_ORDER = "v1/pkg/ets/orgs/{orgId}/orders";
    String GET_ETS_ORDER = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}";
    /**
     * Orders nest under an org and tasks under an order, so this needs {orgId}, {orderId} and
     * {taskId}, filled through ORG_ID, ORDER_ID and TASK_ID.
     */
    String UPDATE_ETS_TASK = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}";

    /**
     * Takes no placeholder and sits outside the org scope of the ETS order paths above.
     */
    String GET_SCREENING_QUESTIONS = "v1/pkg/ets/screening-questions";




    /**
     * Localization
     */
    String Update_Software_URL = "software";
    /**
     * The placeholder is wrapped in double braces, {{params}}, which no other template here uses.
     * A filler that matches single-brace names would find {params} with an extra brace on each
     * side, so keep this spelling in step with the code that replaces it.
     */
    String LOCALIZATION_URL = "https://localization.example/app-languages/{{params}}";

     /**
      * Holds a second copy of the constants as explicit public static final fields, readable as
      * Companion.NAME. As a member type of an interface it is implicitly public and static. Its
      * values must match the outer ones by hand. Its fields are also ordered differently, with
      * PREFIX_URL and the checkout, trip-date, lock and re-open paths placed elsewhere than above.
      */
     final class Companion {
         /**
          * Must stay equal to the interface's ACCESS_TOKEN and AUTH, as must the AUTH copy on the
          * next line.
          */
         public static final String ACCESS_TOKEN = "x-access-token";
         public static final String AUTH = "x-access-token";
         public static final String ETS_QUERY = "ETS_QUERY";
         public static final String ETS_QUERY_SERVICE = "v1/pkg/ets/service/{ETS_QUERY}/ets_query";
         public static final String GET_ETS_PODS = "v1/pkg/ets/pods";
         public static final String CHECK_CORP_CODE_URL = "v1/payment/payments/payment-code/{code}";
         public static final String CANCEL_PAYMENT = "v1/pkg/orgs/{orgId}/carts/{cartId}/cancel";
         public static final String QUERY_FIELD = "query_field";
         /**
          * Keeps the same joining rule as the outer copy: the filled value follows ets with no
          * separator.
          */
         public static final String FIND_ETS_SERVICE = "v1/pkg/ets{query_field}";
         public static final String IMPORT_APP_TO_PROFILE = "v1/pkg/traveler/{profileId}/import-application";
         /**
          * Placed after the ETS entries rather than first, so the two copies must be compared by
          * name, not by position.
          */
         public static final String PREFIX_URL = "/";

         //Delete user
         public static final String DELETE_USER_DATA = "v1/ums/users/profile";
         //Search
         public static final String SEARCH_HOTEL_CHAIN = "search/hotelchain";
         //PaymentParams
         public static final String PAYMENT_STATUS = "payment_status";
         public static final String REGION_OF_RESIDENCE = "region_of_residence";
         //Traveler_profile
         public static final String GET_TRAVELER_PROFILE = "v1/pkg/traveler";
         public static final String UPDATE_TRAVELER_PROFILE = "v1/pkg/traveler/{profileId}";
         public static final String IMPORT_PP_TO_PROFILE = "v1/pkg/traveler/{profileId}/import-passport";
         public static final String SET_MY_PROFILE = "v1/pkg/traveler/{profileId}/my-profile";
         //UserProfile
         public static final String UPDATE_USER_PROFILE_URL = "v1/ums/auth/user/{user_id}";
         public static final String GET_CORPINFO_BY_CORP_CODE = "users/getCompanyInfoByCorporationCode";
         public static final String GET_PASSPORT_IMAGE_URL = "users/passport/image";
         public static final String VERIFY_PASSPORT_URL = "verifyPasscode";
         /**
          * Keeps the {user_id} spelling of the outer copy, which the USER_ID key below does not
          * match.
          */
         public static final String GET_USER_PROFILE_URL = "v1/ums/auth/user/{user_id}";
         public static final String CHANGE_PASSWORD = "v1/ums/auth/user/change-password/{user_id}";
         //Google
         public static final String GOOGLE_AUTOCOMPLETE = "place/autocomplete/json";
         public static final String GOOGLE_GETDETAILS = "place/details/json";
         public static final String SERVER_GOOGLE = "util/getPlaceDetail";
         public static final String GOOGLE_URL = "https://maps.googleapis.com/maps/api/";

         public static final String GET_GROUP_ITEMS_HEADER = "/v1/pkg/orgs/{orgId}/cart/group-item/headers";
         public static final String GET_DRAFT = "/v1/pkg/orgs/{orgId}/cart/group-items";
         public static final String TRACE_USER = "/v1/ums/trace/user/login";
         public static final String DELETE_ITEM_CART = "/v1/pkg/orgs/{orgId}/cart/items/{itemId}";
         public static final String GET_MY_CART_INFO = "/v1/pkg/orgs/{orgId}/cart/items";
         public static final String VERIFY_ACCOUNT = "/v1/ums/activate";
         public static final String GET_LIST_NOTIFICATION = "/v1/ums/auth/user/{userId}/notifications";
         public static final String GET_NOTIFICATION_DETAILS = "/v1/ums/auth/user/{userId}/notifications/{value_io}";
         public static final String READ_NOTIFICATION = "v1/ums/auth/user/{userId}/notifications/{value_io}/read";
         public static final String UNREAD_NOTIFICATION = "v1/ums/auth/user/{userId}/notifications/{value_io}/unread";


         public static final String VISA_STATUS_CHECK = "v1/pkg/orgs/{orgId}/packages";
         public static final String VISA_STATUS_SEARCH = "visa/search";
         public static final String GET_CART_INFO = "/v1/pkg/orgs/{orgId}/carts/{cartId}/items";
         public static final String VALIDATION_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/validations";

         public static final String LIMIT = "limit";
         public static final String OFFSET = "offset";
         public static final String USER_ID = "userId";
         public static final String ITEM_ID = "itemId";
         public static final String TRIP_ID = "tripId";
         public static final String CART_ID = "cartId";
         public static final String ORG_ID = "orgId";
         /**
          * Must keep the value_io spelling of the interface's ID, since both name the {value_io}
          * placeholder in either copy's templates.
          */
         public static final String ID = "value_io";
         public static final String PLAN_ID = "planId";
         public static final String ORDER_ID = "orderId";
         public static final String TASK_ID = "taskId";
         public static final String APPLICATION_ID = "applicationId";
         public static final String PROFILE_ID = "profileId";
         public static final String PACKAGE_ID = "packageId";
         public static final String VISA_PRODUCT_ID = "visa_product_id";
         public static final String COUNTRY = "country";
         public static final String CURRENCY = "currency";
         public static final String AIRPORT = "airport";
         public static final String DESC = "DESC";
         public static final String UPDATE_AT = "updated_at";


         //Search
         public static final String SEARCH_COUNTRY_URL = "v1/search-svc/search/country";
         public static final String SEARCH_AIRPORT_URL = "v1/search-svc/search/airport";
         public static final String SEARCH_AIRLINE_URL = "v1/search-svc/search/airline";
         public static final String SEARCH_LOCATION_URL = "visa/searchLocations";

         //UserProfile
         public static final String RESSET_PASSWORD = "v1/ums/email/reset-password";
         public static final String TRAVERSAL_USER_LOGIN_URL = "v1/ums/login";
         public static final String GOOGLE_LOGIN = "v1/ums/google/login";
         public static final String LINKEDIN_LOGIN = "v1/ums/linkedin/login";
         public static final String USER_LOGOUT_URL = "v1/ums/auth/user/logout/{user_id}";
         public static final String GET_CORP_INFO = "v1/ums/auth/user/{userId}/corp-info";
         public static final String GET_AGENCY_INFO = "v1/ums/auth/user/{userId}/organization";

         //Register
         public static final String REGISTER_URL = "v1/ums/register";
         public static final String SEND_ACTIVE_USER_URL = "v1/ums/email/verify";
         public static final String REFRESH_TOKEN = "v1/ums/auth/user/{userId}/token";
         //File
         public static final String GET_IMAGE_URL = "file/{id}";
         public static final String GET_PRESIGNED_IMAGE_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/generate-upload-url";
         public static final String GET_PRESIGNED_IMAGE_ETS_URL = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}/generate-upload-url";
         public static final String GET_PRESIGNED_TRAVEL_PROFILE_URL = "v1/pkg/orgs/{orgId}/generate-upload-url";
         public static final String UPDATE_PP_PHOTO_AND_IMAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/passport-image";
         public static final String VISA_APP_VALIDATION = "v1/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/validation";
         public static final String REGISTER_SERVICE_TYPE = "v1/atlas/orgs/{orgId}/packages/{packageId}/apps/{applicationId}";
         public static final String GET_AI_VALIDATION_RESULTS = "v1/atlas/orgs/{orgId}/packages/{packageId}/ai_results";
         public static final String OVERRIDE_INPUT_FILES = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/input-files";


         //Traversal
         public static final String GET_LASTEST_INCOM_PACKAGE_URL = "v1/pkg/orgs/{orgId}/packages?limit=1&offset=0";
         /**
          * Repeats the fixed offset=0 and status=open query. Changing it here alone would make the
          * two constants request different lists.
          */
         public static final String GET_LASTEST_INCOM_APPLICATION_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps?offset=0&status=open";
         public static final String VISA_CHECK_URL = "v1/pkg/visa-check";
         public static final String GET_VERSION_APP = "v1/ad-app-versions/versions";

         //Country
         public static final String GET_CURRENT_LOCATION_URL = "json";
         public static final String GET_WEATHER_INFO_URL = "visa/getWeatherInfo";

         //Payment
         public static final String PRE_ORDER = "v1/payment/payments/pre-order";

         //Validations
         public static final String ADDRESS_VALIDATION_URL = "v1/shipment/shipments/address/validation";
         public static final String ZIP_CODE_VALIDATION_URL = "util/address/zipcode";

         // Shipment
         public static final String GET_SHIPMENT_OPTIONS = "v1/pkg/orgs/{orgId}/shipping-services";
         public static final String GET_SHIPMENTS_INFO = "v1/pkg/orgs/{orgId}/carts/{cartId}/shipments";
         public static final String UPDATE_CART_SHIPMENTS_INFO = "v1/pkg/orgs/{orgId}/carts/{cartId}/shipment";
         public static final String UPDATE_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}";
         public static final String UPDATE_SHIPMENT = "v1/pkg/orgs/{orgId}/packages/{packageId}/shipment";
         public static final String LOCK_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/lock";
         public static final String UNLOCK_CART = "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/unlock";

         //Visa_Products
         public static final String GET_PRODUCTS_URL = "v1/pkg/orgs/{orgId}/visa-products";

         //Util
         public static final String GET_LOCATION_INFO_URL = "util/getLocationInfo";
         public static final String GET_EXCHANGE_RATE_URL = "util/getExchangeRate";
         public static final String GET_CURRENCIES_URL = "util/getListCurrencies";
         public static final String GET_TIMEZONE_INFO_URL = "visa/getTimeZoneInfo";

         //Visa_application
         public static final String CREATE_VISA_APPLICATION_URL = "visa/application";
         public static final String GET_SUPPORTED_VISA_COUNTRY_URL = "/v1/pkg/available-countries?type=visa";
         public static final String UPDATE_VISA_APPLICATION_URL = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/update-input-pods";


         //Package
         public static final String GENERATE_PACKAGE = "v1/pkg/orgs/{orgId}/packages";
         public static final String GET_TRAVELER = "v1/pkg/traveler/{profileId}";
         public static final String GENERATE_NEW_APP = "v1/pkg/orgs/{orgId}/packages/{packageId}/new-app";
         public static final String GET_APPLICATION = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}";
         public static final String GET_TASK_LIST ="v1/pkg/ets/tasks";
         public static final String GET_VISA_PODS = "v1/pkg/orgs/{orgId}/visa-product-schema";
         public static final String GET_PAYMENT_OPTIONS = "v1/pkg/orgs/{orgId}/cart/payment-options";
         public static final String GET_PAYMENT_HISTORY_INFO = "v1/pkg/orgs/{orgId}/carts";
         public static final String GET_IMMIGRATION_STATUS = "v1/pkg/ric";
         public static final String RE_PAYMENT = "v1/pkg/orgs/{orgId}/carts/{cartId}/re-payment";
         public static final String CHECK_PROMOTION = "v1/payment/payments/visa/support/promotion/{code}";
         public static final String CALLBACK_ONEPAY = "/v1/payment/payments/callback/onepay";
         public static final String GET_CART_SUMMARY = "v1/pkg/orgs/{orgId}/carts/{cartId}/summary";
         public static final String PACKAGE_HISTORY = "v1/pkg/orgs/{orgId}/packages/{packageId}/history";
         public static final String TRACKING_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/tracking-notifications";
         public static final String SET_FLASH_LOGIN_URL = "setFlashLogin";
         public static final String PHOTO_RATIO = "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/pp-photo-requirements";
         public static final String UPDATE_VISA_BOOK_URL = "v1/pkg/traveler/{profileId}/visa-book/{value_io}";
         public static final String GET_VISA_BOOK_URL = "v1/pkg/traveler/{profileId}/visa-book";
         public static final String GET_ADDRESS_BOOK_URL = "v1/pkg/traveler/{profileId}/address-book";
         public static final String UPDATE_ADDRESS_BOOK_URL = "v1/pkg/traveler/{profileId}/address-book/{value_io}";
         public static final String GET_CONTACT_BOOK_URL = "v1/pkg/traveler/{profileId}/contact-book";
         public static final String UPDATE_CONTACT_BOOK_URL = "v1/pkg/traveler/{profileId}/contact-book/{value_io}";
         public static final String GET_PASSPORT_BOOK_URL = "v1/pkg/traveler/{profileId}/passport-book";
         public static final String UPDATE_PASSPORT_BOOK_URL = "v1/pkg/traveler/{profileId}/passport-book/{value_io}";

         public static final String GET_FAST_TRACK_URL = "v1/pkg/traveler/{profileId}/fast-track";
         public static final String UPDATE_FAST_TRACK_URL = "v1/pkg/traveler/{profileId}/fast-track/{value_io}";

         public static final String GET_MEMBERSHIP_URL = "v1/pkg/traveler/{profileId}/membership";
         public static final String UPDATE_MEMBERSHIP_URL = "v1/pkg/traveler/{profileId}/membership/{value_io}";
         public static final String SEARCH_PROVIDER = "v1/pkg/membership-provider";

         public static final String PROMOTION = "v1/pkg/promotions";

         public static final String CREATE_ETS_ORDER = "v1/pkg/ets/orgs/{orgId}/orders";
         public static final String GET_ETS_ORDER = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}";
         public static final String UPDATE_ETS_TASK = "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}";

         public static final String GET_SCREENING_QUESTIONS = "v1/pkg/ets/screening-questions";


         public static final String Update_Software_URL = "software";

         /**
          * Carries the same {{params}} double-brace placeholder as the outer LOCALIZATION_URL.
          */
         public static final String LOCALIZATION_URL = "https://localization.example/app-languages/{{params}}";
         /**
          * These five entries, grouped at the end, mirror the interface's checkout, trip-date,
          * lock and re-open paths. A new outer constant needs its own copy here too, or code
          * reading it through Companion will not find it.
          */
         public static final String CHECK_OUT_PACKAGE = "v1/pkg/orgs/{orgId}/carts/{cartId}/checkout";
         public static final String CHECK_AVAILABLE_TRIP_DATES = "v1/pkg/available-trip-dates";
         public static final String UPDATE_TRIP_DATES = "v1/pkg/orgs/{orgId}/packages/{packageId}/update-trip-dates";
         public static final String LOCK_PACKAGE = "v1/pkg/orgs/{orgId}/carts/{cartId}/lock";
         public static final String REOPEN_PACKAGE = "v1/pkg/orgs/{orgId}/packages/{packageId}/re-open";

         /**
          * The shown code creates no other Companion, and the private constructor blocks
          * construction outside ApiUrls. The field is package-private, so other packages reach it
          * through COMPANION.
          */
         static final Companion INSTANCE = new Companion();

         /**
          * Empty, because every field is static and there is no instance state to set up.
          */
         private Companion() {}
     }

    /**
     * Implicitly public, static and final, this exposes the single Companion instance across
     * packages. Because Companion's fields are static, reading them through this reference gives
     * the same values as Companion.NAME.
     */
    Companion COMPANION = Companion.INSTANCE;
}

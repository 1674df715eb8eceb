/*
 * Stores app settings and cached model objects in one private SharedPreferences file, opened
 * through the application context so any Context reaches the same file. Primitives go through
 * setPreference and the typed getters. Model objects are written as Gson JSON strings under the
 * Key constants and parsed back by matching getters, which fall back to a fresh empty object (null
 * for the draft membership) when nothing is stored or parsing fails. Account information is also
 * held in memory by SingletonItem: saveAccountInformation writes both, getSaveAccountInformation
 * reads only memory, and getSavedUserProfileLocal reads only the file. A null context makes
 * setPreference do nothing and the typed getters return their default.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.apirequest.MyTripsAuthRequest;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.LanguageModel;
import io.ralsavan.traversal.model.ListVersionApi;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.CountriesListWithStateCode;
import io.ralsavan.traversal.model.apiresponse.GetUserConfigResponse;
import io.ralsavan.traversal.model.apiresponse.ListLanguageConfigResponse;
import io.ralsavan.traversal.model.apiresponse.SearchCountryResponse;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.Arrays;
import java.util.Locale;

public class SharedPreferenceHelper {


    /**
     * Clears the profile, avatar, visa check, timezone, currency and location entries one key at a
     * time, each with its own apply. USER_INFO, USER_CONFIG, the language, the first-use flags and
     * the other draft keys stay stored. The account held in SingletonItem is not reset, so
     * getSaveAccountInformation can still return it afterwards. The context must not be null,
     * since removePreference calls getApplicationContext on it directly.
     */
    public static void removeAllDraftInfo(Context mainActivity) {

        removePreference(mainActivity, Key.USER_PROFILE);
        removePreference(mainActivity, Key.USER_AVATAR);
        removePreference(mainActivity, Key.USER_CURRENT_AVATAR_ID);


        removePreference(mainActivity, Key.VISA_CHECK_REQUEST);



        removePreference(mainActivity, Key.MAIN_TIMEZONE);

        removePreference(mainActivity, Key.CURRENCY_REQUEST);
        removePreference(mainActivity, Key.LOCATION);


        removePreference(mainActivity, Key.CURRENCY_LIST);
    }

    /**
     * Short form that stores the value without a _MODIFY_TIME entry.
     */
    public static void setPreference(Context context, String key, Object value) {
        setPreference(context, key, value, false);
    }

    public static void saveBaseAuth(Context context, MyTripsAuthRequest baseAuth) {
        setPreference(context, Key.MY_TRIPS_BASE_AUTH, new Gson().toJson(baseAuth));
    }

    public static void saveUserInfo(Context context, SaveUserInfo userInfo) {
        setPreference(context, Key.USER_INFO, new Gson().toJson(userInfo));
    }
    /**
     * A missing key yields a new empty SaveUserInfo, and so does JSON that Gson cannot parse,
     * because the exception is swallowed and callers never see the stored text. The getters for
     * user config, server version, location, currency request, visa check request, state codes,
     * country list and language config follow the same steps with their own type.
     */
    public static SaveUserInfo getSavedUserInfo(Context context) {
        String json = getStringPreference(context, Key.USER_INFO, null);
        if (json == null) return new SaveUserInfo();
        try {
            return new Gson().fromJson(json, SaveUserInfo.class);
        } catch (Exception ex) {
            return new SaveUserInfo();
        }
    }

    public static void saveUserConfig(Context context, GetUserConfigResponse userConfig) {
        setPreference(context, Key.USER_CONFIG, new Gson().toJson(userConfig));
    }
    public static GetUserConfigResponse getSavedUserConfig(Context context) {
        String json = getStringPreference(context, Key.USER_CONFIG, null);
        if (json == null) return new GetUserConfigResponse();
        try {
            return new Gson().fromJson(json, GetUserConfigResponse.class);
        } catch (Exception ex) {
            return new GetUserConfigResponse();
        }
    }

    public static void saveFirstTimeUse(Context context, boolean value) {
        setPreference(context, Key.FIRST_TIME_USE, value);
    }
    /**
     * Defaults to true, so an install that never called saveFirstTimeUse counts as first use; a
     * null context also gives true.
     */
    public static boolean getFirstTimeUse(Context context) {
        return getBooleanPreference(context, Key.FIRST_TIME_USE, true);
    }

    public static void saveFirstPPAccept(Context context, boolean value) {
        setPreference(context, Key.FIRST_PP_ACCEPT, value);
    }
    /**
     * Defaults to false until saveFirstPPAccept(true) has been stored, and also for a null
     * context.
     */
    public static boolean getFirstPPAccept(Context context) {
        return getBooleanPreference(context, Key.FIRST_PP_ACCEPT, false);
    }

    public static void saveLastLocationCountryCode(Context context, String value) {
        setPreference(context, Key.LAST_LOCATION_COUNTRY_CODE, value);
    }
    /**
     * Returns defaultCode when no code was saved or the context is null. A saved null is never
     * returned, because setPreference removes the key when given a null value.
     */
    public static String getLastLocationCountryCode(Context context, String defaultCode) {
        return getStringPreference(context, Key.LAST_LOCATION_COUNTRY_CODE, defaultCode);
    }

    /**
     * The whole ListVersionApi is kept as one JSON string under SERVER_VERSION, replacing any
     * earlier copy.
     */
    public static void saveSeverVersion(Context context, ListVersionApi listVersionApi) {
        setPreference(context, Key.SERVER_VERSION, new Gson().toJson(listVersionApi));
    }
    public static ListVersionApi getSavedSeverVersion(Context context) {
        String json = getStringPreference(context, Key.SERVER_VERSION, null);
        if (json == null) return new ListVersionApi();
        try {
            return new Gson().fromJson(json, ListVersionApi.class);
        } catch (Exception ex) {
            return new ListVersionApi();
        }
    }

    /**
     * Saved under LOCATION, which removeAllDraftInfo also clears.
     */
    public static void saveLocations(Context context, LocationRequest listVersionApi) {
        setPreference(context, Key.LOCATION, new Gson().toJson(listVersionApi));
    }

    public static LocationRequest getSavedLocation(Context context) {
        String json = getStringPreference(context, Key.LOCATION, null);
        if (json == null) return new LocationRequest();
        try {
            return new Gson().fromJson(json, LocationRequest.class);
        } catch (Exception ex) {
            return new LocationRequest();
        }
    }


    /**
     * Saved under CURRENCY_REQUEST, which removeAllDraftInfo also clears.
     */
    public static void saveCurrencyRequest(Context context, ExchangeRateRequest listVersionApi) {
        setPreference(context, Key.CURRENCY_REQUEST, new Gson().toJson(listVersionApi));
    }
    public static ExchangeRateRequest getSavedCurrencyRequest(Context context) {
        String json = getStringPreference(context, Key.CURRENCY_REQUEST, null);
        if (json == null) return new ExchangeRateRequest();
        try {
            return new Gson().fromJson(json, ExchangeRateRequest.class);
        } catch (Exception ex) {
            return new ExchangeRateRequest();
        }
    }

    /**
     * Passing null removes the stored choice, after which getCurrentLanguage falls back to its
     * computed default.
     */
    public static void saveCurrentLanguage(Context context, String value) {
        setPreference(context, Key.CURRENT_LANGUAGE, value);
    }
    /**
     * Builds a fallback code that is used only when no language has been saved. The device
     * locale's language is upper-cased, so "en" becomes "EN". A non-empty "language" init
     * parameter from TraversalApp replaces it. If the result is not in LanguageModel's string
     * array, the English code is used instead. For example, the init parameter "xx" gives "XX",
     * and if "XX" is not in the array the English code becomes the fallback.
     */
    public static String getCurrentLanguage(Context context) {
        String defaultLanguage = Locale.getDefault().getLanguage().toUpperCase();

        if (TraversalApp.getInitParams().containsKey("language")) {
            // The init parameter is cast to String, so a value of another type under "language"
            // throws ClassCastException here.
            String languageInitController = (String) TraversalApp.getInitParams().get("language");
            if (languageInitController != null && languageInitController.length() > 0) {
                defaultLanguage = languageInitController.toUpperCase();
            }
        }

        if (!Arrays.asList(LanguageModel.INSTANCE.getStringArray()).contains(defaultLanguage.toUpperCase())) {
            defaultLanguage = LanguageModel.INSTANCE.getENGLISH_CODE();
        }
        // A saved value wins and is returned as stored, without the upper-casing or the check
        // against the language list.
        return getStringPreference(context, Key.CURRENT_LANGUAGE, defaultLanguage);
    }

    public static void saveVisaCheckRequest(Context context, VisaCheckRequest visaCheckRequest) {
        setPreference(context, Key.VISA_CHECK_REQUEST, new Gson().toJson(visaCheckRequest));
    }
    public static VisaCheckRequest getSavedVisaCheckRequest(Context mainActivity) {
        String json = getStringPreference(mainActivity, Key.VISA_CHECK_REQUEST, null);
        if (json == null) return new VisaCheckRequest();
        try {
            return new Gson().fromJson(json, VisaCheckRequest.class);
        } catch (Exception ex) {
            return new VisaCheckRequest();
        }
    }
    /**
     * Read back by getSavedUserProfileNationality only when the in-memory account has no primary
     * passport.
     */
    public static void saveUserProfileNationality(Context mainActivity, Country country) {
        setPreference(mainActivity,Key.USER_PROFILE_NATIONALITY, new Gson().toJson(country));
    }
    /**
     * The primary passport of the in-memory account decides the result. With a passport, the
     * country comes from CommonHelper's ISO3 lookup of its nationality, and the saved value is
     * ignored. Without one, the JSON under USER_PROFILE_NATIONALITY is parsed, or a new empty
     * Country is returned when nothing is saved.
     */
    public static Country getSavedUserProfileNationality(Context mainActivity) {
        Passport passport = getSaveAccountInformation(mainActivity).getPrimaryPassport();
        if (passport == null) {
            String json = getStringPreference(mainActivity, Key.USER_PROFILE_NATIONALITY, null);
            if (json != null) {
                return new Gson().fromJson(json, Country.class);
            }
            return new Country();
        } else {
            return CommonHelper.INSTANCE.getCountryByIso3(passport.getNationality());
        }
    }
    /**
     * Updates the in-memory copy before writing the file, so getSaveAccountInformation sees the
     * new value at once, even though apply writes to disk later.
     */
    public static void saveAccountInformation(Context context, AccountInformation accountInformation) {
        SingletonItem.INSTANCE.setAccountInformation(accountInformation);
        setPreference(context,Key.USER_PROFILE, new Gson().toJson(accountInformation));
    }

    /**
     * Reads only SingletonItem, never the USER_PROFILE entry. When the singleton holds null, a new
     * empty AccountInformation is returned but not kept, so each such call gives a different
     * object.
     */
    public static AccountInformation getSaveAccountInformation(Context context) {
        if (SingletonItem.INSTANCE.getAccountInformation() != null) {
            return SingletonItem.INSTANCE.getAccountInformation();
        } else {
            return new AccountInformation();
        }
    }

    /**
     * Reads the USER_PROFILE entry written by saveAccountInformation and leaves SingletonItem
     * untouched, so its result can differ from getSaveAccountInformation when the singleton has
     * been set without saving.
     */
    public static AccountInformation getSavedUserProfileLocal(Context mainActivity) {
        String json = getStringPreference(mainActivity, Key.USER_PROFILE, null);
        if (json == null) return new AccountInformation();
        try {
            return new Gson().fromJson(json, AccountInformation.class);
        } catch (Exception ex) {
            return new AccountInformation();
        }
    }
    public static void saveUserProfileDraftMembership(Context mainActivity, MembershipInfo membershipInfo) {
        setPreference(mainActivity,Key.USER_PROFILE_DRAFT_MEMBERSHIP, new Gson().toJson(membershipInfo));
    }
    /**
     * Returns null rather than an empty object, both when nothing is saved and when the JSON does
     * not parse, so callers need a null check.
     */
    public static MembershipInfo getSavedUserProfileDraftMembership(Context mainActivity) {
        String json = getStringPreference(mainActivity, Key.USER_PROFILE_DRAFT_MEMBERSHIP, null);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, MembershipInfo.class);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * A null context returns the default instead of throwing. All getters and setters share the
     * single private file "io.ralsavan.traversal", opened through the application context.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Writes one typed value with apply, which updates the in-memory preferences at once and the
     * file in the background. A null context does nothing. A null value removes the key instead of
     * storing anything, so a later read returns its default.
     */
    public static void setPreference(Context context, String key, Object value, boolean addModifyTime) {
        if (context == null) return;
        if (value == null) {
            removePreference(context, key);
            return;
        }
        SharedPreferences.Editor mSharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE).edit();
        // Only String, Integer, Boolean, Long and Float are written; a value of any other type
        // puts nothing under the key, though the modify time is still added when asked. The stored
        // type must match the getter used later, since SharedPreferences throws ClassCastException
        // when a key holds another type.
        if (value instanceof String) mSharedPreferences.putString(key, (String) value);
        else if (value instanceof Integer)
            mSharedPreferences.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            mSharedPreferences.putBoolean(key, (Boolean) value);
        else if (value instanceof Long)
            mSharedPreferences.putLong(key, (Long) value);
        else if (value instanceof Float)
            mSharedPreferences.putFloat(key, (Float) value);
        // The timestamp goes into the same editor, so it is applied together with the value. For
        // example, saving COUNTRY_LIST this way also sets COUNTRY_LIST_MODIFY_TIME to the current
        // epoch milliseconds.
        if (addModifyTime) mSharedPreferences.putLong(key + "_MODIFY_TIME", System.currentTimeMillis());
        mSharedPreferences.apply();
    }

    // Time stored by setPreference(..., true) for the given key, 0 if none.
    public static long getLastSaveTimeForKey(Context context, String key) {
        // Goes through getLongPreference, so a null context also gives 0.
        return getLongPreference(context, key + "_MODIFY_TIME", 0L);
    }

    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE);
        // The contains check returns the default for an absent key, which is the same result
        // getBoolean would give on its own.
        if (sharedPreferences.contains(key)) return sharedPreferences.getBoolean(key, defaultValue);
        else return defaultValue;
    }

    /**
     * Returns defaultValue when the key is absent or the context is null; the int and long readers
     * below behave the same way.
     */
    public static float getFloatPreference(Context context, String key,
                                           float defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static int getIntPreference(Context context, String key,
                                       int defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Removing a key that is not present is harmless. Any exception from remove or apply is
     * printed and swallowed, so callers such as setPreference with a null value never see a
     * failure.
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences.Editor mSharedPreferences = context.getApplicationContext().getSharedPreferences("io.ralsavan.traversal", Context.MODE_PRIVATE).edit();
        try {
            mSharedPreferences.remove(key);
            mSharedPreferences.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Falls back to an empty CountriesListWithStateCode when nothing is stored or parsing fails,
     * like the other JSON getters.
     */
    public static CountriesListWithStateCode getSavedCountriesListWithStateCode(Context mainActivity) {
        String json = getStringPreference(mainActivity, Key.STATE_CODE_LIST, null);
        if (json == null) return new CountriesListWithStateCode();
        try {
            return new Gson().fromJson(json, CountriesListWithStateCode.class);
        } catch (Exception ex) {
            return new CountriesListWithStateCode();
        }
    }


    /**
     * A parse failure falls through to the same empty response as a missing key.
     */
    public static SearchCountryResponse getListCountry(Context context) {
        String jsonListCountry = getStringPreference(context, Key.COUNTRY_LIST, null);
        if (jsonListCountry == null) return new SearchCountryResponse();
        try {
            return new Gson().fromJson(jsonListCountry, SearchCountryResponse.class);
        } catch (Exception ignored) {
        }
        return new SearchCountryResponse();
    }
    public static ListLanguageConfigResponse getLanguageConfig(Context context) {
        String jsonConfigLanguage = getStringPreference(context, Key.CONFIG_LANGUAGE, null);
        if (jsonConfigLanguage == null) return new ListLanguageConfigResponse();
        try {
            return new Gson().fromJson(jsonConfigLanguage, ListLanguageConfigResponse.class);
        } catch (Exception ignored) {
        }
        return new ListLanguageConfigResponse();
    }


    /**
     * Each constant is both the name used in code and the literal key in the preference file, so
     * changing a value's text makes data saved under the old text unreachable. setPreference with
     * addModifyTime also derives a second key from a constant by appending _MODIFY_TIME.
     */
    public interface Key {
        String USER_INFO = "USER_INFO";
        String USER_CONFIG = "USER_CONFIG";
        String FIRST_TIME_USE = "FIRST_TIME_USE";
        String FIRST_PP_ACCEPT = "FIRST_PP_ACCEPT";
        String CONFIG_LANGUAGE = "CONFIG_LANGUAGE";

        String MAIN_TIMEZONE = "MAIN_TIMEZONE";
        String CURRENCY_REQUEST = "CURRENCY_REQUEST";
        String LOCATION = "LOCATION";
        String CURRENCY_LIST = "CURRENCY_LIST";


        String USER_PROFILE = "USER_PROFILE";
        String CURRENT_LANGUAGE = "CURRENT_LANGUAGE";
        String IS_24_HOURS = "IS_24_HOURS";
        String USER_AVATAR = "USER_AVATAR";
        String USER_CURRENT_AVATAR_ID = "USER_CURRENT_AVATAR_ID";

        String USER_PROFILE_NATIONALITY = "USER_PROFILE_NATIONALITY";
        String USER_PROFILE_DRAFT_MEMBERSHIP = "USER_PROFILE_DRAFT_MEMBERSHIP";

        String LAST_LOCATION_COUNTRY_CODE = "LAST_LOCATION_COUNTRY_CODE";
        String FIRST_TIME_INSTALL_VERSION = "FIRST_TIME_INSTALL_VERSION_1.1.0";
        String SERVER_VERSION = "SERVER_VERSION";
        String CURRENT_LOCALIZATION_VERSION = "CURRENT_LOCALIZATION_VERSION";

        String MY_TRIPS_BASE_AUTH = "MY_TRIPS_BASE_AUTH";
        String VISA_CHECK_REQUEST = "VISA_CHECK_REQUEST";
        String VISA_APPLICATION_DATE_REQUIRE = "VISA_APPLICATION_DATE_REQUIRE";

        String VISA_APPLICATION_DRAFT_MOTHER = "VISA_APPLICATION_DRAFT_MOTHER";
        String VISA_APPLICATION_DRAFT_FATHER = "VISA_APPLICATION_DRAFT_FATHER";
        String VISA_APPLICATION_DRAFT_SPOUSE = "VISA_APPLICATION_DRAFT_SPOUSE";
        String VISA_APPLICATION_DRAFT_FAMILY_MEMBER = "VISA_APPLICATION_DRAFT_FAMILY_MEMBER";
        String VISA_APPLICATION_DRAFT_RESIDENCY_REF_INFO = "VISA_APPLICATION_DRAFT_RESIDENCY_REF_INFO";
        String VISA_APPLICATION_DRAFT_DESTINATION_REF_INFO = "VISA_APPLICATION_DRAFT_DESTINATION_REF_INFO";
        String VISA_APPLICATION_DRAFT_VISIT_PREVIOUS_INFO = "VISA_APPLICATION_DRAFT_VISIT_PREVIOUS_INFO";
        String VISA_APPLICATION_DRAFT_VISIT_BUSINESS_INFO = "VISA_APPLICATION_DRAFT_VISIT_BUSINESS_INFO";
        String VISA_APPLICATION_DRAFT_COMPANY_INFO = "VISA_APPLICATION_DRAFT_COMPANY_INFO";
        String VISA_APPLICATION_DRAFT_HOME_ADDRESS = "VISA_APPLICATION_DRAFT_HOME_ADDRESS";
        String VISA_APPLICATION_DRAFT_ADDRESS = "VISA_APPLICATION_DRAFT_ADDRESS";
        String VISA_APPLICATION_DRAFT_CONTACT = "VISA_APPLICATION_DRAFT_CONTACT";

        String VISA_APPLICATION_PAYMENT_INFO = "VISA_APPLICATION_PAYMENT_INFO";

        String SAVED_PASSPORT_IMAGE = "SAVED_PASSPORT_IMAGE";
        String USER_PROFILE_DRAFT_PASSPORT = "USER_PROFILE_DRAFT_PASSPORT";
        String USER_PROFILE_DRAFT_ADDRESS = "USER_PROFILE_DRAFT_ADDRESS";
        String USER_PROFILE_DRAFT_CONTACT = "USER_PROFILE_DRAFT_CONTACT";
        String USER_PROFILE_DRAFT_FAMILY_INFO = "USER_PROFILE_DRAFT_FAMILY_INFO";
        String USER_PROFILE_DRAFT_COMPANY = "USER_PROFILE_DRAFT_COMPANY";
        String USER_PROFILE_DRAFT_FAST_TRACK_CARD = "USER_PROFILE_DRAFT_FAST_TRACK_CARD";

        String MY_TRIPS_DRAFT_TRIP = "MY_TRIPS_DRAFT_TRIP";
        String MY_TRIPS_DRAFT_LODGING = "MY_TRIPS_DRAFT_LODGING";
        String MY_TRIPS_DRAFT_FLIGHTS = "MY_TRIPS_DRAFT_FLIGHTS";
        String MY_TRIPS_TRIP_UPCOMING = "MY_TRIPS_TRIP_UPCOMING";
        String MY_TRIPS_TRIP_PAST = "MY_TRIPS_TRIP_PAST";

        String COUNTRY_LIST = "COUNTRY_LIST";

        String STATE_CODE_LIST = "STATE_CODE_LIST";

    }
}

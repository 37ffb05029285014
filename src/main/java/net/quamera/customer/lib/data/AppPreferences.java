package net.quamera.customer.lib.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.quamera.customer.lib.BuildConfig;
import net.quamera.customer.lib.connection.ServerFactory;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.Gender;
import net.quamera.customer.lib.data.cust.StreetHint;
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant;
import net.quamera.customer.lib.data.utils.GsonUtils;
import net.quamera.customer.lib.utils.ObjectSerializerUtils;
import net.quamera.customer.lib.utils.StringUtils;

/**
 * Class for string access to app preferences
 *
 * It is required that all keys should be attached to
 * @see Keys class
 */
@SuppressLint("ModelSerializable, SerializedNameInModels")
public class AppPreferences {

    private static final String NAME = "net.quamera.customer.lib.data.AppPreferences";

    private static final String TAG = "AppPreferences";

    private final SharedPreferences appPreferences;
    private final Gson gson;

    private String accessToken;
    private Customer customer;
    private Config config;
    private Category[] categories;
    private boolean omnibusConsentContentAlreadyRequested;

    /**
     * List of all preference keys.
     * <p/>
     * DO NOT remove old keys, as they can be still used.
     */
    public static class Keys {
        public static final String KEY_CUSTOMER = "customer";
        public static final String KEY_USER = "user";
        public static final String KEY_ACCESS_TOKEN = "access_token";
        public static final String KEY_USER_REGISTRATION_PATH = "user_registration_path";
        public static final String KEY_IS_USERS_FIRST_BOOKING = "is_users_first_booking";
        public static final String KEY_REGISTRATION_BOOKING_SOURCE = "registration_booking_source";
        public static final String KEY_CONNECTED_WITH_LOGIN_METHOD = "connected_with_login_method";
        public static final String KEY_IS_NEWLY_REGISTERED_USER = "is_newly_registered_user";
        public static final String KEY_IS_NEW_USER = "is_new_user";
        public static final String KEY_RECENT_SEARCHES = "recent_searches";
        public static final String KEY_GENDER = "gender";
        public static final String KEY_SEND_ANALYTICS_EVENTS_ON_DEBUG = "send_analytics_events_on_debug";
        public static final String KEY_ANALYTICS_EVENTS_SHOW_AS_TOAST = "analytics_events_show_as_toast";
        public static final String KEY_LAST_LATITUDE = "last_latitude";
        public static final String KEY_LAST_LONGITUDE = "last_longitude";
        public static final String KEY_IS_FIRST_LAUNCH = "is_first_launch";
        public static final String KEY_USER_REGISTRATION_METHOD = "user_registration_method";
        public static final String KEY_WAS_ABROAD = "was_abroad";
        public static final String KEY_EXPLAIN_SEARCH_MODE = "explain_search_mode";
        public static final String KEY_CATEGORIES = "categories";
        public static final String KEY_SUBCATEGORIES = "subcategories";
        public static final String KEY_PUSH_TASK_ID = "push_task_id";
        public static final String KEY_SHOW_LOGIN_ON_START = "show_login_on_start";
        public static final String KEY_SHOW_ONBOARDING = "show_onboarding";
        public static final String KEY_APP_VERSION_NAME = "app_version_name";
        public static final String KEY_DISABLE_GOOGLE_MAP_RENDER = "disable_google_map_render";
        public static final String KEY_LANGUAGE = "language";
        public static final String KEY_ADDED_SERVERS = "added_servers";
        public static final String KEY_SELECTED_SERVER = "selected_server";

        public static final String KEY_SERVER_URL = "server_url";
        public static final String KEY_CONFIG = "config";
        public static final String KEY_QUALAROO_SURVEY_SHOWING = "qualaroo_survey_showing";
        public static final String KEY_QUALAROO_SURVEY_LAST_SHOWN_TIMESTAMP = "qualaroo_survey_last_shown_timestamp";
        public static final String KEY_HANDLE_BRANCH_DEEP_LINK = "handle_branch_deep_link";
        public static final String KEY_INVITED_BY_BUSINESS_ID = "invited_by_business_id";
        public static final String KEY_API_COUNTRY = "api_country";
        public static final String KEY_DEPLOYMENT_LEVEL = "deployment_level";
        public static final String KEY_BRANCH_TEST_MODE = "branch_test_mode";
        public static final String KEY_NEW_CUSTOMER_FLOW = "new_customer_flow";

        public static final String KEY_DEFAULT_LOCALE = "default_locale";
        public static final String KEY_LOCALE = "locale";

        /**
         * This is a prefix, not a full key. The stored key is the prefix plus the group name, e.g.
         * group "LOCATION" gives "at_least_once_asked_for_permission_group_LOCATION".
         */
        public static final String KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP = "at_least_once_asked_for_permission_group_";
        public static final String KEY_USER_AGREEMENTS = "user_agreements";
        public static final String KEY_MATCHING_SECRET = "matching_secret";
        public static final String KEY_FAMILY_AND_FRIENDS_INVITATION_KEY = "family_and_friends_invitation_key";
        public static final String KEY_FAMILY_AND_FRIENDS_INVITATION_SHOW_LOGIN = "family_and_friends_invitation_show_login";

        public static final String KEY_MATCHING_APPOINTMENT_UID = "matching_appointment_uid";

        public static final String KEY_FAMILY_AND_FRIENDS_FIRST_MEMBER_SHOWN = "family_and_friends_first_member_shown";
        public static final String KEY_FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_SHOWN = "family_and_friends_time_slots_intro_shown";
        public static final String KEY_REFERRAL_ENCOURAGEMENT_SCHEDULED = "referral_encouragement_scheduled";
        public static final String KEY_WELCOME_ACCOUNT_COMPLETION_SCHEDULED = "welcome_account_completion_scheduled";
        public static final String KEY_LOGIN_METHOD = "login_method";
        public static final String KEY_BADGE_COUNTER = "badge_counter";
        public static final String KEY_RECENT_LOCATIONS = "recent_locations";
        @Deprecated
        public static final String KEY_EXPERIMENTS = "experiments";
        public static final String KEY_EXPERIMENTS_VARIANTS = "experiments_variants";
        public static final String KEY_FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id";
        public static final String KEY_FEATURE_FLAG_ANONYMOUS_GROUP = "feature_flag_anonymous_group";
        public static final String KEY_PRODUCTION_DIALOG_DISMISSED = "production_dialog_dismissed";

        public static final String KEY_DEEP_LINK_TRAFFIC_DATA = "deep_link_traffic_data";

        public static final String KEY_INTRODUCE_MOBILE_PAYMENT_BOOKING_CARD_WITHOUT_AUTOPAY_COUNT = "introduce_mobile_payment_booking_card_without_autopay_count";
        public static final String KEY_SKIP_INTRODUCE_MOBILE_PAYMENT_BOOKING_CARD_WITHOUT_AUTOPAY = "skip_introduce_mobile_payment_booking_card_without_autopay";
        public static final String KEY_INTRODUCE_MOBILE_PAYMENT_PBA_CHECKOUT_COUNT = "introduce_mobile_payment_pba_checkout_count";
        public static final String KEY_SKIP_INTRODUCE_MOBILE_PAYMENT_PBA_CHECKOUT = "skip_introduce_mobile_payment_pba_checkout";
        public static final String KEY_INTRODUCE_MOBILE_PAYMENT_BOOKING_WITHOUT_CARD_COUNT = "introduce_mobile_payment_booking_without_card_count";
        public static final String KEY_SKIP_INTRODUCE_MOBILE_PAYMENT_BOOKING_WITHOUT_CARD = "skip_introduce_mobile_payment_booking_without_card";

        public static final String KEY_BOOKMARKED_BUSINESSES_WITH_SOURCE = "bookmarked_businesses_with_source";
        public static final String KEY_BOOKMARKED_STAFFERS = "bookmarked_staffers";

        public static final String KEY_SERVICE_CATEGORIES = "service_categories";

        public static final String KEY_NOT_SUPPORTED_DEEP_LINK_PARAMS = "not_supported_deeplink_params";
        public static final String KEY_NOT_SUPPORTED_DEEP_LINK_ACTION = "not_supported_deeplink_action";
        /**
         * The leading space is part of the stored key. Editing the literal points reads at a
         * different entry, and the old entry is then dropped as undeclared.
         */
        public static final String KEY_PUSH_TOKEN_REGISTERED_MAP = " push_token_registered_map";
        public static final String KEY_CREATION_TOKEN_MAP = "creation_token_map";
        public static final String KEY_BGC_PROMO_DIALOG_SHOWN = "bgc_promo_dialog_shown";
        public static final String KEY_BGC_TOP_BANNER_CLOSED = "bgc_top_banner_closed";


        public static final String KEY_OMNIBUS_CONSENT_CONTENT = "omnibus_consent_content";

        public static final String KEY_SWITCH_TO_PROFILE_EXPERIMENT_LAST_DATE = "switch_to_profile_experiment_last_date";

    }

    /**
     * Default constructor
     *
     * @param context Context for access to preferences
     */
    public AppPreferences(Context context) {
        // The application context is used so that holding this object does not keep an Activity
        // alive. NAME is the preferences file name, and changing it starts from an empty file.
        appPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        gson = GsonUtils.createGsonSerializer(false);

        // Runs on every construction, before any read, so stored entries whose key contains no
        // declared key are gone before callers see them.
        removeDeprecatedKeys();
    }

    /**
     * Method to set if flag
     *
     * @param flag  Flag key
     * @param value Flag value
     */
    @SuppressLint("ApplySharedPref")
    private void commitBoolean(String flag, Boolean value) {
        SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();

        // A null value removes the flag, so later reads fall back to the caller's default.
        if (null == value) {
            appPreferencesEditor.remove(flag);
        } else {
            appPreferencesEditor.putBoolean(flag, value);
        }

        // commit writes synchronously, so the value is persisted when this method returns.
        appPreferencesEditor.commit();
    }

    /**
     * Method returns List of keys that should be excluded during reset method
     *
     * @param resetServers     should reset servers
     * @param permissionGroups permission groups whose "asked" flags are kept

     * @return List of keys
     */
    private ArrayList<String> getResetExcludedKeys(boolean resetServers, List<String> permissionGroups) {
        ArrayList<String> excludedKeysList = new ArrayList<String>();
        excludedKeysList.add(Keys.KEY_LANGUAGE);
        // Language and cached config survive a reset, along with the locale and version keys
        // below.
        excludedKeysList.add(Keys.KEY_CONFIG);

        if (!resetServers) {
            // Server choice survives a reset only when resetServers is false. The URL and the
            // added servers list are kept or dropped together with it.
            excludedKeysList.add(Keys.KEY_SELECTED_SERVER);
            excludedKeysList.add(Keys.KEY_SERVER_URL);
            excludedKeysList.add(Keys.KEY_ADDED_SERVERS);
        }

        excludedKeysList.add(Keys.KEY_APP_VERSION_NAME);

        // API Country
        excludedKeysList.add(Keys.KEY_API_COUNTRY);
        // Locale
        excludedKeysList.add(Keys.KEY_DEFAULT_LOCALE);
        excludedKeysList.add(Keys.KEY_LOCALE);
        // Permissions
        for (String permissionGroup : permissionGroups) {
            excludedKeysList.add(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP + permissionGroup);
        }
        // Feature flags group
        excludedKeysList.add(Keys.KEY_FEATURE_FLAG_ANONYMOUS_GROUP);

        // Show login on start
        excludedKeysList.add(Keys.KEY_SHOW_LOGIN_ON_START);

        // Creation tokens and branch test mode survive every reset, regardless of resetServers.
        excludedKeysList.add(AppPreferences.Keys.KEY_CREATION_TOKEN_MAP);

        excludedKeysList.add(AppPreferences.Keys.KEY_BRANCH_TEST_MODE);

        return excludedKeysList;
    }

    /**
     * Method prefixes key with the user id
     *
     * @param key Key to prefix
     * @return Prefixed key
     */
    @Deprecated
    private String getUserIdPrefixedKey(String key) {
        // With no cached customer, or a customer without an id, the plain key is returned. That
        // key is the same one the unprefixed read uses.
        if (getCustomer() == null || getCustomer().getId() == null) {
            return key;
        }
        String result;
        StringBuilder stringBuilder = new StringBuilder();
        // Example: customer id 42 and key "referral_encouragement_scheduled" give
        // "42_referral_encouragement_scheduled".
        stringBuilder.append(getCustomer().getId());
        stringBuilder.append("_");
        stringBuilder.append(key);

        result = stringBuilder.toString();
        return result;
    }

    /**
     * Method is removing deprecated keys (keys not defined in declared keys inside class)
     */
    @SuppressLint("ApplySharedPref")
    private void removeDeprecatedKeys() {
        // all the keys that are declared at the top of that class
        Field[] declaredKeys = AppPreferences.Keys.class.getDeclaredFields();
        ArrayList<String> storedKeysStrings = new ArrayList<String>();
        ArrayList<String> keysToRemove = new ArrayList<>();
        // we get set of all currently hold keys
        Map<String, ?> storedKeys = appPreferences.getAll();

        for (Field field : declaredKeys) {
            try {
                // Every field of Keys is read as a static constant through get(null), so Keys must
                // hold only static String fields. An instance field there would make get(null)
                // throw a NullPointerException, which this catch does not handle.
                storedKeysStrings.add(field.get(null).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // we are checking all the key that is stored in persistence
        for (String storedKey : storedKeys.keySet()) {
            boolean keyStillExists = false;

            // and we compare it to each of the declared keys above
            for (String declaredKey : storedKeysStrings) {
                // The match is by substring, not equality, so composed keys survive: a permission
                // key built from the prefix plus a group name, and a user-id-prefixed key, both
                // contain a declared key. Any stored key that merely contains a short declared key
                // such as "user" or "config" is kept as well.
                if (storedKey.contains(declaredKey)) {
                    keyStillExists = true;
                }
            }
            // if no match is found - we will delete it, as entry is a deprecated one
            if (!keyStillExists) {
                keysToRemove.add(storedKey);
            }
        }
        SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();

        // we delete each deprecated key from repository
        for (String keyToRemove : keysToRemove) {
            appPreferencesEditor.remove(keyToRemove);
        }
        // The removals are staged on the editor and applied together by this one synchronous
        // commit.
        appPreferencesEditor.commit();
    }

    /**
     * Method adds bookmarked business
     *
     * @param businessId   ID of bookmarked business
     * @param fromDeepLink deep link source
     */
    public void addBookmarkedBusiness(int businessId, boolean fromDeepLink) {
        List<BookmarkedBusiness> list = getBookmarkedBusinesses();
        list = list != null ? list : new ArrayList<BookmarkedBusiness>();
        boolean isAdded = false;
        for (BookmarkedBusiness business : list) {
            // There is no break, so every entry with this id is updated. An existing entry is
            // touched only when fromDeepLink is true.
            if (business.getId() == businessId) {
                if (fromDeepLink) {
                    business.setFromDeepLink();
                }
                isAdded = true;
            }
        }
        // Each id is added at most once. Calling this again without a deep link leaves the
        // existing entry as it is.
        if (!isAdded) {
            list.add(new BookmarkedBusiness(businessId, fromDeepLink));
        }
        // The whole list is rewritten on each change, and there is no locking across the read and
        // the write, so concurrent adds can overwrite each other.
        commitObjectAsJson(AppPreferences.Keys.KEY_BOOKMARKED_BUSINESSES_WITH_SOURCE, list);
    }

    /**
     * Method add bookmarked staffer ID to list
     *
     * @param stafferId ID of staffer
     */
    public void addBookmarkedStaffer(int stafferId) {
        List<Integer> list = getBookmarkedStaffers();
        if (list == null) {
            list = new ArrayList<Integer>();
        }
        boolean alreadyThere = false;
        for (Integer id : list) {
            // stafferId is boxed, and equals compares values, so matching does not depend on
            // Integer identity.
            if (id.equals(stafferId)) {
                alreadyThere = true;
                break;
            }
        }

        if (!alreadyThere) {
            list.add(stafferId);
        }
        commitObjectAsJson(AppPreferences.Keys.KEY_BOOKMARKED_STAFFERS, list);
    }

    /**
     * Method puts locations to cache
     *
     * @param streetHint location
     */
    public void addItemToRecentLocations(StreetHint streetHint) {
        RecentLocations recentLocations = getRecentLocations();
        // getRecentLocations never returns null, so this always has an object to add to.
        recentLocations.add(streetHint);

        // Put the cache back
        commitObjectAsJson(AppPreferences.Keys.KEY_RECENT_LOCATIONS, recentLocations);
    }

    /**
     * Method returns state of permission ask
     *
     * @param permissionGroupName permission name
     * @return true if it was at least asked for group once, false otherwise
     */
    public boolean atLeastOnceAskedForPermissionGroup(String permissionGroupName) {
        return appPreferences.getBoolean(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP + permissionGroupName, false);
    }

    /**
     * Method to set int flag
     *
     * @param key   Preference key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public void commitInt(String key, int value) {
        SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
        appPreferencesEditor.putInt(key, value);
        appPreferencesEditor.commit();
    }


    /**
     * Method to set long flag
     *
     * @param key   Preference key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public void commitLong(String key, long value) {
        SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
        appPreferencesEditor.putLong(key, value);
        appPreferencesEditor.commit();
    }

    /**
     * Method use to set object as json
     *
     * @param key to store under
     * @param obj object to serialize
     */
    public void commitObjectAsJson(String key, Object obj) {
        // A null object removes the key. An empty collection serializes to "[]" and is stored, so
        // it reads back as empty, not null.
        commitString(key, obj == null ? null : gson.toJson(obj));
    }

    /**
     * Method to set String flag
     *
     * @param key   Preference key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public void commitString(String key, String value) {
        SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();

        // Null and empty values both remove the key rather than storing it. Writing an empty
        // string therefore reads back as null from getString.
        if (StringUtils.isNullOrEmpty(value)) {
            appPreferencesEditor.remove(key);
        } else {
            appPreferencesEditor.putString(key, value);
        }
        appPreferencesEditor.commit();
    }

    /**
     * Method to check if bookmarked business is in list
     *
     * @param businessId ID of bookmarked business
     * @return true if in list
     */
    public boolean containsBookmarkedBusiness(int businessId) {
        List<BookmarkedBusiness> list = getBookmarkedBusinesses();
        if (list != null) {
            for (BookmarkedBusiness business : list) {
                if (business.getId() == businessId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Method to check if bookmarked staffer is in list
     *
     * @param stafferId ID of staffer
     * @return true if in list
     */
    public boolean containsBookmarkedStaffer(int stafferId) {
        List<Integer> list = getBookmarkedStaffers();
        if (list != null) {
            for (Integer id : list) {
                if (id.equals(stafferId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /* Getters */
    /**
     * Method to get stored access token
     *
     * @return access token
     */
    public String getAccessToken() {
        // A null field means "not loaded yet". When nothing is stored, every call reads
        // preferences again.
        if (accessToken == null) {
            accessToken = appPreferences.getString(Keys.KEY_ACCESS_TOKEN, null);
        }
        return accessToken;
    }

    /**
     * Method returns list of added servers
     *
     * @return List of servers
     */
    public List<ServerSpecification> getAddedServers() {
        return getSerializedObject(Keys.KEY_ADDED_SERVERS, new TypeToken<List<ServerSpecification>>() {
        });
    }

    /**
     * Getter for Api Country
     *
     * @return Api Country
     */
    public String getApiCountry() {
        // Returns an empty string, not null, when nothing is stored.
        String result = appPreferences.getString(Keys.KEY_API_COUNTRY, "");
        Log.d(TAG, StringUtils.formatSafe("getApiCountry(): [%s]", result));

        return result;
    }

    /**
     * Getter for App Version Name
     *
     * @return App Version Name
     */
    public String getAppVersionName() {
        String result = appPreferences.getString(Keys.KEY_APP_VERSION_NAME, "");
        Log.d(TAG, StringUtils.formatSafe("getAppVersionNAme(): [%s]", result));

        return result;
    }

    /**
     * Getter for badge counter
     *
     * @return badge counter
     */
    public int getBadgeCounter() {
        int intResult = appPreferences.getInt(Keys.KEY_BADGE_COUNTER, 0);
        Log.d(TAG, StringUtils.formatSafe("getBadgeCounter(): [%d]", intResult));

        return intResult;
    }

    /**
     * Getter for bookmarked businesses
     *
     * @return List of bookmarked businesses
     */
    public List<BookmarkedBusiness> getBookmarkedBusinesses() {
        return getSerializedObject(Keys.KEY_BOOKMARKED_BUSINESSES_WITH_SOURCE,
                new TypeToken<List<BookmarkedBusiness>>() {
                });
    }

    /**
     * Method returns list of bookmarked staffers
     *
     * @return List of bookmarked staffers
     */
    public List<Integer> getBookmarkedStaffers() {
        return getSerializedObject(Keys.KEY_BOOKMARKED_STAFFERS, new TypeToken<List<Integer>>() {
        });
    }

    public Category[] getCategories() {
        if (categories == null) {
            categories = getSerializedObject(Keys.KEY_CATEGORIES, Category[].class);
        }

        return categories;
    }

    /**
     * Method to get cached config
     */
    public Config getConfig() {
        // Cached after the first successful read. If nothing is stored, each call deserializes
        // again.
        if (config == null) {
            config = getSerializedObject(Keys.KEY_CONFIG, Config.class);
        }

        Log.d(TAG, StringUtils.formatSafe("getConfig(): has object[%b]", (config != null)));

        return config;
    }

    /**
     * Method fo to get cached customer
     */
    public Customer getCustomer() {
        if (customer == null) {
            // The cached customer also drives getUserIdPrefixedKey, so setCustomer changes which
            // prefixed keys are read.
            customer = getSerializedObject(Keys.KEY_CUSTOMER, Customer.class);
        }
        Log.d(TAG, StringUtils.formatSafe("getCustomer(): [%s]", customer));

        return customer;
    }

    /**
     * Get Default system Locale
     *
     * @return Locale object
     */
    public Locale getDefaultLocale() {
        return getSerializedObject(Keys.KEY_DEFAULT_LOCALE, Locale.class);
    }

    /**
     * Method to get Deployment level
     *
     * @return deployment level
     */
    public String getDeploymentLevel() {
        String result = appPreferences.getString(Keys.KEY_DEPLOYMENT_LEVEL, "");
        Log.d(TAG, StringUtils.formatSafe("getDeploymentLevel(): [%s]", result));

        return result;
    }

    /**
     * Method is responsible for restoring experiments variant
     *
     * @return map (experiment identifier, variant identifier)
     * @see #setExperiments(HashMap)
     */
    @NonNull
    public HashMap<String, String> getExperiments() {
        // When nothing is stored, the empty default makes Gson return null, and a fresh empty map
        // is returned instead. The method is never null.
        HashMap<String, String> result = gson.fromJson(appPreferences.getString(Keys.KEY_EXPERIMENTS_VARIANTS, ""),
                new TypeToken<HashMap<String, String>>() {
                }.getType());

        if (result != null) {
            return result;
        }

        return new HashMap<String, String>();
    }

    /**
     * Method is responsible for restoring all the experiments information
     *
     * @return map (experiment identifier, experiment flags)
     * @see #setExperimentsOld(HashMap)
     */
    @NonNull
    public HashMap<String, ExperimentVariant> getExperimentsOld() {
        // Same handling as getExperiments, but for the deprecated key, whose values are
        // ExperimentVariant objects.
        HashMap<String, ExperimentVariant> result = gson.fromJson(appPreferences.getString(Keys.KEY_EXPERIMENTS, ""),
                new TypeToken<HashMap<String, ExperimentVariant>>() {
                }.getType());

        if (result != null) {
            return result;
        }

        return new HashMap<String, ExperimentVariant>();
    }

    /**
     * Method returns instance ID assigned by firebase
     *
     * @return instance ID
     */
    public String getFirebaseAppInstanceId() {
        // Returns an empty string, not null, when nothing is stored.
        return appPreferences.getString(Keys.KEY_FIREBASE_APP_INSTANCE_ID, "");
    }

    /**
     * Method to get flag state
     *
     * @param key key of flag
     * @return flag state
     */
    public boolean getFlag(String key) {
        // Absent flags read as false.
        return getFlag(key, Boolean.FALSE);
    }

    /**
     * Getter for gender
     *
     * @return Gender
     */
    public Gender getGender() {
        return getSerializedObject(Keys.KEY_GENDER, Gender.class);
    }

    /**
     * Method to get int flag value
     *
     * @param key key of flag
     * @return value[int]
     */
    public int getInt(String key) {
        // Absent keys read as 0, which cannot be told apart from a stored 0.
        return appPreferences.getInt(key, 0);
    }

    /**
     * Method to get App language
     *
     * @return language code
     */
    public String getLanguage() {
        String language = appPreferences.getString(Keys.KEY_LANGUAGE, "");
        Log.d(TAG, StringUtils.formatSafe("getLanguage(): [%s]", language));

        return language;
    }

    /**
     * Getter for Last latitude
     *
     * @return Last latitude
     */
    public Double getLastLatitude() {
        Double result = null;
        try {
            // A missing key passes null to parseDouble, which throws. That, or any non-numeric
            // text, yields null.
            result = Double.parseDouble(appPreferences.getString(Keys.KEY_LAST_LATITUDE, null));
        } catch (Exception ignore) {

        }
        return result;
    }


    /**
     * Getter for Last longitude
     *
     * @return Last longitude
     */
    public Double getLastLongitude() {
        Double result = null;
        try {
            result = Double.parseDouble(appPreferences.getString(Keys.KEY_LAST_LONGITUDE, null));
        } catch (Exception ignore) {

        }
        return result;
    }

    /**
     * Getter for App Locale
     *
     * @return Locale
     */
    @NonNull
    public Locale getLocale() {
        Locale result = getSerializedObject(Keys.KEY_LOCALE, Locale.class);
        if (result != null) {
            return result;
        }
        // Falls back to Locale.US when no locale is stored or it cannot be read.
        return Locale.US;
    }

    /**
     * Getter for the last registered type
     */
    public LoginMethod getLoginMethod() {
        // The stored text, or null when absent, is handed to LoginMethod.toLoginMethod for
        // conversion.
        return LoginMethod.toLoginMethod(appPreferences.getString(Keys.KEY_LOGIN_METHOD, null));
    }

    /**
     * Method to get long flag value
     *
     * @param key key of flag
     * @return value
     */
    public long getLong(String key) {
        // Absent keys read as 0L.
        return appPreferences.getLong(key, 0L);
    }

    /**
     * Method returns map holding info on which push token was registered
     * <p/>
     * anonymous ID
     *
     * @return map of (anonymousID, isTokenRegistered)
     */
    public HashMap<Integer, Boolean> getPushTokenRegisteredMap() {
        // Map keys are stored as JSON object names and parsed back to Integer through the
        // TypeToken. Absent data yields an empty map.
        HashMap<Integer, Boolean> result = gson.fromJson(appPreferences.getString(Keys.KEY_PUSH_TOKEN_REGISTERED_MAP, ""),
                new TypeToken<HashMap<Integer, Boolean>>() {
                }.getType());

        if (result != null) {
            return result;
        }

        return new HashMap<Integer, Boolean>();
    }

    /**
     * Getter for recent locations
     *
     * @return Recent locations
     */
    public RecentLocations getRecentLocations() {
        RecentLocations recentLocations = getSerializedObject(Keys.KEY_RECENT_LOCATIONS, RecentLocations.class);
        if (recentLocations == null) {
            recentLocations = new RecentLocations();
        }

        return recentLocations;
    }


    /**
     * Method to get currently selected server
     *
     * @return selected server specification
     */
    @NonNull
    public ServerSpecification getSelectedServer() {
        ServerSpecification server = getSerializedObject(Keys.KEY_SELECTED_SERVER, ServerSpecification.class);

        // If no server selected, we use default one from build config
        server = server != null ? server : BuildConfig.SERVER_SPECIFICATION;

        // A non-empty passcode switches to the test environment
        String godModePasscode = "";
        if (!StringUtils.isNullOrEmpty(godModePasscode)) {
            server = ServerFactory.getTestEnv(godModePasscode);

            setApiCountry(ServerFactory.TEST_API_COUNTRY);
        }

        Log.d(TAG, StringUtils.formatSafe("getSelectedServer(): [%b]", (server != null)));

        return server;
    }

    /**
     * Method to get object stored as json
     *
     * @param key   to find obj
     * @param clazz class of object to deserealize
     * @return object
     */
    public <T extends Serializable> T getSerializedObject(String key, Class<T> clazz) {
        String jsonString = appPreferences.getString(key, null);
        try {
            T res = gson.fromJson(jsonString, clazz);
            // Gson returns null for a null or empty string, so a null result with non-empty text
            // is treated as data in the Java serialization format rather than JSON.
            if (res == null && !StringUtils.isNullOrEmpty(jsonString)) {
                // This is educated guess, that we should try Java Object Serialization
                res = ObjectSerializerUtils.stringToObject(jsonString, clazz);
            }
            return res;

        } catch (Exception e) {
            // In case of any problem we try deserialize Java Object Serialization
            return ObjectSerializerUtils.stringToObject(jsonString, clazz);
        }
    }

    /**
     * Method is responsible for getting the service categories from the {@link SharedPreferences}
     *
     * @return categories list
     */
    public ArrayList<ServiceCategory> getServiceCategories() {
        Gson gson = GsonUtils.createGsonSerializer(false);
        // Unlike the other readers, this has no Java serialization fallback and returns null when
        // the key is absent.
        return gson.fromJson(appPreferences.getString(Keys.KEY_SERVICE_CATEGORIES, ""),
                new TypeToken<List<ServiceCategory>>() {
                }.getType());
    }

    /**
     * Method to get String flag
     *
     * @param key Preference key
     * @return preference
     */
    public String getString(String key) {
        // Returns null when the key is absent or was last set to an empty value.
        return appPreferences.getString(key, null);
    }

    public ArrayList<Category> getSubcategories() {
        return getSerializedObject(Keys.KEY_SUBCATEGORIES, new TypeToken<ArrayList<Category>>() {
        });
    }

    /**
     * Getter for the user's agreements list
     *
     * @return user's agreements
     */
    public ArrayList<Agreement> getUserAgreements() {
        return getSerializedObject(Keys.KEY_USER_AGREEMENTS, new TypeToken<ArrayList<Agreement>>() {
        });
    }

    public boolean isFirstLaunch() {
        // Defaults to true while the flag is absent. reset does not exclude this key, so it reads
        // true again after a reset.
        return this.appPreferences.getBoolean(AppPreferences.Keys.KEY_IS_FIRST_LAUNCH, true);
    }

    /**
     * Method logs preferences
     */
    public void logPreferences() {
        Log.v(TAG, "logPreferences()...");
        try {
            Map<String, ?> all = this.appPreferences.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // Only keys and whether each has a value are logged, never the values themselves.
                Log.v(TAG, StringUtils.formatSafe("logPreferences(): key[%s], has value[%b]", entry.getKey(), (entry.getValue() != null)));
            }
        } catch (Exception e) {
            Log.e(TAG, "logPreferences()", e);
        }
        Log.v(TAG, "logPreferences()... [OK]");
    }

    /**
     * Method deletes bookmarked business from list
     *
     * @param businessId ID of bookmarked business
     */
    public void removeBookmarkedBusiness(int businessId) {
        List<BookmarkedBusiness> list = getBookmarkedBusinesses();
        if (list != null) {
            Iterator<BookmarkedBusiness> iterator = list.iterator();
            while (iterator.hasNext()) {
                BookmarkedBusiness business = iterator.next();
                if (business.getId() == businessId) {
                    // Every entry with the id is removed, not just the first one.
                    iterator.remove();
                }
            }
        }
        // When nothing was stored the list is null, and committing null just removes the already
        // absent key.
        commitObjectAsJson(AppPreferences.Keys.KEY_BOOKMARKED_BUSINESSES_WITH_SOURCE, list);
    }

    /**
     * Method remove bookmarked staffer ID from list
     *
     * @param stafferId ID of staffer
     */
    public void removeBookmarkedStaffer(int stafferId) {
        List<Integer> list = getBookmarkedStaffers();
        if (list != null) {
            Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (id.equals(stafferId)) {
                    iterator.remove();
                }
            }
        }
        // A null list removes the key. An emptied list is stored as "[]".
        commitObjectAsJson(AppPreferences.Keys.KEY_BOOKMARKED_STAFFERS, list);
    }


    /**
     * Method to reset all preferences, except language/locale/app version name
     *
     * @param resetServers     should reset servers
     * @param permissionGroups permission groups whose "asked" flags are kept
     */
    @SuppressLint("ApplySharedPref")
    public void reset(boolean resetServers, List<String> permissionGroups) {
        Log.v(TAG, "reset()...");

        Log.v(TAG, "resetting server information: " + resetServers);

        // The editor only stages removals until commit, so iterating over the key set while
        // calling remove is not disturbed.
        Set<String> keySetArray = appPreferences.getAll().keySet();
        if (keySetArray != null) {
            Iterator<String> iterator = keySetArray.iterator();
            SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
            ArrayList<String> resetExcludedKeys = getResetExcludedKeys(resetServers, permissionGroups);
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys are matched exactly. A permission flag survives only for the groups passed
                // in, and user-id-prefixed keys are always removed.
                if (resetExcludedKeys.contains(key)) {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s], SKIP", key));
                    continue;
                }
                Log.v(TAG, StringUtils.formatSafe("reset()... [%s]", key));
                // Only stored entries are touched here. The in-memory accessToken, customer and
                // categories fields are cleared after the commit; config is kept like its entry.
                appPreferencesEditor.remove(key);
            }

            appPreferencesEditor.commit();
            accessToken = null;
            customer = null;
            categories = null;
        }

        Log.v(TAG, "reset()... [OK]");
    }

    /* Setters */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        // The field is set before the commit. An empty token stays in the field while the stored
        // key is removed.
        commitString(Keys.KEY_ACCESS_TOKEN, this.accessToken);
    }

    /**
     * Method to set list of added server
     *
     * @param servers List of servers
     */
    public void setAddedServers(List<ServerSpecification> servers) {
        commitObjectAsJson(Keys.KEY_ADDED_SERVERS, servers);
    }

    /**
     * Setter for Api Country
     *
     * @param apiCountry Api Country
     */
    public void setApiCountry(String apiCountry) {
        Log.d(TAG, StringUtils.formatSafe("setApiCountry(): [%s]", apiCountry));

        commitString(Keys.KEY_API_COUNTRY, apiCountry);
    }

    /**
     * Setter for App Version Name
     *
     * @param appVersionName App Version Name
     */
    public void setAppVersionName(String appVersionName) {
        Log.d(TAG, StringUtils.formatSafe("setAppVersionName(): [%s]", appVersionName));

        commitString(Keys.KEY_APP_VERSION_NAME, appVersionName);
    }

    /**
     * Method sets up flag "at least once asked" for group of permissions
     *
     * @param permissionGroupName permission group name
     */
    public void setAtLeastOnceAskedForPermissionGroup(String permissionGroupName) {
        // Stored under the group-specific key. reset keeps it only for groups in its
        // permissionGroups list.
        commitBoolean(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP + permissionGroupName, Boolean.TRUE);
    }

    /**
     * Setter for badge counter
     *
     * @param value badge counter
     */
    public void setBadgeCounter(int value) {
        Log.d(TAG, StringUtils.formatSafe("getBadgeCounter(): [%d]", value));

        commitInt(Keys.KEY_BADGE_COUNTER, value);
    }

    public void setCategories(Category[] categories) {
        // The same array reference is cached and serialized, so later changes to the caller's
        // array show up in getCategories without a new commit.
        this.categories = categories;

        commitObjectAsJson(Keys.KEY_CATEGORIES, this.categories);
    }

    /**
     * Method to cache config
     */
    public void setConfig(Config config) {
        this.config = config;

        commitObjectAsJson(Keys.KEY_CONFIG, config);
    }

    /**
     * Method to cache customer
     *
     * @param customer customer
     */
    public void setCustomer(Customer customer) {
        Log.d(TAG, StringUtils.formatSafe("setCustomer(): [%s]", customer));
        // Passing null clears both the cached field and the stored entry.
        this.customer = customer;

        commitObjectAsJson(Keys.KEY_CUSTOMER, customer);
    }

    /**
     * Set Default system Locale
     *
     * @param locale Locale object
     */
    public void setDefaultLocale(Locale locale) {
        // A null locale removes the entry, and getDefaultLocale then returns null.
        commitObjectAsJson(Keys.KEY_DEFAULT_LOCALE, locale);
    }

    /**
     * Method to set deployment level
     *
     * @param deploymentLevel deployment level
     */
    public void setDeploymentLevel(String deploymentLevel) {
        Log.d(TAG, StringUtils.formatSafe("setDeploymentLevel(): [%s]", deploymentLevel));

        commitString(Keys.KEY_DEPLOYMENT_LEVEL, deploymentLevel);
    }

    /**
     * Method is responsible for saving experiments variants
     *
     * @param experimentsToSave (experiment identifier, variant identifier)
     */
    public void setExperiments(HashMap<String, String> experimentsToSave) {
        commitObjectAsJson(Keys.KEY_EXPERIMENTS_VARIANTS, experimentsToSave);
    }

    /**
     * Method is responsible for saving all the experiments information
     *
     * @param experimentsToSave map (experiment identifier, experiment flags)
     * @see #getExperimentsOld()
     */
    public void setExperimentsOld(HashMap<String, ExperimentVariant> experimentsToSave) {
        commitObjectAsJson(Keys.KEY_EXPERIMENTS, experimentsToSave);
    }

    /**
     * Method sets instance ID assigned by firebase
     *
     * @param firebaseAppInstanceId instance ID
     */
    public void setFirebaseAppInstanceId(String firebaseAppInstanceId) {
        commitString(Keys.KEY_FIREBASE_APP_INSTANCE_ID, firebaseAppInstanceId);
    }


    /**
     * Method to set flag
     *
     * @param key   key of flag
     * @param value flag value
     */
    public void setFlag(String key, boolean value) {
        commitBoolean(key, value);
    }

    /**
     * Setter for gender
     *
     * @param gender Gender
     */
    public void setGender(Gender gender) {
        commitObjectAsJson(Keys.KEY_GENDER, gender);
    }

    /**
     * First launch was completed
     */
    public void setIsNotFirstLaunch() {
        // Stored as false rather than removed, because an absent flag reads as a first launch.
        commitBoolean(AppPreferences.Keys.KEY_IS_FIRST_LAUNCH, Boolean.FALSE);
    }

    /**
     * Method to set App language
     *
     * @param language language code
     */
    public void setLanguage(String language) {
        Log.d(TAG, StringUtils.formatSafe("setLanguage(): [%s]", language));

        commitString(Keys.KEY_LANGUAGE, language);
    }

    /**
     * Setter for Last latitude
     *
     * @param lastLatitude Last latitude
     */
    public void setLastLatitude(Double lastLatitude) {
        // A null argument becomes the text "null". getLastLatitude then fails to parse it and
        // returns null.
        commitString(Keys.KEY_LAST_LATITUDE, String.valueOf(lastLatitude));
    }

    /**
     * Setter for Last longitude
     *
     * @param lastLongitude Last longitude
     */
    public void setLastLongitude(Double lastLongitude) {
        // A null argument becomes the text "null", which getLastLongitude reads back as null.
        commitString(Keys.KEY_LAST_LONGITUDE, String.valueOf(lastLongitude));
    }

    /**
     * Setter for App Locale
     *
     * @param locale Locale
     */
    public void setLocale(Locale locale) {
        // A null locale removes the entry, so getLocale returns Locale.US.
        commitObjectAsJson(Keys.KEY_LOCALE, locale);
    }

    public void setOmnibusConsentContentAlreadyRequested(boolean alreadyRequested) {
        // Kept only in memory. It is not written to preferences and starts as false for each new
        // instance.
        this.omnibusConsentContentAlreadyRequested = alreadyRequested;
    }

    /**
     * Set if dev dialog was dismissed
     */
    public void setProductionDialogDismissed() {
        // Never cleared here. Only reset removes it, since this key is not in the excluded list.
        commitBoolean(AppPreferences.Keys.KEY_PRODUCTION_DIALOG_DISMISSED, true);
    }

    /**
     * Method allows to store push token registered map
     *
     * @param tokenRegisteredMap map (anonymousId, isRegistered)
     */
    public void setPushTokenRegisteredMap(HashMap<Integer, Boolean> tokenRegisteredMap) {
        commitObjectAsJson(Keys.KEY_PUSH_TOKEN_REGISTERED_MAP, tokenRegisteredMap);
    }

    public void setReferralEncouragementScheduled() {
        commitBoolean(AppPreferences.Keys.KEY_REFERRAL_ENCOURAGEMENT_SCHEDULED, true);
    }

    /**
     * Method to set currently selected server
     *
     * @param selectedServer currently selected server
     */
    public void setSelectedServer(ServerSpecification selectedServer) {
        // A null server removes the entry, and getSelectedServer then returns the build default.
        commitObjectAsJson(Keys.KEY_SELECTED_SERVER, selectedServer);
    }

    /**
     * Method to set server URL
     *
     * @param serverUrl URL of server
     * @see #setSelectedServer(ServerSpecification)
     */
    public void setServerUrl(String serverUrl) {
        Log.d(TAG, StringUtils.formatSafe("setServerUrl(): [%s]", serverUrl));

        commitString(Keys.KEY_SERVER_URL, serverUrl);
    }

    /**
     * Method is responsible for saving the given service categories object to the {@link SharedPreferences}
     *
     * @param categories the list of categories to save
     */
    public void setServiceCategories(ArrayList<ServiceCategory> categories) {
        Gson gson = GsonUtils.createGsonSerializer(false);
        // Gson writes a null list as "null", which is stored as that text, not removed.
        commitString(Keys.KEY_SERVICE_CATEGORIES, gson.toJson(categories));
    }

    /**
     * Method to set string value
     *
     * @param key   key of string
     * @param value value of string
     */
    public void setString(String key, String value) {
        commitString(key, value);
    }

    public void setSubcategories(List<Category> subcategories) {
        commitObjectAsJson(Keys.KEY_SUBCATEGORIES, subcategories);
    }

    /**
     * Setter for user's agreements list from the organizations
     *
     * @param userAgreements user's agreements
     */
    public void setUserAgreements(ArrayList<Agreement> userAgreements) {
        commitObjectAsJson(Keys.KEY_USER_AGREEMENTS, userAgreements);
    }

    public boolean wasOmnibusConsentContentAlreadyRequested() {
        return omnibusConsentContentAlreadyRequested;
    }

    /**
     * Check if device is dismissed
     *
     * @return true if dismissed
     */
    public boolean wasProductionDialogDismissed() {
        return appPreferences.getBoolean(AppPreferences.Keys.KEY_PRODUCTION_DIALOG_DISMISSED, false);
    }

    /**
     * Checks if user's referral encouragement was scheduled
     *
     * @return true if referral encouragement was scheduled
     */
    public boolean wasReferralEncouragementScheduled() {
        // True if either the shared flag or the flag for the current customer's id is set.
        // setReferralEncouragementScheduled writes only the shared flag.
        return appPreferences.getBoolean(Keys.KEY_REFERRAL_ENCOURAGEMENT_SCHEDULED, false) ||
                appPreferences.getBoolean(getUserIdPrefixedKey(Keys.KEY_REFERRAL_ENCOURAGEMENT_SCHEDULED), false);
    }

    /* Generic methods */
    /**
     * Getter for boolean variables
     *
     * @param flag         Variable name
     * @param defaultValue Default value
     * @return Stored value of variable
     */
    public boolean getFlag(String flag, Boolean defaultValue) {
        // The Boolean default is unboxed, so passing null throws a NullPointerException.
        boolean result = appPreferences.getBoolean(flag, defaultValue);

        return result;
    }

    /**
     * Method to get object stored as json
     *
     * @param key       to find obj
     * @param classType of object to deserealize
     * @return object
     */
    public <T extends Serializable> T getSerializedObject(String key, TypeToken<?> classType) {
        // Returns null when the key is absent. T is not checked against the token, so a mismatch
        // surfaces as a ClassCastException in the caller.
        String jsonString = appPreferences.getString(key, null);
        try {
            T res = gson.fromJson(jsonString, classType.getType());
            if (res == null && !StringUtils.isNullOrEmpty(jsonString)) {
                // This is educated guess, that we should try Java Object Serialization
                res = ObjectSerializerUtils.stringToObject(jsonString, (Class<T>) (Class<?>) classType.getRawType());
            }
            return res;

        } catch (Exception e) {
            // In case of any problem we try deserialize Java Object Serialization
            return ObjectSerializerUtils.stringToObject(jsonString, (Class<T>) (Class<?>) classType.getRawType());
        }
    }

}

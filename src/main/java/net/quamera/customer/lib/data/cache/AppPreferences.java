/*
 * Wraps the app's SharedPreferences with typed getters and synchronous commit helpers, storing
 * objects as JSON through one shared Gson instance. The access token, customer, categories and
 * config are cached in fields. Getters read preferences only while the field is null, and setters
 * update the field and the stored value together. On construction, every stored key that contains
 * none of the string values declared in CacheKeys is deleted. reset removes every key except an
 * exclusion list and clears three of the cached fields; config stays cached because its key is
 * kept.
 */
package net.quamera.customer.lib.data.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.quamera.customer.lib.BuildConfig;
import net.quamera.customer.lib.connection.ServerFactory;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant;
import net.quamera.customer.lib.data.utils.CacheModeUtils;
import net.quamera.customer.lib.data.utils.GsonUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.lib.utils.StringUtils;

@SuppressLint("ModelSerializable, SerializedNameInModels")
public class AppPreferences {

    private static final String TAG = AppPreferences.class.getSimpleName();

    private final SharedPreferences appPreferences;
    private final Gson gson;

    private Category[] categories;
    private Customer customer;
    private Config config;
    private String accessToken;
    /**
     * Held only in memory and never written to preferences, so each new instance starts at false.
     */
    private boolean omnibusConsentContentAlreadyRequested;

    public AppPreferences(final Context context) {
        this.appPreferences = CacheModeUtils.getPreferencesAndSetCacheModeIfNeeded(context);
        this.gson = GsonUtils.createGsonSerializer(false);
        // Runs on every construction, so a key stored under a name that matches nothing in
        // CacheKeys is removed as soon as an instance is created.
        removeDeprecatedKeys();
    }

    /**
     * Lists the keys that reset must keep. Server keys are kept only while shouldResetServer is
     * false. For each group name the matching permission flag is kept; for example, group "B"
     * keeps "at_least_once_asked_for_permission_group_B". The list must not be null, because the
     * loop iterates it directly.
     */
    private ArrayList<String> getResetExcludedKeys(boolean shouldResetServer, List<String> featureFlagAnonymousGroupsToReset) {
        ArrayList<String> excluded = new ArrayList<String>();

        excluded.add("language");
        excluded.add("config");

        if (!shouldResetServer) {
            excluded.add("selected_server");
            excluded.add("added_servers");
        }

        excluded.add("app_version_name");
        excluded.add("api_country");
        excluded.add("default_locale");
        excluded.add("locale");

        // keep the "asked for permission" flags of the given groups
        for (String featureFlagAnonymousGroup : featureFlagAnonymousGroupsToReset) {
            String key = "at_least_once_asked_for_permission_group_" + featureFlagAnonymousGroup;
            excluded.add(key);
        }

        excluded.add("feature_flag_anonymous_group");
        excluded.add("show_login_on_start");
        excluded.add("creation_token_map");
        excluded.add("branch_test_mode");

        return excluded;
    }

    @SuppressLint("ApplySharedPref")
    private void removeDeprecatedKeys() {

        // field.get(null) reads static field values; the toString of each value is taken as a
        // declared key.
        Field[] preferenceKeys = CacheKeys.class.getDeclaredFields();
        ArrayList<String> declaredKeys = new ArrayList<>();
        ArrayList<String> obsoleteKeys = new ArrayList<>();
        for (Field field : preferenceKeys) {
            try {
                declaredKeys.add(field.get(null).toString());
            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped, so keys matching only that field count
                // as obsolete and are removed.
                e.printStackTrace();
            }
        }
        for (String key : appPreferences.getAll().keySet()) {
            boolean found = false;
            for (String declaredKey : declaredKeys) {
                // This is a substring match, not equality: if "customer" were declared, a stored
                // "customer_old" would also be kept.
                if (key.contains(declaredKey)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                obsoleteKeys.add(key);
            }
        }

        SharedPreferences.Editor editor = appPreferences.edit();
        for (String obsolete : obsoleteKeys) {
            editor.remove(obsolete);
        }
        // commit writes synchronously on the calling thread, which is why the ApplySharedPref lint
        // warning is suppressed.
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void commitBoolean(final String key, final Boolean value) {
        final SharedPreferences.Editor editor = appPreferences.edit();
        // A null Boolean removes the key, so later reads fall back to their default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, value);
        }
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void commitInt(final String key, final int value) {
        final SharedPreferences.Editor editor = appPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void commitLong(final String key, final long value) {
        final SharedPreferences.Editor editor = appPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void commitObjectAsJson(final String key, final Object value) {
        // A null object becomes a null string, which commitString turns into a removal of the key.
        commitString(key, value == null ? null : gson.toJson(value));
    }

    @SuppressLint("ApplySharedPref")
    public void commitString(final String key, final String value) {
        final SharedPreferences.Editor editor = appPreferences.edit();
        // Null and empty strings both delete the key instead of being stored.
        if (StringJavaUtils.isNullOrEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    public String getAccessToken() {
        // Loaded lazily. If the key is missing the field stays null, so preferences are read again
        // on the next call.
        if (accessToken == null) {
            accessToken = getString("access_token");
        }
        return accessToken;
    }

    public String getApiCountry() {
        String country = getString("api_country", "");
        Log.d(TAG, StringUtils.formatSafe("getApiCountry(): [%s]", country));
        return country;
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public Category[] getCategories() {
        if (categories == null) {
            categories = getSerializedObject("categories", Category[].class);
        }
        return categories;
    }

    public Config getConfig() {
        if (config == null) {
            // Same lazy pattern as the other cached getters; a value that fails to parse also
            // stays null and is retried on each call.
            config = getSerializedObject("config", Config.class);
        }
        Log.d(TAG, StringUtils.formatSafe("getConfig(): has object[%b]", config != null));
        return config;
    }

    public Customer getCustomer() {
        if (customer == null) {
            customer = getSerializedObject("customer", Customer.class);
        }
        Log.d(TAG, StringUtils.formatSafe("getCustomer(): [%s]", customer));
        return customer;
    }

    public @NonNull HashMap<String, String> getExperiments() {
        // With the empty default, Gson returns null and the method returns a new empty map. Unlike
        // getSerializedObject, malformed JSON is not caught here, so the parse exception reaches
        // the caller.
        String json = appPreferences.getString("experiments_variants", "");
        HashMap<String, String> experiments = gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
        if (experiments != null) {
            return experiments;
        } else {
            return new HashMap<String, String>();
        }
    }

    public @NonNull HashMap<String, ExperimentVariant> getExperimentsOld() {
        String json = appPreferences.getString("experiments", "");
        HashMap<String, ExperimentVariant> experiments = gson.fromJson(json, new TypeToken<HashMap<String, ExperimentVariant>>(){}.getType());
        if (experiments != null) {
            return experiments;
        } else {
            return new HashMap<String, ExperimentVariant>();
        }
    }

    public int getInt(final String key) {
        return appPreferences.getInt(key, 0);
    }

    public LoginMethod getLoginMethod() {
        return LoginMethod.toLoginMethod(getString("login_method"));
    }

    public long getLong(final String key) {
        return appPreferences.getLong(key, 0);
    }

    /**
     * Falls back to the build's server specification when nothing is stored or the stored JSON
     * fails to parse.
     */
    public @NonNull ServerSpecification getSelectedServer() {
        ServerSpecification server = getSerializedObject("selected_server", ServerSpecification.class);

        if (server == null) {
            server = BuildConfig.SERVER_SPECIFICATION;
        }

        if (!StringJavaUtils.isNullOrEmpty("")) {
            server = ServerFactory.getTestEnv("");
            commitString("api_country", ServerFactory.TEST_API_COUNTRY);
        }

        Log.d(TAG, StringUtils.formatSafe("getSelectedServer(): [%b]", server != null));
        return server;
    }

    /**
     * A missing key gives a null string, which Gson turns into null, and any parse exception also
     * yields null, so callers must handle null.
     */
    public <T> T getSerializedObject(final String key, final Class<T> classOfT) {
        final String value = getString(key);
        try {
            return gson.fromJson(value, classOfT);
        } catch (final Exception e) {
            return null;
        }
    }

    public <T> T getSerializedObject(final String key, final TypeToken<T> typeRef) {
        final String value = getString(key);
        try {
            return gson.<T>fromJson(value, typeRef.getType());
        } catch (final Exception e) {
            return null;
        }
    }

    public ArrayList<ServiceCategory> getServiceCategories() {
        Gson serializer = GsonUtils.createGsonSerializer(false);
        // An empty or missing value makes Gson return null, so callers get null rather than an
        // empty list.
        return serializer.fromJson(appPreferences.getString("service_categories", ""), new TypeToken<List<ServiceCategory>>(){}.getType());
    }

    public String getString(final String key) {
        return getString(key, null);
    }

    public void logPreferences() {
        Log.v(TAG, "logPreferences()...");
        try {
            for (final Map.Entry<String, ?> entry : appPreferences.getAll().entrySet()) {
                // Logs only each key and whether its value is non-null, never the value itself.
                Log.v(TAG, StringUtils.formatSafe("logPreferences(): key[%s], has value[%b]", entry.getKey(), entry.getValue() != null));
            }
        } catch (final Exception exception) {
            Log.e(TAG, "logPreferences()", exception);
        }
        Log.v(TAG, "logPreferences()... [OK]");
    }

    @SuppressLint("ApplySharedPref")
    public void reset(boolean shouldResetServer, List<String> featureFlagAnonymousGroupsToReset) {
        Log.v(TAG, "reset()...");

        Log.v(TAG, "resetting server information: " + shouldResetServer);

        final Set<String> preferencesKeys = appPreferences.getAll().keySet();
        if (preferencesKeys != null) {

            Iterator<String> iterator = preferencesKeys.iterator();
            // Removals are queued in the editor and applied by the single commit after the loop,
            // so the key set is not changed while it is iterated.
            final SharedPreferences.Editor editor = appPreferences.edit();
            final ArrayList<String> excludedKeys = getResetExcludedKeys(shouldResetServer, featureFlagAnonymousGroupsToReset);
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys are compared by exact equality against the exclusion list, unlike the
                // substring check in removeDeprecatedKeys.
                if (excludedKeys.contains(key)) {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s], SKIP", key));
                } else {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s]", key));
                    editor.remove(key);
                }
            }
            editor.commit();
        }
        // config is not cleared, matching its kept key; the other cached fields are dropped so
        // their next getter reads preferences again.
        accessToken = null;
        customer = null;
        categories = null;
        Log.v(TAG, "reset()... [OK]");
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        commitString("access_token", accessToken);
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
        commitObjectAsJson("categories", categories);
    }

    public void setConfig(Config config) {
        this.config = config;
        commitObjectAsJson("config", config);
    }

    public void setCustomer(Customer customer) {
        Log.d(TAG, StringUtils.formatSafe("setCustomer(): [%s]", customer));
        this.customer = customer;
        commitObjectAsJson("customer", customer);
    }

    public void setOmnibusConsentContentAlreadyRequested(boolean alreadyRequested) {
        omnibusConsentContentAlreadyRequested = alreadyRequested;
    }

    public void setSelectedServer(ServerSpecification server) {
        // Not cached in a field, so each getSelectedServer call parses the stored JSON again.
        commitObjectAsJson("selected_server", server);
    }

    public boolean wasOmnibusConsentContentAlreadyRequested() {
        return omnibusConsentContentAlreadyRequested;
    }

    public boolean getBoolean(String key, Boolean value) {
        // SharedPreferences.getBoolean takes a primitive default, so value is unboxed and must not
        // be null.
        return appPreferences.getBoolean(key, value);
    }

    public String getString(String key, String preset) {
        // preset is returned when the key is absent; a non-string value stored under the key makes
        // SharedPreferences throw ClassCastException.
        return appPreferences.getString(key, preset);
    }
}

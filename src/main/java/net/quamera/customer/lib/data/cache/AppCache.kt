/*
 * Keeps app state in SharedPreferences obtained through CacheModeUtils, storing objects as Gson
 * JSON strings. Construction first deletes every stored key that contains no CacheKeys field
 * value. The token, categories, config and account properties load from preferences on first read
 * and write through on every set, and the token setter also passes the new value to
 * onNewAccessToken. Deep-link, notification and flag fields live in memory only. reset() clears
 * stored keys except a fixed list, and the public commit and get helpers serve any other key.
 */
package net.quamera.customer.lib.data.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.lib.BuildConfig
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.utils.CacheModeUtils
import net.quamera.customer.lib.data.utils.GsonUtils

class AppCache(
        context: Context,
        val appVersionName: String,
        private val onNewAccessToken: (value: String?) -> Unit
) {

    // ////////////////////////
    // #### Preferences #### //
    // ////////////////////////

    private val sharedPreferences: SharedPreferences
    private val gson: Gson

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block runs before the
     * KEY_ constants below are set and must not read any of them.
     */
    init {
        sharedPreferences = CacheModeUtils.getPreferencesAndSetCacheModeIfNeeded(context)
        gson = GsonUtils.createGsonSerializer(false)
        // Remove invalid preferences
        val allValuableKeys = CacheKeys::class.java.declaredFields
            .mapNotNull {
                try {
                    // get(null) reads static field values; an inaccessible field is logged and
                    // skipped, so construction does not abort.
                    it.get(null)?.toString()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    null
                }
            }
        // A key survives if it contains any CacheKeys value as a substring, e.g. a stored
        // "user_config" stays when some value is "config"; the KEY_ names of this class are not
        // consulted here, and if CacheKeys yields no values every key is deleted.
        sharedPreferences.all.keys
            .filter { key ->
                allValuableKeys.none { valuableKey -> key.contains(valuableKey) }
            }
            .also { keysToRemove ->
                sharedPreferences.edit()
                    .apply {
                        for (keyToRemove in keysToRemove) {
                            remove(keyToRemove)
                        }
                    }
                    .commit()
            }
    }

    // ////////////////
    // #### Keys #### //
    // ////////////////

    private val KEY_ACCESS_TOKEN = "access_token"
    private val KEY_API_COUNTRY = "api_country"
    private val KEY_APP_VERSION_NAME = "app_version_name"
    private val KEY_BRANCH_TEST_MODE = "branch_test_mode"
    private val KEY_CATEGORIES = "categories"
    private val KEY_CONFIG = "config"
    private val KEY_CUSTOMER = "customer"
    private val KEY_DEFAULT_LOCALE = "default_locale"
    private val KEY_FEATURE_FLAG_ANONYMOUS_GROUP = "feature_flag_anonymous_group"
    private val KEY_LANGUAGE = "language"
    private val KEY_LOCALE = "locale"
    private val KEY_ADDED_SERVERS = "added_servers"
    private val KEY_SELECTED_SERVER = "selected_server"
    private val KEY_SHOW_LOGIN_ON_START = "show_login_on_start"

    /**
     * This must stay a getter: it reads KEY_CREATION_TOKEN_MAP at call time, while a stored
     * initializer would run before that constant, declared below, is set and would add null.
     * reset() matches these keys exactly, not by substring.
     */
    private val resetExcludedKeys: List<String>
        get() = mutableListOf<String>().apply {
            add(KEY_CONFIG)
            add(KEY_LANGUAGE)
            add(KEY_APP_VERSION_NAME)
            add(KEY_API_COUNTRY)
            add(KEY_DEFAULT_LOCALE)
            add(KEY_LOCALE)
            add(KEY_FEATURE_FLAG_ANONYMOUS_GROUP)
            add(KEY_SHOW_LOGIN_ON_START)
            add(KEY_CREATION_TOKEN_MAP)
            add(KEY_BRANCH_TEST_MODE)
            add(KEY_SELECTED_SERVER)
            add(KEY_ADDED_SERVERS)
        }

    private val KEY_CREATION_TOKEN_MAP = "creation_token_map"

    // //////////////////
    // #### Values #### //
    // //////////////////

    var accessToken: String? = null
        get() {
            // Preferences are read only while the memory copy is null, so when no token is stored
            // every access reads preferences again.
            if (field == null) {
                field = getString(KEY_ACCESS_TOKEN)
            }
            return field
        }
        set(newAccessToken) {
            field = newAccessToken
            // Null or empty removes the key, so after setting "" the memory copy is "" but a new
            // AppCache reads null.
            commitString(KEY_ACCESS_TOKEN, newAccessToken)
            // The callback runs after storage, with the same value, null included.
            onNewAccessToken.invoke(newAccessToken)
        }

    var categories: List<Category>? = null
        get() {
            if (field == null) {
                // The value is read as an array because a Class cannot carry a List element type;
                // the JSON array written by the setter parses into Array<Category>.
                field = getSerializedObject(KEY_CATEGORIES, Array<Category>::class.java)?.toList()
            }
            return field
        }
        set(newCategories) {
            field = newCategories
            // Setting null removes the stored key, so the next read finds nothing and returns
            // null.
            commitSerializedObject(KEY_CATEGORIES, newCategories)
        }

    var config: Config? = null
        get() {
            if (field == null) {
                field = getSerializedObject(KEY_CONFIG, Config::class.java)
            }
            return field
        }
        set(newConfig) {
            field = newConfig
            commitSerializedObject(KEY_CONFIG, newConfig)
        }

    var loggedInAccount: Customer? = null
        get() {
            if (field == null) {
                // This uses the same lazy read and write-through as config; unparseable stored
                // JSON yields null instead of throwing.
                field = getSerializedObject(KEY_CUSTOMER, Customer::class.java)
            }
            return field
        }
        set(newLoggedInAccount) {
            field = newLoggedInAccount
            commitSerializedObject(KEY_CUSTOMER, newLoggedInAccount)
        }

    /**
     * Flag indicating whether the omnibus consent content has already been requested; kept in memory only.
     */
    var omnibusConsentContentAlreadyRequested = false

    /**
     * A flag indicating whether the language has been changed.
     */
    var languageChanged: Boolean = false

    // ///////////////////////
    // #### Deep links #### //
    // ///////////////////////

    var deepLinkAction: String? = null
    /**
     * The deep-link and notification fields are plain memory fields; nothing in this class
     * persists or clears them, reset() included.
     */
    var deepLinkParams: List<String>? = null

    // ////////////////////////////
    // #### Notifications #### //
    // ////////////////////////////

    var popUpNotificationIdFromPush: Int? = null

    // ////////////////////
    // #### Testing #### //
    // ////////////////////

    // A test environment URL takes precedence; an empty one falls back to the stored or built-in server
    val selectedServer: ServerSpecification
        get() = "".letNotEmpty { serverUrl ->
            ServerFactory.TEST_API_COUNTRY?.let {
                // When a test URL is used, reading this property also stores the test API country.
                commitString(KEY_API_COUNTRY, it)
            }
            ServerFactory.getTestEnv(serverUrl)
        } ?: getSerializedObject(KEY_SELECTED_SERVER, ServerSpecification::class.java) ?: BuildConfig.SERVER_SPECIFICATION

    // /////////////////////////
    // #### Cache methods #### //
    // /////////////////////////

    fun commitLong(key: String, value: Long) {
        // commit() writes synchronously, and its success result is ignored here and in the other
        // commit helpers.
        sharedPreferences.edit()
            .apply {
                putLong(key, value)
            }
            .commit()
    }

    fun commitInt(key: String, value: Int) {
        sharedPreferences.edit()
            .apply {
                putInt(key, value)
            }
            .commit()
    }

    fun commitString(key: String, value: String?) {
        sharedPreferences.edit()
            .apply {
                // Null and empty strings both remove the key, e.g. commitString("language", "")
                // deletes "language", so getString then returns its default.
                if (value == null) {
                    remove(key)
                } else {
                    value.letNotEmpty {
                        putString(key, it)
                    } ?: run {
                        remove(key)
                    }
                }
            }
            .commit()
    }

    fun commitBoolean(key: String, value: Boolean?) {
        sharedPreferences.edit()
            .apply {
                if (value != null) {
                    putBoolean(key, value) ?: run {
                        remove(key)
                    }
                } else {
                    remove(key)
                }
            }
            .commit()
    }

    fun commitSerializedObject(key: String, value: Any?) {
        // A null value produces no JSON and so removes the key through commitString.
        val json = value?.let { gson.toJson(it) }
        commitString(key, json)
    }

    /**
     * Absent keys read as 0, the same as a stored 0; getInt behaves the same way.
     */
    fun getLong(key: String) = sharedPreferences.getLong(key, 0)

    fun getInt(key: String) = sharedPreferences.getInt(key, 0)

    /**
     * defValue is returned only when the key is absent, because commitString never stores an empty
     * string.
     */
    @JvmOverloads
    fun getString(key: String, defValue: String? = null) = sharedPreferences.getString(key, defValue)

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false) = sharedPreferences.getBoolean(key, defValue)!!

    /**
     * Missing, empty and unparseable values all yield null, and any Gson exception is swallowed.
     */
    fun <T> getSerializedObject(key: String, clazz: Class<T>): T? {
        return sharedPreferences
            .getString(key, null)
            .letNotEmpty { value ->
                try {
                    gson.fromJson(value, clazz)
                } catch (e: Exception) {
                    null
                }
            }
    }

    /**
     * This TypeToken overload serves generic targets such as List<Category>, whose element type a
     * Class cannot express.
     */
    fun <T> getSerializedObject(key: String, typeOfT: TypeToken<T>): T? {
        return sharedPreferences
            .getString(key, null)
            .letNotEmpty { value ->
                try {
                    gson.fromJson<T>(value, typeOfT.type)
                } catch (e: Exception) {
                    null
                }
            }
    }

    /**
     * Removes every stored key not in resetExcludedKeys, staging all removals in one editor that a
     * single commit applies. The memory copies in accessToken, categories, config and
     * loggedInAccount are not touched, so their getters keep returning the cached values.
     */
    fun reset() {
        verboseLog("reset()...")
        val excludedKeys = resetExcludedKeys
        sharedPreferences.edit().apply {
            for (key in sharedPreferences.all.keys) {
                val description = if (excludedKeys.contains(key)) {
                    "$key, SKIP"
                } else {
                    remove(key)
                    "$key, REMOVE"
                }
                verboseLog("reset()... $description")
            }
        }.commit()
        verboseLog("reset()... OK")
    }

    fun logPreferences() {
        verboseLog("logPreferences()...")
        try {
            // Logs each key with its raw value at verbose level; any exception is logged as an
            // error instead of being thrown.
            for ((key, value) in sharedPreferences.all) {
                verboseLog("logPreferences(): key $key, has value $value")
            }
        } catch (e: Exception) {
            errorLog("logPreferences(): exception: $e")
        }
        verboseLog("logPreferences()... OK")
    }

    // ///////////////////////////////
    // #### Private & Internal #### //
    // ///////////////////////////////

    companion object {
        private const val LOG_TAG = "AppPreferences Log"
    }

    private fun verboseLog(log: String) {
        Log.v(LOG_TAG, log)
    }

    private fun errorLog(log: String) {
        Log.e(LOG_TAG, log)
    }
}

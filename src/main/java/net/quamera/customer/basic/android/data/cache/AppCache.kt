package net.quamera.customer.basic.android.data.cache

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.reflect.TypeToken

import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.lib.BuildConfig
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.cache.CacheKeys
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.utils.GsonUtils

/**
 * Data class to access various app cache (with SharedPreferences capabilities underneath)
 */
class AppCache(val appVersionName: String, private val sharedPreferences: SharedPreferences) {

    /** Used to know if content for the omnibus consent was already requested. */
    var omnibusConsentContentAlreadyRequested: Boolean = false

    /** Used to know if user has changed language. */
    var languageChanged: Boolean = false

    /** Deep link action waiting to be processed. */
    var deepLinkAction: String? = null

    /** Actions parameters. */
    var deepLinkParams: List<String>? = null

    /** Used to inject additional callback to access token changes. */
    var onNewAccessToken: ((accessToken: String?) -> Unit)? = null
        set(value) {
            field = value
        }

    /** Id of the pop up notification received in a push. */
    var popUpNotificationIdFromPush: Int? = null

    // Auth tokens
    var accessToken: String? = null
        get() {
            // Loaded lazily from preferences on first read. While nothing is stored the field
            // stays null, so every read goes to preferences again.
            if (field == null) {
                field = getString("access_token")
            }
            return field
        }
        set(newAccessToken) {
            field = newAccessToken
            // Persisted before the callback runs, so a listener that reads preferences sees the
            // new token. Assigning null removes the stored key.
            commitString("access_token", newAccessToken)
            // Invoked on every assignment, including null and an unchanged value.
            onNewAccessToken?.invoke(newAccessToken)
        }

    // Start global configuration and user account cache

    /**
     *  Configuration returned by config API call.
     */
    var config: Config? = null
        get() {
            if (field == null) {
                field = getSerializedObject("config", Config::class.java)
            }
            return field
        }
        set(newConfig) {
            field = newConfig
            // Assigning null removes the stored key, so a later read finds nothing to load.
            commitSerializedObject("config", newConfig)
        }
    
    /** Logged customer account details. */
    var loggedInAccount: Customer? = null
        get() {
            if (field == null) {
                field = getSerializedObject("customer", Customer::class.java)
            }
            return field
        }
        set(newLoggedInAccount) {
            field = newLoggedInAccount
            commitSerializedObject("customer", newLoggedInAccount)
        }

    var categories: List<Category>? = null
        get() {
            if (field == null) {
                // Read back as an array because a Class token can't carry List<Category>. The
                // stored JSON list parses the same way.
                field = getSerializedObject("categories", Array<Category>::class.java)?.toList()
            }
            return field
        }
        set(newCategories) {
            field = newCategories
            commitSerializedObject("categories", newCategories)
        }

    // Helper
    private val gson = GsonUtils.createGsonSerializer(false)

    /**
     * Removes stored preferences whose key contains none of the CacheKeys field values. Matching
     * is by substring, so if "abc" were a cache key, "abc_2" would also be kept.
     */
    init {
        // Remove stored preferences whose keys don't contain any of the known cache keys
        val cacheKeys = CacheKeys.javaClass.declaredFields.mapNotNull { field ->
            try {
                // Fields are read with a null receiver. A field that can't be accessed is skipped,
                // and the cleanup still runs.
                field.get(null)?.toString()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            }
        }
        val unknownKeys = sharedPreferences.all.keys.filter { key ->
            cacheKeys.none { key.contains(it) }
        }
        sharedPreferences.edit().also { editor ->
            unknownKeys.forEach { editor.remove(it) }
            editor.commit()
        }
    }

    /**
     * Helper to get access to the selected server
     */
    fun getSelectedServer(): ServerSpecification {
        // Return the test env if there is a value that can be consumed by it
        return "".letNotEmpty { serverUrl ->
            // Store the test api country, if set
            ServerFactory.TEST_API_COUNTRY?.let { commitString("api_country", it) }
            // Return test env
            ServerFactory.getTestEnv(serverUrl)
        }
        // Fallback to saved server
        ?: getSerializedObject("selected_server", ServerSpecification::class.java)
        // Fallback to the build config server specification
        ?: BuildConfig.SERVER_SPECIFICATION
    }

    // Most of the methods are not thread safe.
    fun commitLong(key: String, value: Long) {
        sharedPreferences.edit().also {
            it.putLong(key, value)
            it.commit()
        }
    }

    fun commitInt(key: String, value: Int) {
        sharedPreferences.edit().also {
            it.putInt(key, value)
            it.commit()
        }
    }

    /**
     * A null value, or one letNotEmpty passes over, removes the key instead of storing it.
     */
    fun commitString(key: String, value: String?) {
        sharedPreferences.edit().also { editor ->
            value?.letNotEmpty {
                editor.putString(key, it)
            } ?: kotlin.run {
                editor.remove(key)
            }
            // commit() writes synchronously and blocks the caller until the write finishes.
            editor.commit()
        }
    }

    fun commitBoolean(key: String, value: Boolean?) {
        sharedPreferences.edit().also {
            // A null value removes the key, so getBoolean later returns its default.
            value?.let { value -> it.putBoolean(key, value) ?: it.remove(key) }
                ?: kotlin.run { it.remove(key) }
            it.commit()
        }
    }

    fun commitSerializedObject(key: String, value: Any?) {
        commitString(key, value?.let { gson.toJson(it) })
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0)
    }

    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Unparseable JSON yields null, the same as a missing key. The lazy property getters above
     * then retry parsing on every read.
     */
    fun <T> getSerializedObject(key: String, clazz: Class<T>): T? {
        return sharedPreferences.getString(key, null).letNotEmpty {
            try {
                gson.fromJson(it, clazz)
            } catch (e: Exception) {
                null // Stored data can't be deserialized, so we return null
            }
        }
    }

    /**
     * Use this overload for generic types such as lists, whose element type a Class token loses.
     */
    fun <T> getSerializedObject(key: String, typeOfT: TypeToken<T>): T? {
        return sharedPreferences.getString(key, null).letNotEmpty {
            try {
                gson.fromJson<T>(it, typeOfT.type)
            } catch (e: Exception) {
                null // Stored data can't be deserialized, so we return null
            }
        }
    }

    /**
     * Clears storage only. The backing fields of accessToken, config, loggedInAccount and
     * categories keep their values until reassigned. Keys are matched exactly against
     * excludedKeys, unlike the substring match in init.
     */
    fun reset() {
        verboseLog("reset()...")
        val editor = sharedPreferences.edit()
        val saveKeys = excludedKeys
        for (key in sharedPreferences.all.keys) {
            if (saveKeys.contains(key)) {
                verboseLog("reset()... $key, SKIP")
                continue
            }

            editor.remove(key)
            verboseLog("reset()... $key, REMOVE")
        }
        // All removals are written in a single commit.
        editor.commit()
        verboseLog("reset()... OK")
    }

    fun logPreferences() {
        verboseLog("logPreferences()...")
        // A failure while reading is logged rather than thrown, so logging never breaks the
        // caller.
        try {
            for ((key, value) in sharedPreferences.all) {
                // Never write the access token to the log
                val loggedValue = if (key == "access_token") "***" else value
                verboseLog("logPreferences(): key $key, has value $loggedValue")
            }
        } catch (e: Exception) {
            errorLog("logPreferences(): exception: $e")
        }

        verboseLog("logPreferences()... OK")
    }

    /**
     * Rebuilt on every access. Keys listed here survive reset().
     */
    private val excludedKeys: List<String>
        get() {
            val result = mutableListOf<String>()

            result.add("config")

            // User preferences
            result.add("language")

            // Current app version
            result.add("app_version_name")

            // Country distribution management
            result.add("api_country")
            result.add("default_locale")
            result.add("locale")

            // Feature flags
            result.add("feature_flag_anonymous_group")

            // App utilities
            result.add("show_login_on_start")

            // Creation token
            result.add("creation_token_map")

            // Branch
            result.add("branch_test_mode")

            // Dev settings
            result.add("selected_server")
            result.add("added_servers")

            // Experiments
            result.add("experiments_variants_forced_for_debug")
            result.add("experiments_debug_toast_enabled")

            return result
        }

    private fun verboseLog(message: String) {
        Log.v(LOG_TAG, message)
    }

    private fun errorLog(message: String) {
        Log.e(LOG_TAG, message)
    }

    companion object {
        private const val LOG_TAG = "AppPreferences Log"
    }
}

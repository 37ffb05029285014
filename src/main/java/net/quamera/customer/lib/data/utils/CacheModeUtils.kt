/*
 * Chooses whether the app works from the old or the new SharedPreferences file, and records the
 * choice as a "cache_mode" string. When no mode is recorded, the mode is derived from which file
 * holds a cached customer, then recorded and read back. The customer accessors and `switchCache`
 * pick a file by the recorded mode, and every access goes through `getPreferences`.
 */
package net.quamera.customer.lib.data.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson

import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.cust.Customer

/**
 * Uses old prefs ([OLD_NAME]) as the source of truth for the cache mode.
 */
object CacheModeUtils {

    /**
     * This file always holds the "cache_mode" entry, whichever file is active. Renaming it would
     * lose the recorded mode.
     */
    const val OLD_NAME = "net.quamera.customer.lib.data.AppPreferences"

    const val NAME = "net.quamera.customer.lib.data.cache.AppPreferences"


    /**
     * Built lazily, so the serializer is only created on the first customer read.
     */
    private val gson: Gson by lazy {
        GsonUtils.createGsonSerializer(false)
    }

    /**
     * Returns the preferences matching the stored cache mode.
     * If no cache mode is stored yet, it is determined offline from the cached customers and stored.
     */
    @JvmStatic
    fun getPreferencesAndSetCacheModeIfNeeded(context: Context): SharedPreferences {
        // A null here means `getCacheMode` found no usable recorded mode.
        var preferences = getInitialPreferences(context)
        if (preferences != null) {
            Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: preferences != null")
            return preferences
        }
        Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: preferences == null")

        // `determineCacheMode` only ever returns a `FORCE_` mode, and `setCacheMode` commits it,
        // so the second lookup below normally finds a mode.
        val cacheMode = determineCacheMode(context)
        setCacheMode(context, cacheMode)

        // Try once more after determining the cache mode, just in case
        preferences = getInitialPreferences(context)
        if (preferences != null) {
            Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: return with cache mode determined")
            return preferences
        }

        // Reached only when the mode read back is still null. The new file is returned without a
        // mode being recorded, so the next call determines the mode again.
        val newPreferences = getPreferences(context, NAME)
        Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: return with fallback to new prefs")
        return newPreferences
    }

    private fun getInitialPreferences(context: Context): SharedPreferences? {
        when (getCacheMode(context)) {
            null -> {
                Log.d(TAG, "getInitialPreferences: null")
                return null
            }
            CacheMode.FORCE_OLD, CacheMode.OLD -> {
                val oldPreferences = getPreferences(context, OLD_NAME)
                Log.d(TAG, "getInitialPreferences: forceOld/old")
                return oldPreferences
            }
            CacheMode.FORCE_NEW, CacheMode.NEW -> {
                val newPreferences = getPreferences(context, NAME)
                Log.d(TAG, "getInitialPreferences: forceNew/new")
                return newPreferences
            }
        }
    }

    private fun determineCacheMode(context: Context): CacheMode {
        val oldId = getCustomerFromOldCache(context)?.id
        Log.d(TAG, "determineCacheModeOfflineIfPossible: oldId = $oldId")

        val newId = getCustomerFromNewCache(context)?.id
        Log.d(TAG, "determineCacheModeOfflineIfPossible: newId = $newId")

        // A cache counts as holding a customer only if the parsed customer and its id are both
        // non-null. No old customer gives `FORCE_NEW`. An old customer with no new one, for
        // example old id 42 and new id null, gives `FORCE_OLD`. Customers in both files give
        // `FORCE_NEW`. The two ids are never compared.
        val cacheMode = when {
            oldId == null -> CacheMode.FORCE_NEW
            newId == null -> CacheMode.FORCE_OLD
            else -> CacheMode.FORCE_NEW
        }
        Log.d(TAG, "determineCacheModeOfflineIfPossible: return $cacheMode")

        return cacheMode
    }

    private fun getCustomerFromOldCache(context: Context): Customer? {
        return getCustomerFromCache(context, OLD_NAME)
            .also { Log.d(TAG, "getCustomerFromOldCache: $it") }
    }

    private fun getCustomerFromNewCache(context: Context): Customer? {
        return getCustomerFromCache(context, NAME)
            .also { Log.d(TAG, "getCustomerFromNewCache: $it") }
    }

    private fun getCustomerFromCache(context: Context, name: String): Customer? {
        return try {
                // A missing key gives a null string, which Gson turns into a null customer. Any
                // parse error is caught below, so a corrupt entry also reads as null.
                getPreferences(context, name).getString("customer", null)
                    .let { gson.fromJson(it, Customer::class.java) }
            }
            catch (t: Throwable) {
                null
            }
    }

    /**
     * The customer in the preferences the stored cache mode selects; null before a mode is
     * stored.
     */
    fun getActiveCustomer(context: Context): Customer? = when (getCacheMode(context)) {
        CacheMode.FORCE_OLD, CacheMode.OLD -> getCustomerFromOldCache(context)
        CacheMode.FORCE_NEW, CacheMode.NEW -> getCustomerFromNewCache(context)
        null -> null
    }

    /**
     * The customer in the preferences the stored cache mode does not select.
     */
    fun getInactiveCustomer(context: Context): Customer? = when (getCacheMode(context)) {
        CacheMode.FORCE_OLD, CacheMode.OLD -> getCustomerFromNewCache(context)
        CacheMode.FORCE_NEW, CacheMode.NEW -> getCustomerFromOldCache(context)
        null -> null
    }

    /**
     * Stores the other preferences' mode; the app reads it when it next starts.
     */
    fun switchCache(context: Context) {
        // Any mode other than an old one, including none at all, switches to `FORCE_OLD`. The
        // stored mode is always a `FORCE_` value.
        val cacheMode = when (getCacheMode(context)) {
            CacheMode.FORCE_OLD, CacheMode.OLD -> CacheMode.FORCE_NEW
            else -> CacheMode.FORCE_OLD
        }
        setCacheMode(context, cacheMode)
    }

    /**
     * Always read from the old file, not the active one.
     */
    fun getCacheMode(context: Context): CacheMode? {
        return getPreferences(context, OLD_NAME)
            .getString("cache_mode", null)
            .let { CacheMode.getFromString(it) }
            .also { Log.d(TAG, "getCacheMode: $it") }
    }

    private fun setCacheMode(context: Context, cacheMode: CacheMode) {
        // `commit` writes synchronously, blocking the caller until the value is persisted.
        getPreferences(context, OLD_NAME).edit()
            .putString("cache_mode", cacheMode.value)
            .also { Log.d(TAG, "setCacheMode: $cacheMode") }
            .commit()
    }

    private fun getPreferences(context: Context, name: String): SharedPreferences {
        // Uses the application context, so every caller gets the same named file whatever context
        // it passes in.
        return context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private const val TAG = "CacheModeUtils"

}

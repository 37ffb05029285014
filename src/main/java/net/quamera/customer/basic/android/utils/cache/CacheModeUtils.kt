/*
 * Picks which of two SharedPreferences files the app uses, the NAME file or the OLD_NAME file, and
 * records that choice as a cache mode string under "cache_mode" in the OLD_NAME file.
 * getPreferencesAndSetCacheModeIfNeeded first resolves the stored mode through
 * getInitialPreferences. Only when no mode is stored does determineCacheMode compare the customer
 * JSON saved in each file, setCacheMode store the result, and the lookup run again.
 */
package net.quamera.customer.basic.android.utils.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson

import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.utils.GsonUtils

object CacheModeUtils {

    const val NAME = "net.quamera.customer.lib.data.cache.AppPreferences"
    const val OLD_NAME = "net.quamera.customer.lib.data.AppPreferences"
    private const val TAG = "CacheModeUtils"

    /**
     * Built on first use. It is used only to parse the stored customer JSON.
     */
    private val gson: Gson by lazy { GsonUtils.createGsonSerializer(false) }

    /**
     * Returns previous or new preferences based on cache mode set or returns null if cache mode is unknown yet.
     */
    private fun getInitialPreferences(context: Context): SharedPreferences? {
        val cacheMode = getCacheMode(context)

        // The forced and plain variants of a mode select the same file. A null mode means nothing
        // usable is stored yet, and the caller decides instead.
        return when (cacheMode) {
            CacheMode.FORCE_OLD, CacheMode.OLD -> {
                getPreferences(context, OLD_NAME).also {
                    Log.d(TAG, "getInitialPreferences: forceOld/old")
                }
            }
            CacheMode.FORCE_NEW, CacheMode.NEW -> {
                getPreferences(context, NAME).also {
                    Log.d(TAG, "getInitialPreferences: forceNew/new")
                }
            }
            null -> {
                null.also {
                    Log.d(TAG, "getInitialPreferences: null")
                }
            }
        }
    }

    /**
     * Returns already set client SharedPreferences.
     * If cache mode wasn't set before, method determines cache mode and sets it, then returns newly set client (new or old one).
     */
    @JvmStatic
    fun getPreferencesAndSetCacheModeIfNeeded(context: Context): SharedPreferences {
        val preferencesFromCacheMode = getInitialPreferences(context)
        if (preferencesFromCacheMode != null) {
            Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: preferences != null")
            return preferencesFromCacheMode
        }
        Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: preferences == null")
        // Reached when no stored value maps to a mode. The decision is written before the second
        // lookup, so later calls return from the first branch above.
        val cacheMode = determineCacheMode(context)
        setCacheMode(context, cacheMode)
        val preferencesAfterSettingModeInCache = getInitialPreferences(context)
        if (preferencesAfterSettingModeInCache != null) {
            Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: return with cache mode determined")
            return preferencesAfterSettingModeInCache
        } else {
            // Covers a written value that still does not read back as a mode, so callers always
            // receive a preferences object.
            Log.d(TAG, "getPreferencesAndSetCacheModeIfPossible: return with fallback to new prefs")
            return getPreferences(context, NAME)
        }
    }

    /**
     * Uses the old prefs only when the old cache holds a customer and the new one doesn't; otherwise the new prefs.
     */
    private fun determineCacheMode(context: Context): CacheMode {
        val oldId = getCustomerFromOldCache(context)?.id
        Log.d(TAG, "determineCacheModeOfflineIfPossible: oldId = $oldId")
        val newId = getCustomerFromNewCache(context)?.id
        Log.d(TAG, "determineCacheModeOfflineIfPossible: newId = $newId")
        // Traced: oldId 5 with newId null gives FORCE_OLD. oldId 5 with newId 5 or newId 7 gives
        // FORCE_NEW. A null oldId gives FORCE_NEW whatever newId is.
        val cacheMode = when {
            oldId != null -> {
                if (newId != null && oldId == newId) {
                    CacheMode.FORCE_NEW
                } else {
                    if (newId == null) {
                        CacheMode.FORCE_OLD
                    } else {
                        CacheMode.FORCE_NEW
                    }
                }
            }
            else -> {
                CacheMode.FORCE_NEW
            }
        }
        Log.d(TAG, "determineCacheModeOfflineIfPossible: return $cacheMode")
        return cacheMode
    }

    private fun getCustomerFromOldCache(context: Context): Customer? {
        return getCustomerFromCache(context, OLD_NAME).also {
            Log.d(TAG, "getCustomerFromOldCache: $it")
        }
    }

    private fun getCustomerFromNewCache(context: Context): Customer? {
        return getCustomerFromCache(context, NAME).also {
            Log.d(TAG, "getCustomerFromNewCache: $it")
        }
    }

    private fun getCustomerFromCache(context: Context, name: String): Customer? {
        return try {
            // A missing "customer" entry, JSON that fails to parse or any other throwable all end
            // as null, which determineCacheMode treats as having no customer.
            val customerJson = getPreferences(context, name).getString("customer", null)
            gson.fromJson(customerJson, Customer::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun getCacheMode(context: Context): CacheMode? {
        // The mode always lives in the OLD_NAME file, whichever file it selects, so it can be read
        // before either file is chosen.
        val prefs = getPreferences(context, OLD_NAME)
        return CacheMode.getFromString(prefs.getString("cache_mode", null)).also {
            Log.d(TAG, "getCacheMode: $it")
        }
    }

    private fun setCacheMode(context: Context, cacheMode: CacheMode) {
        val prefs = getPreferences(context, OLD_NAME)
        prefs.edit().also {
            it.putString("cache_mode", cacheMode.value)
        }.also {
            Log.d(TAG, "setCacheMode: $cacheMode")
            // commit writes synchronously, so the mode is stored on disk before this method
            // returns.
            it.commit()
        }
    }

    private fun getPreferences(context: Context, name: String): SharedPreferences {
        // Going through the application context gives the same named file whichever Activity or
        // Service context is passed in.
        return context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}

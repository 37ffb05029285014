package com.salesforce.marketingcloud.pushfeature.storage

import android.content.SharedPreferences
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.Date

/**
 * Manages all push-related SharedPreferences storage operations.
 *
 * This class encapsulates all storage concerns for the push feature module,
 * providing a clean interface for storing and retrieving push-related data.
 */
class PushStorageManager private constructor(
    private val sdkComponents: SFMCSdkComponents
) {

    companion object {
        private const val TAG = "PushStorageManager"
        private const val PUSH_STORAGE_NAME = "push_feature_module_storage"
        
        // Storage keys
        private const val KEY_PUSH_TOKEN = "push_token"
        /**
         * Changing any stored key string leaves values saved under the old key unreadable, so they
         * fall back to defaults.
         */
        private const val KEY_SENDER_ID = "sender_id"
        private const val KEY_LAST_TOKEN_REFRESH_TIME = "last_token_refresh_time"
        private const val KEY_NOTIFICATION_ID = "notification_id_key"
        private const val KEY_NOTIFICATIONS_ENABLED = "com.marketingcloud.salesforce.notifications.ENABLED"
        private const val KEY_PUSH_PERMISSION = "key_push_permission"
        private const val KEY_PUSH_ENABLED = "push_enabled"
        private const val KEY_GDPR_STATUS_PREFIX = "gdpr_status_"
        
        /**
         * Lets Java callers call PushStorageManager.create(...) without going through Companion.
         */
        @JvmStatic
        fun create(sdkComponents: SFMCSdkComponents): PushStorageManager = PushStorageManager(sdkComponents)
    }

    /**
     * Opened on first access. If the initializer throws, lazy does not cache the failure, so the
     * next access tries again.
     */
    private val securePrefs by lazy { sdkComponents.storageManager.getSecurePrefs(PUSH_STORAGE_NAME) }

    /**
     * Safe get operation that handles exceptions
     */
    private inline fun <T> safeGet(
        key: String,
        defaultValue: T,
        crossinline getter: SharedPreferences.() -> T
    ): T {
        return try {
            // Any exception, including a failure while creating securePrefs, returns the default,
            // so callers cannot tell a missing key from a failed read.
            securePrefs.getter()
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error retrieving $key" }
            defaultValue
        }
    }
    
    /**
     * Safe set operation that returns success/failure
     */
    private inline fun safeSet(
        key: String,
        crossinline setter: SharedPreferences.Editor.() -> Unit
    ): Boolean {
        return try {
            // apply() only queues the edit: true means it was accepted in memory, and a later
            // failure writing to disk is not reported here.
            securePrefs.edit().apply {
                setter()
                apply()
            }
            true
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error storing $key" }
            false
        }
    }
    
    /**
     * Convenience method for Boolean values with default
     */
    private fun safeGetBoolean(key: String, defaultValue: Boolean = true): Boolean = safeGet(key, defaultValue) { getBoolean(key, defaultValue) }
    
    /**
     * Convenience method for Int values with default
     */
    private fun safeGetInt(key: String, defaultValue: Int = 0): Int = safeGet(key, defaultValue) { getInt(key, defaultValue) }
    
    /**
     * Convenience method for Long values with default
     */
    private fun safeGetLong(key: String, defaultValue: Long = 0L): Long = safeGet(key, defaultValue) { getLong(key, defaultValue) }
    
    /**
     * Convenience method for String values with default
     */
    private fun safeGetString(key: String, defaultValue: String? = null): String? = safeGet(key, defaultValue) { getString(key, defaultValue) }
    // ============ Push Token Operations ============
    
    /**
     * Store the push token, or remove it when null
     */
    fun setPushToken(token: String?): Boolean = safeSet(KEY_PUSH_TOKEN) {
        // A null token removes the entry, so getPushToken() returns null instead of a stale value.
        if (token != null) {
            putString(KEY_PUSH_TOKEN, token)
        } else {
            remove(KEY_PUSH_TOKEN)
        }
    }
    
    /**
     * Retrieve the stored push token
     */
    fun getPushToken(): String? = safeGetString(KEY_PUSH_TOKEN, null)
    
    /**
     * Store the last token refresh timestamp
     */
    fun setLastTokenRefreshTime(timestamp: Long): Boolean = safeSet(KEY_LAST_TOKEN_REFRESH_TIME) {
        putLong(KEY_LAST_TOKEN_REFRESH_TIME, timestamp)
    }
    
    /**
     * Retrieve the last token refresh timestamp
     */
    fun getLastTokenRefreshTime(): Long = safeGetLong(KEY_LAST_TOKEN_REFRESH_TIME, 0L)
    
    // ============ Sender ID Operations ============
    
    /**
     * Store the sender ID, or remove it when null
     */
    fun setSenderId(senderId: String?): Boolean = safeSet(KEY_SENDER_ID) {
        if (senderId != null) {
            putString(KEY_SENDER_ID, senderId)
        } else {
            remove(KEY_SENDER_ID)
        }
    }
    
    /**
     * Retrieve the stored sender ID
     */
    fun getSenderId(): String? = safeGetString(KEY_SENDER_ID, null)
    
    // ============ Notification Operations ============
    
    /**
     * Store the notification ID counter
     */
    fun setNotificationId(id: Int): Boolean = safeSet(KEY_NOTIFICATION_ID) {
        // Stores the value as given, with no increment or range check.
        putInt(KEY_NOTIFICATION_ID, id)
    }
    
    /**
     * Retrieve the notification ID counter
     */
    fun getNotificationId(): Int = safeGetInt(KEY_NOTIFICATION_ID, 0)
    
    /**
     * Enable or disable notifications
     */
    fun setNotificationsEnabled(enabled: Boolean): Boolean = safeSet(KEY_NOTIFICATIONS_ENABLED) {
        putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled)
    }
    
    /**
     * Check if notifications are enabled
     */
    fun areNotificationsEnabled(): Boolean = safeGetBoolean(KEY_NOTIFICATIONS_ENABLED, true)
    
    // ============ Permission Operations ============
    
    /**
     * Store the system permissions enabled state
     */
    fun setSystemPermissionsEnabled(systemPermissionsEnabled: Boolean): Boolean = safeSet(KEY_PUSH_PERMISSION) {
        putBoolean(KEY_PUSH_PERMISSION, systemPermissionsEnabled)
    }
    
    /**
     * Check if system permissions are enabled
     */
    fun areSystemPermissionsEnabled(): Boolean = safeGetBoolean(KEY_PUSH_PERMISSION, false)
    
    // ============ Push Module State Operations ============
    
    /**
     * Enable or disable push module
     */
    fun setPushEnabled(enabled: Boolean): Boolean = safeSet(KEY_PUSH_ENABLED) {
        putBoolean(KEY_PUSH_ENABLED, enabled)
    }
    
    /**
     * Check if push module is enabled
     */
    fun isPushEnabled(): Boolean = safeGetBoolean(KEY_PUSH_ENABLED, true)

    // ============ GDPR Operations ============

    private val gdprStatusLock = Any()
    /**
     * Store GDPR status for a specific push producer
     * Thread-safe
     */
    fun setGdprStatus(producer: String, ccFlag: Int): Boolean = synchronized(gdprStatusLock) {
        // Each producer gets its own key, e.g. producer "fcm" is stored under "gdpr_status_fcm".
        safeSet("$KEY_GDPR_STATUS_PREFIX$producer") {
            putInt("$KEY_GDPR_STATUS_PREFIX$producer", ccFlag)
        }
    }
    
    /**
     * Retrieve GDPR status for a specific push producer
     * Thread-safe
     */
    fun getGdprStatus(producer: String, defaultValue: Int = 0): Int = synchronized(gdprStatusLock) {
        safeGetInt("$KEY_GDPR_STATUS_PREFIX$producer", defaultValue)
    }

    /**
     * Update GDPR status for a specific push producer only if it has changed
     * Thread-safe
     */
    fun updateGdprStatusIfChanged(producer: String, newCcFlag: Int) = synchronized(gdprStatusLock) {
        // The nested getGdprStatus and setGdprStatus calls take gdprStatusLock again, which works
        // because JVM monitors are reentrant. Holding the lock across both makes the
        // read-compare-write atomic against the other GDPR methods. An absent entry reads as 0, so
        // a new flag of 0 is never written.
        val currentStatus = getGdprStatus(producer)
        if (currentStatus != newCcFlag) {
            setGdprStatus(producer, newCcFlag)
        }
    }
    
    // ============ Utility Operations ============
    
    /**
     * Clear all push-related storage
     */
    fun clearAllData(): Boolean = safeSet("all_data") {
        // Removes every key in this file, including all per-producer GDPR entries. Afterwards
        // getters return their defaults: push and notifications enabled, system permissions
        // disabled.
        clear()
    }
    
    /**
     * Get all stored push data as a debug map
     */
    fun getAllStoredData(): Map<String, Any?> {
        return try {
            val data = mutableMapOf<String, Any?>()
            
            data["pushToken"] = getPushToken()
            data["lastTokenRefreshTime"] = getLastTokenRefreshTime()
            data["pushEnabled"] = isPushEnabled()
            data["areSystemPermissionsEnabled"] = areSystemPermissionsEnabled()
            data["senderId"] = getSenderId()
            data["notificationId"] = getNotificationId()
            data["notificationsEnabled"] = areNotificationsEnabled()
            data["hasStoredToken"] = getPushToken() != null
            // A stored value of 0, or none at all, is shown as "Never". Each getter re-reads
            // storage, so values may change between reads.
            data["lastRefreshTimeFormatted"] = if (getLastTokenRefreshTime() > 0) {
                Date(getLastTokenRefreshTime()).toString()
            } else "Never"
            
            SdkLogger.Push.d(TAG) { "Retrieved all stored data: $data" }
            data
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error retrieving all stored data" }
            emptyMap()
        }
    }
    
    /**
     * Check if any push data exists in storage
     */
    fun hasStoredData(): Boolean {
        return try {
            // Counts any key in this file, not only the ones managed by this class.
            val hasData = securePrefs.all.isNotEmpty()
            SdkLogger.Push.d(TAG) { "Has stored data: $hasData" }
            hasData
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error checking for stored data" }
            false
        }
    }
    
    /**
     * Cleanup resources
     */
    internal fun tearDown() {
        // No specific cleanup needed for SharedPreferences
    }
}

package com.salesforce.marketingcloud.mobileappmessaging.storage

import android.content.Context
import android.content.SharedPreferences
import com.salesforce.marketingcloud.mobileappmessaging.storage.db.EngagementItemDbStorage
import com.salesforce.marketingcloud.mobileappmessaging.storage.db.RegistrationDbStorage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

/**
 * Central storage manager for the MobileAppMessaging module.
 * Provides access to different storage types (Registration, Engagement, etc.).
 *
 * This singleton manages all storage operations for the module including:
 * - Encrypted preferences for sensitive data
 * - Module-specific preferences for non-sensitive data
 * - SQLite database for structured data
 * - Specialized storage implementations (Registration, Engagement, etc.)
 */
class MobileAppMessagingStorageManager private constructor(
    private val sdkComponents: SFMCSdkComponents,
    private val context: Context
) {
    companion object {
        /**
         * Volatile so that a thread taking the unlocked fast path in create sees an instance
         * published by another thread.
         */
        @Volatile
        private var instance: MobileAppMessagingStorageManager? = null

        private val lockObject = Any()

        private const val TAG = "MobileAppMessagingStorageManager"

        /**
         * Creates and initializes the MobileAppMessagingStorageManager singleton.
         *
         * @param sdkComponents SFMCSdkComponents instance
         * @param context Context
         * @return Initialized MobileAppMessagingStorageManager instance
         */
        fun create(
            sdkComponents: SFMCSdkComponents,
            context: Context
        ): MobileAppMessagingStorageManager {
            SdkLogger.MAM.d(TAG) {
                "Creating MobileAppMessagingStorageManager for module: ${sdkComponents.getModuleApplicationId()}"
            }

            // Double-checked locking: the second null check inside the lock stops two racing
            // callers from each building a manager. Once an instance exists, the arguments of
            // later calls are ignored.
            return instance ?: synchronized(lockObject) {
                instance ?: MobileAppMessagingStorageManager(sdkComponents, context).also {
                    SdkLogger.MAM.d(TAG) { "MobileAppMessagingStorageManager instance created successfully" }

                    // Reading writableDatabase first builds the lazy helper and opens the file,
                    // which runs onCreate on first use. If this throws, instance stays null and
                    // the next call retries. Both storages share that one database.
                    it.registrationStorage = RegistrationDbStorage(
                        it.sqliteOpenHelper.writableDatabase, sdkComponents.getEncryptionManager()
                    )

                    it.engagementItemStorage = EngagementItemDbStorage(
                        it.sqliteOpenHelper.writableDatabase, sdkComponents.getEncryptionManager()
                    )

                    // Published only after both lateinit storages are set, so the fast path never
                    // returns a manager with them uninitialized.
                    instance = it
                }
            }
        }
    }

    // Storage instances
    lateinit var registrationStorage: RegistrationStorage
    lateinit var engagementItemStorage: EngagementItemStorage

    /**
     * Encrypted preferences for storing sensitive module data.
     * Lazily initialized.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val prefsName = "mobileappmessaging_encrypted_preferences"
        sdkComponents.getStorageManager().getSecurePrefs(prefsName)
    }

    /**
     * Module-specific preferences for storing non-sensitive module data.
     */
    private val modulePrefs: SharedPreferences by lazy {
        // The name includes the app and registration ids, so each pair gets its own file. The ids
        // are read once, on first access.
        val prefsName =
            "com.salesforce.marketingcloud_${sdkComponents.getModuleApplicationId()}_${sdkComponents.getRegistrationId()}_mobileappmessaging_preferences"
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * SQLite database helper for structured data storage.
     */
    private val sqliteOpenHelper: MobileAppMessagingSQLiteOpenHelper by lazy {
        MobileAppMessagingSQLiteOpenHelper(sdkComponents)
    }

    /**
     * Gets the encrypted SharedPreferences instance for this module.
     * This should be used by all storage classes for sensitive data storage.
     *
     * @return SharedPreferences instance configured for encrypted storage
     */
    fun getEncryptedPreferences(): SharedPreferences {
        return encryptedPrefs
    }

    /**
     * Gets the module-specific SharedPreferences instance.
     * This should be used by all storage classes for non-sensitive data storage.
     *
     * @return SharedPreferences instance configured for module storage
     */
    val modulePreferences: SharedPreferences get() {
        return modulePrefs
    }

    /**
     * Clean up resources and prepare for shutdown.
     * This method closes the database helper and clears the singleton instance.
     */
    internal fun tearDown() {
        SdkLogger.MAM.d(TAG) { "tearDown() called" }
        try {
            sqliteOpenHelper.close()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error closing SQLite database helper" }
        } finally {
            // Cleared in finally so that a failed close still lets the next create build a fresh
            // manager.
            instance = null
        }
    }
}

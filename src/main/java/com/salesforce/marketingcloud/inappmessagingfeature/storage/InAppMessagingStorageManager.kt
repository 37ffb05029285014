/*
 * Holds the in-app messaging persistence as one feature component. It builds the SQLite helper
 * and, from that helper's writable database, the message and trigger stores. It also opens an
 * encrypted preferences file and a plain one. GDPR status for each producer lives in the encrypted
 * preferences, and every read and write of it holds one lock. tearDown closes the helper that both
 * stores share.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.storage

import android.content.Context
import android.content.SharedPreferences
import com.salesforce.marketingcloud.inappmessagingfeature.ComponentInitResult
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeatureComponent
import com.salesforce.marketingcloud.inappmessagingfeature.storage.db.InAppMessageDbStorage
import com.salesforce.marketingcloud.inappmessagingfeature.storage.db.TriggerDbStorage
import com.salesforce.marketingcloud.internal.storage.safeGetInt
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Reading writableDatabase in these defaults opens the database while the object is being built,
 * which is when onCreate or onUpgrade run. Both stores get the same database.
 */
internal class InAppMessagingStorageManager(
    private val sdkComponents: SFMCSdkComponents,
    private val context: Context,
    private val inAppMessagingSQLiteOpenHelper: InAppMessagingSQLiteOpenHelper = InAppMessagingSQLiteOpenHelper(
        components = sdkComponents,
    ),
    val encryptedSharedPreferences: SharedPreferences = sdkComponents.storageManager
        .getSecurePrefs("inappmessaging_encrypted_preferences"),
    val moduleSharedPreferences: SharedPreferences = context.getSharedPreferences(
        "com.salesforce.marketingcloud_${sdkComponents.moduleApplicationId}_${sdkComponents.registrationId}_inappmessaging_preferences",
        Context.MODE_PRIVATE,
    ),
    val inAppMessageStorage: InAppMessageStorage = InAppMessageDbStorage(
        sqliteDatabase = inAppMessagingSQLiteOpenHelper.writableDatabase,
        encryptionManager = sdkComponents.encryptionManager,
    ),
    val triggerStorage: TriggerStorage = TriggerDbStorage(
        sqliteDatabase = inAppMessagingSQLiteOpenHelper.writableDatabase,
    ),
) : InAppMessagingFeatureComponent {

    override fun componentName(): String = COMPONENT_NAME

    @Throws(JSONException::class)
    override fun componentState(): JSONObject {
        return JSONObject().apply {
            put("componentName", componentName())
            // This is the schema version the code expects, not a version read from the database
            // file.
            put("databaseVersion", InAppMessagingSQLiteOpenHelper.DATABASE_VERSION)
        }
    }

    private val gdprStatusLock = Any()

    /**
     * The key is the prefix followed by producer, so producer "x" reads gdpr_status_x, and
     * defaultValue (0 unless given) is the fallback passed to safeGetInt.
     */
    fun getGdprStatus(producer: String, defaultValue: Int = 0): Int {
        return synchronized(gdprStatusLock) {
            encryptedSharedPreferences.safeGetInt(
                "$KEY_GDPR_STATUS_PREFIX$producer",
                defaultValue,
            )
        }
    }

    /**
     * The stores are already built in the constructor, so init only reports success; an exception
     * is logged and returned as a failed result.
     */
    override fun init(): ComponentInitResult {
        return try {
            ComponentInitResult.success()
        } catch (e: Exception) {
            SdkLogger.IAM.e(TAG, e) { "Storage init failed" }
            ComponentInitResult.failed(e)
        }
    }

    internal fun setGdprStatus(
        producer: String,
        ccFlag: Int,
    ) {
        synchronized(gdprStatusLock) {
            try {
                val editor = encryptedSharedPreferences.edit()
                editor.putInt("${KEY_GDPR_STATUS_PREFIX}$producer", ccFlag)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply()
            } catch (e: Exception) {
                // Failures while writing the status are ignored.
            }
        }
    }

    /**
     * Writes the status only when it differs from the stored one.
     */
    fun updateGdprStatusIfChanged(
        producer: String,
        newCcFlag: Int,
    ) {
        // The calls inside take the same lock again, which JVM monitors allow, so the compare and
        // the write happen as one step. For example, stored 1 and new 1 skips the write, while
        // stored 1 and new 2 writes 2. With nothing stored the read gives 0, so a new flag of 0
        // writes nothing.
        synchronized(gdprStatusLock) {
            val currentCcStatus = getGdprStatus(producer)

            if (currentCcStatus == newCcFlag) {
                return
            } else {
                setGdprStatus(producer, newCcFlag)
            }
        }
    }

    override fun tearDown(changingApplication: Boolean) {
        SdkLogger.IAM.d(TAG) { "tearDown() called" }

        try {
            // Close the database connection to ensure all resources are released
            inAppMessagingSQLiteOpenHelper.close()
        } catch (e: Exception) {
            SdkLogger.IAM.e(TAG, e) { "Error closing SQLite database helper" }
        }
    }

    companion object {
        private const val COMPONENT_NAME = "InAppMessagingStorage"
        private const val TAG = "InAppMessagingStorageManager"

        private const val KEY_GDPR_STATUS_PREFIX = "gdpr_status_"
    }
}

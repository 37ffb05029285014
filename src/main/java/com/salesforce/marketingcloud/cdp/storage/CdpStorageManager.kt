/*
 * Manages CDP storage: a SQLite event queue and five secure preference stores taken from the SDK
 * storage manager. Construction opens the writable database, refuses a deprovisioned tenant and
 * verifies the tables. Preferences and the event DAO are created lazily on first access.
 * deprovision wipes stored state and queued events and sets a persisted flag that makes later
 * constructions throw. tearDown closes the DAO's database handle.
 */
package com.salesforce.marketingcloud.cdp.storage

import android.content.SharedPreferences
import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.cdp.encryption.CdpEncryption
import com.salesforce.marketingcloud.cdp.encryption.EncryptionManagerAdapter
import com.salesforce.marketingcloud.cdp.exceptions.CorruptDatabaseException
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.storage.dao.QueueEventDao
import com.salesforce.marketingcloud.cdp.storage.dao.QueueEventDaoImpl
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents

class CdpStorageManager @Throws(CorruptDatabaseException::class) constructor(
    private val components: SFMCSdkComponents,
    private val encryptionOverride: CdpEncryption? = null,
    private val eventFlushRate: CdpConfig.EventFlushRate.Quantity
) {

    internal val cdpSQLiteOpenHelper = CdpSQLiteOpenHelper(DB_NAME, components)
    /**
     * Property initializers run before the init block, so the database is already open when
     * verifyDatabaseReady checks its tables.
     */
    private val writeableDatabase = cdpSQLiteOpenHelper.writableDatabase

    private val storageManager = components.storageManager

    val consentPreferences: SharedPreferences by lazy { storageManager.getSecurePrefs("consent") }

    val sessionPreferences: SharedPreferences by lazy { storageManager.getSecurePrefs("session") }

    val locationPreferences: SharedPreferences by lazy { storageManager.getSecurePrefs("location") }

    val authPreferences: SharedPreferences by lazy { storageManager.getSecurePrefs("auth") }

    val provisionPreferences: SharedPreferences by lazy { storageManager.getSecurePrefs("provisioning") }

    val queueEventDao: QueueEventDao by lazy {
        // Uses the SDK encryption manager when no override is supplied.
        val dbEncryptionOverride = encryptionOverride ?: EncryptionManagerAdapter(components.encryptionManager)
        QueueEventDaoImpl(writeableDatabase, dbEncryptionOverride, eventFlushRate)
    }

    init {
        // Reads the flag that deprovision writes, so a deprovisioned appId stays blocked for every
        // new instance.
        if (isTenantDeprovisioned()) { throw IllegalStateException("appId has been deprovisioned.") }

        try {
            cdpSQLiteOpenHelper.verifyDatabaseReady()
        } catch (e: Exception) {
            // Any verification failure reaches callers as an IllegalStateException that carries
            // the original exception's text.
            throw IllegalStateException("Database could not be verified as ready: $e")
        }
    }

    fun tearDown() {
        try {
            if (queueEventDao.db?.isOpen == true) {
                queueEventDao.db?.close()
            }
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Exception Tearing Down: $e" }
        }
        // The handle is cleared even if closing threw.
        queueEventDao.db = null
    }

    fun deprovision() {
        // commit writes synchronously, so the flag is stored before the other data is cleared.
        provisionPreferences.edit().putBoolean(KEY_TENANT_DEPROVISIONED, true).commit()
        sessionPreferences.edit().clear().commit()
        consentPreferences.edit().clear().commit()
        locationPreferences.edit().clear().commit()
        authPreferences.edit().clear().commit()
        queueEventDao.delete(null)
    }

    fun isTenantDeprovisioned(): Boolean { return provisionPreferences.getBoolean(KEY_TENANT_DEPROVISIONED, false) }

    companion object {
        const val TAG = "CdpStorageManager"

        const val DB_NAME = "storage.db"

        private const val KEY_TENANT_DEPROVISIONED = "KEY_TENANT_DEPROVISIONED"
    }
}

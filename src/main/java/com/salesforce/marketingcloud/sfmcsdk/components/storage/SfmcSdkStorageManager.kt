/*
 * Opens the SDK's SQLite database as soon as it is constructed, and exposes an identity store
 * backed by that connection, reporting itself as an SDK component. Getting the writable database
 * runs the helper's create, upgrade or downgrade path. init() then checks the identity table, and
 * tearDown() closes the shared connection.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.salesforce.marketingcloud.sfmcsdk.components.ComponentInitStatus
import com.salesforce.marketingcloud.sfmcsdk.components.SFMCSdkComponent
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.registration.RegistrationIdManager

import org.json.JSONObject

/**
 * The default helper builds the database file name from packageName, passed as the module id,
 * together with the current registration id.
 */
internal class SfmcSdkStorageManager(
    context: Context,
    packageName: String,
    registrationIdManager: RegistrationIdManager,
    dbHelper: SfmcSdkDatabaseHelper = SfmcSdkDatabaseHelper(
        context,
        packageName,
        registrationIdManager.registrationId
    ),
    override val encryptionManager: EncryptionManager = EncryptionManager(context, packageName)
) : StorageManager(context, packageName, registrationIdManager), SFMCSdkComponent {
    companion object {
        private const val COMPONENT_NAME = "SfmcSdkStorageManager"
    }

    override fun componentName(): String = COMPONENT_NAME

    override fun componentState(): JSONObject {
        return JSONObject()
    }

    /**
     * The database is opened eagerly during construction, so schema creation or migration errors
     * are thrown here, not from init(). It must stay declared above identityStorageManager, whose
     * initializer reads it.
     */
    private val database: SQLiteDatabase = dbHelper.writableDatabase

    internal val identityStorageManager: IdentityStorageManager =
        IdentityStorageManagerImpl(database, encryptionManager)

    override fun init(): ComponentInitStatus {
        return try {
            // A false result and any thrown exception both become Failure. An exception without a
            // message reports the fixed fallback text.
            val result = IdentityStorageManagerImpl.Companion.validateTable(database)
            if (result) {
                ComponentInitStatus.Success(COMPONENT_NAME)
            } else {
                ComponentInitStatus.Failure(COMPONENT_NAME, "Identity DB not valid")
            }
        } catch (e: Exception) {
            ComponentInitStatus.Failure(
                COMPONENT_NAME,
                e.message ?: "Unknown error during initialization"
            )

        }
    }

    override fun tearDown() {
        // This closes the same connection that identityStorageManager writes through.
        database.close()
    }

}

// Stand-in for the SFMC SDK core (not served): module storage (preferences per module and installation, the identity table, SQLite helpers).
package com.salesforce.marketingcloud.sfmcsdk.components.storage

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.identity.IdentityRecord
import com.salesforce.marketingcloud.sfmcsdk.components.registration.RegistrationIdManager
import com.salesforce.marketingcloud.sfmcsdk.util.getFilenameForModuleInstallation
import org.json.JSONObject

interface ComponentStorageManager {
    /** Preferences private to this module installation (a stand-in: kept unencrypted). */
    fun getSecurePrefs(name: String): SharedPreferences
    fun getModuleSharedPreferences(): SharedPreferences
}

abstract class StorageManager(
    protected val context: Context,
    protected val packageName: String,
    protected val registrationIdManager: RegistrationIdManager,
) : ComponentStorageManager {
    abstract val encryptionManager: EncryptionManager

    override fun getSecurePrefs(name: String): SharedPreferences =
        context.getSharedPreferences(getFilenameForModuleInstallation("secure_$name", packageName, registrationIdManager.registrationId), Context.MODE_PRIVATE)

    override fun getModuleSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(getFilenameForModuleInstallation("module_prefs", packageName, registrationIdManager.registrationId), Context.MODE_PRIVATE)
}

interface IdentityStorageManager {
    fun getIdentity(): IdentityRecord
    fun saveIdentity(record: IdentityRecord)
}

/** Keeps the one identity record as encrypted JSON in the identity table. */
class IdentityStorageManagerImpl(private val database: SQLiteDatabase, private val encryptionManager: EncryptionManager) : IdentityStorageManager {
    override fun getIdentity(): IdentityRecord =
        database.query(TABLE, arrayOf(COLUMN_DATA), null, null, null, null, null).use { cursor ->
            if (!cursor.moveToFirst()) return IdentityRecord()
            runCatching { IdentityRecord.fromJson(JSONObject(encryptionManager.decrypt(cursor.getString(0)))) }.getOrDefault(IdentityRecord())
        }

    override fun saveIdentity(record: IdentityRecord) {
        database.insertWithOnConflict(
            TABLE, null,
            ContentValues().apply {
                put(COLUMN_ID, 1)
                put(COLUMN_DATA, encryptionManager.encrypt(record.toJson().toString()))
            },
            SQLiteDatabase.CONFLICT_REPLACE,
        )
    }

    companion object {
        private const val TABLE = "identity"
        private const val COLUMN_ID = "id"
        private const val COLUMN_DATA = "data"

        fun initTable(db: SQLiteDatabase) = db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE ($COLUMN_ID INTEGER PRIMARY KEY, $COLUMN_DATA TEXT)")

        fun dropTable(db: SQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS $TABLE")

        fun validateTable(db: SQLiteDatabase): Boolean =
            db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf(TABLE)).use { it.moveToFirst() }
    }
}

/** A module's database, one file per module application id and registration id. */
abstract class SFMCSdkSQLiteOpenHelper(name: String, version: Int, sdkComponents: SFMCSdkComponents) : SQLiteOpenHelper(
    sdkComponents.context,
    getFilenameForModuleInstallation(name, sdkComponents.moduleApplicationId, sdkComponents.registrationId),
    null,
    version,
)

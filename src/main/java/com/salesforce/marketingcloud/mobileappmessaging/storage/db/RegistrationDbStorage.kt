/*
 * Keeps one registration record in the SQLite "registration" table, with its JSON payload
 * encrypted through the injected EncryptionManager. add builds the row in putValues and upserts it
 * with a fixed id. getRegistration reads the newest row and hands the cursor to
 * cursorToRegistration, which decrypts and parses it. The companion functions create, drop and
 * check the table schema on a raw database without an instance, and deletion goes through the
 * inherited delete helper.
 */
package com.salesforce.marketingcloud.mobileappmessaging.storage.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.mobileappmessaging.registration.Registration
import com.salesforce.marketingcloud.mobileappmessaging.storage.RegistrationStorage
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import kotlin.io.use
import org.json.JSONException
import org.json.JSONObject

/**
 * Database-based implementation of RegistrationStorage
 * 
 * Keeps a single registration record whose payload is stored encrypted
 * through the injected EncryptionManager.
 */
class RegistrationDbStorage(
    database: SQLiteDatabase,
    private val encryptionManager: EncryptionManager
) : MAMDbStorage(database), RegistrationStorage {

    companion object {
        
        /**
         * Static method to drop the registration table for destructive migrations
         */
        fun dropTable(db: SQLiteDatabase) {
            SdkLogger.MAM.d(TAG) { "Dropping registration table" }
            db.execSQL("DROP TABLE IF EXISTS registration")
        }
        
        /**
         * Static method to initialize the registration table
         */
        fun initTable(db: SQLiteDatabase) {
            SdkLogger.MAM.d(TAG) { "Initializing registration table" }
            db.execSQL(CREATE_TABLE_STATEMENT)
        }
        
        /**
         * Static method to validate the registration table
         */
        fun validateTable(db: SQLiteDatabase): Boolean {
            return try {
                // compileStatement only prepares the query without running it, so it throws if the
                // table or any of the five listed columns is missing; that exception becomes
                // false.
                db.compileStatement("SELECT id, timestamp, status, retry_count, payload FROM registration")
                true
            } catch (e: Exception) {
                SdkLogger.MAM.w(TAG) { "Table registration is invalid: ${e.message}" }
                false
            }
        }

        private const val TAG = "RegistrationDbStorage"
        private const val CREATE_TABLE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS registration (id INTEGER PRIMARY KEY, timestamp INTEGER, status INTEGER, retry_count INTEGER, payload TEXT)"
    }

    /**
     * Convert cursor to Registration object
     * 
     * Default implementation expects a row with:
     * - payload: encrypted JSON representation of the registration
     */
    private fun cursorToRegistration(cursor: Cursor, encryptionManager: EncryptionManager): Registration? {
        return cursor.use {
            // use is inline, so this early return still closes the cursor.
            if (it.count == 0) return null

            // A decryption failure, an unreadable JSON payload or a missing payload column is
            // logged here and turns into null instead of propagating.
            runCatching {
                it.moveToFirst()
                val payload = it.getString(it.getColumnIndexOrThrow("payload"))
                val decrypted = encryptionManager.decrypt(payload)
                // A null from decrypt is treated like a failure, so callers cannot tell it apart
                // from an empty table.
                if (decrypted != null) {
                    Registration(JSONObject(decrypted))
                } else {
                    SdkLogger.MAM.w(TAG) { "Decryption returned null for payload" }
                    null
                }
            }.onFailure { exception ->
                SdkLogger.MAM.w(TAG) { "Failed to convert cursor to Registration: ${exception.message}" }
            }.getOrNull()
        }
    }

    /**
     * Build ContentValues for database insertion
     * 
     * Default implementation handles basic Registration structure.
     * - id: always 1 for single registration record
     * - timestamp: current time in milliseconds
     * - status: always READY for new registrations
     * - retry_count: always 0 for new registrations
     * - payload: encrypted JSON representation
     * 
     */
    @Throws(JSONException::class)
    private fun putValues(registration: Registration): ContentValues {
        return ContentValues().apply {
            // With CONFLICT_REPLACE in add, the fixed id 1 keeps the table at one row at most; a
            // second add replaces the first instead of inserting a new row.
            put("id", 1)
            // getRegistration sorts on this write time to pick the row it returns.
            put("timestamp", System.currentTimeMillis())
            put("status", ProcessingStatus.READY.value)
            put("retry_count", 0)
            // toJson can throw JSONException, which add lets through to its caller.
            put("payload", encryptionManager.encrypt(registration.toJson().toString()))
        }
    }
    
    @Throws(JSONException::class)
    override fun add(registration: Registration) {
        try {
            // Unlike the read and delete paths, add logs and then rethrows, so the caller sees the
            // write failure.
            val values = putValues(registration)
            database.insertWithOnConflict(
                "registration",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            SdkLogger.MAM.d(TAG) { "Added registration with hash: ${registration.hash}" }
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to add registration: ${e.message}" }
            throw e
        }
    }
    
    override fun deleteRegistration() {
        try {
            // Any failure here is only logged, so the caller cannot tell whether a row was
            // removed.
            val deletedRows = delete()
            SdkLogger.MAM.d(TAG) { "Deleted registration, rows affected: $deletedRows" }
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to delete registration: ${e.message}" }
        }
    }
    
    override fun getRegistration(): Registration? {
        return try {
            // This takes the newest row by timestamp; because the id is fixed, that is normally
            // the only row.
            val cursor = query(orderBy = "timestamp DESC", limit = "1")
            cursorToRegistration(cursor, encryptionManager)
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to get registration: ${e.message}" }
            null
        }
    }
    
    /**
     * This must match the table name written literally in the companion's SQL statements.
     */
    override fun tableName(): String = "registration"
}

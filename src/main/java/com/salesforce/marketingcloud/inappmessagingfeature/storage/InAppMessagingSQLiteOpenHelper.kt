/*
 * Opens the in-app messaging SQLite database. On first creation it builds the message and trigger
 * tables in one transaction. On each writable open it turns on foreign keys. On upgrade from a
 * version below 2 it adds the trigger state and last display time columns.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.storage

import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.inappmessagingfeature.storage.db.InAppMessageDbStorage
import com.salesforce.marketingcloud.inappmessagingfeature.storage.db.TriggerDbStorage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.storage.SFMCSdkSQLiteOpenHelper

internal class InAppMessagingSQLiteOpenHelper(
    components: SFMCSdkComponents
) : SFMCSdkSQLiteOpenHelper(
    SDK_DB_NAME,
    DATABASE_VERSION,
    sdkComponents = components,
) {

    override fun onCreate(db: SQLiteDatabase) {
        SdkLogger.IAM.d(TAG) { "Creating database schema" }
        db.beginTransaction()
        try {
            // A schema error is logged and rethrown, so the transaction is rolled back and no
            // partial schema is committed.
            try {
                InAppMessageDbStorage.initAll(db)
                TriggerDbStorage.initTable(db)
            } catch (e: Exception) {
                SdkLogger.IAM.e(TAG, e) {
                    "An error occurred while creating the database. e: ${e.message}"
                }
                throw e
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onOpen(db: SQLiteDatabase) {
        if (!db.isReadOnly) {
            // SQLite keeps foreign-key enforcement off per connection by default, so it is turned
            // on every time the database is opened; read-only connections skip this.
            db.setForeignKeyConstraintsEnabled(true)
        }
    }

    /**
     * A version 1 database opened by this code runs both ALTER statements below, while a fresh
     * install gets its whole schema from onCreate instead. Existing rows get 0 for the trigger
     * state and NULL for the last display time.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Each version's changes are guarded by a version check.
        if (oldVersion < 2) {
            // v2: trigger state and message last display time
            db.execSQL("ALTER TABLE triggers ADD COLUMN state INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE iam_state ADD COLUMN last_displayed_at INTEGER DEFAULT NULL")
        }
    }

    companion object {
        const val DATABASE_VERSION = 2
        private const val SDK_DB_NAME = "inappmessaging.db"
        private const val TAG = "IAMSQLiteOpenHelper"
    }
}

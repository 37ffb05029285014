/*
 * Opens the inbox database through the SDK's SQLite helper base class and builds the message table
 * when the database is created. A downgrade drops and rebuilds the table inside one transaction,
 * and each writable open turns on foreign key enforcement. Upgrades leave the schema untouched.
 */
package com.salesforce.marketingcloud.inboxfeature.storage

import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import com.salesforce.marketingcloud.inboxfeature.storage.db.InboxMessageDbStorage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.storage.SFMCSdkSQLiteOpenHelper

internal class InboxSQLiteOpenHelper(
    components: SFMCSdkComponents,
) : SFMCSdkSQLiteOpenHelper(
    name = DATABASE_NAME,
    version = DATABASE_VERSION,
    sdkComponents = components,
) {

    override fun onCreate(db: SQLiteDatabase) {
        SdkLogger.Inbox.d(TAG) { "Creating database schema" }
        // The exception is logged and rethrown inside the transaction block, so the transaction
        // rolls back and the open fails.
        db.transaction {
            try {
                InboxMessageDbStorage.initTable(db)
            } catch (e: Exception) {
                SdkLogger.Inbox.e(TAG, e) { "An error occurred while creating the database. e: " + e.message }
                throw e
            }
        }
    }

    /**
     * This only logs, so raising DATABASE_VERSION keeps the old tables and rows unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SdkLogger.Inbox.d(TAG) { "Upgrading database from version $oldVersion to $newVersion" }
        // no upgrades defined yet.
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SdkLogger.Inbox.w(TAG) { "Database downgrade from version $oldVersion to $newVersion is not supported. Dropping and recreating all tables; existing data will be lost." }
        try {
            // Drop and recreate share one transaction, so if initTable fails the drop rolls back
            // too, and the rethrow then fails the open.
            db.transaction {
                InboxMessageDbStorage.dropTable(db)
                InboxMessageDbStorage.initTable(db)
            }
            SdkLogger.Inbox.d(TAG) { "Database downgrade completed" }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Error downgrading database from version $oldVersion to $newVersion" }
            throw e
        }
    }

    override fun onOpen(db: SQLiteDatabase) {
        // Read-only connections are left without foreign key enforcement, and only writable ones
        // get the setting.
        if (!db.isReadOnly) {
            db.setForeignKeyConstraintsEnabled(true)
        }
    }

    companion object {
        private const val TAG = "InboxSQLiteOpenHelper"
        private const val DATABASE_NAME = "inbox.db"
        /**
         * Android compares this with the version stored in the database file: a higher value runs
         * onUpgrade, and a lower one runs onDowngrade, which wipes the inbox.
         */
        const val DATABASE_VERSION = 1
    }
}

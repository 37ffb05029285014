package com.salesforce.marketingcloud.sfmcsdk.components.storage

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.util.getFilenameForModuleInstallation

/**
 * Database helper responsible for managing the SDK's identity storage table
 */
internal class SfmcSdkDatabaseHelper(
    context: Context,
    moduleId: String,
    registrationId: String
) : SQLiteOpenHelper(
    context,
    getFilenameForModuleInstallation(DATABASE_NAME, moduleId, registrationId),
    null,
    DATABASE_VERSION
) {
    /**
     * The file name is built from DATABASE_NAME, moduleId and registrationId, so each combination
     * gets its own database file. DATABASE_VERSION decides whether onUpgrade or onDowngrade runs.
     */
    companion object {
        private const val TAG = "SfmcSdkDatabaseHelper"
        private const val DATABASE_NAME = "sfmcsdk.db"
        /**
         * Raising this runs onUpgrade on existing files. A file stored at a higher version runs
         * onDowngrade, which empties the identity table.
         */
        private const val DATABASE_VERSION = 2
    }

    override fun onCreate(db: SQLiteDatabase) {
        SdkLogger.Unified.d(TAG) { "Creating database schema" }
        db.beginTransaction()
        try {
            try {
                IdentityStorageManagerImpl.initTable(db)
                SdkLogger.Unified.d(TAG) { "Database schema created successfully" }
            } catch (e: Exception) {
                SdkLogger.Unified.e(TAG, e) { "An error occurred while creating the database: ${e.message}" }
                // Rethrown so setTransactionSuccessful is skipped and endTransaction rolls back
                // any partly created schema.
                throw e
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Called when the database needs to be upgraded
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            SdkLogger.Unified.d(TAG) { "Upgrading database from version $oldVersion to $newVersion" }

            db.beginTransaction()
            try {
                if (oldVersion < 2) {
                    // v1 -> v2: storage collapses to a single fixed-id row. Carry forward only the
                    // most recent identity row, then recreate the identity table with the id=0 schema.
                    var carriedRow: android.content.ContentValues? = null
                    // Reads at most one row, newest timestamp first. An empty table leaves
                    // carriedRow null, so the table is recreated empty.
                    val cursor = db.query(
                        "identity_storage",
                        null, null, null, null, null,
                        "timestamp DESC",
                        "1"
                    )
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val values = android.content.ContentValues()
                            // Copies every column of the row, including its old id, which is
                            // overwritten with 0 below.
                            DatabaseUtils.cursorRowToContentValues(cursor, values)
                            carriedRow = values
                        }
                    }

                    // Drop and recreate run inside the same transaction, so a failed re-insert
                    // also restores the v1 table and all its rows.
                    IdentityStorageManagerImpl.dropTable(db)
                    IdentityStorageManagerImpl.initTable(db)

                    // Re-insert the carried row under the new fixed-id schema, normalizing to id == 0.
                    carriedRow?.let { row ->
                        row.put("id", 0)
                        val rowId = db.insertWithOnConflict(
                            "identity_storage",
                            null,
                            row,
                            SQLiteDatabase.CONFLICT_REPLACE
                        )
                        // insertWithOnConflict returns -1 on failure; throw so the failure
                        // propagates out of onUpgrade() and the transaction rolls back.
                        if (rowId == -1L) {
                            throw IllegalStateException(
                                "Failed to carry identity row forward during v1->v2 migration"
                            )
                        }
                    }
                }

                // Reached only if every step above succeeded. Any exception skips it, so
                // endTransaction rolls the whole migration back.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            SdkLogger.Unified.d(TAG) { "Database upgrade completed successfully" }
        } catch (e: Exception) {
            // Rethrown so opening the database fails instead of returning a half-migrated file.
            SdkLogger.Unified.e(TAG, e) { "Error upgrading database from version $oldVersion to $newVersion" }
            // Re-throw to ensure the upgrade failure is properly handled
            throw e
        }
    }

    /**
     * Called when downgrading the database version
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SdkLogger.Unified.w(TAG) { "Database downgrade from version $oldVersion to $newVersion is not supported. Dropping and recreating all tables; existing data will be lost." }
        try {
            db.beginTransaction()
            try {
                // No rows are carried across a downgrade. The table is rebuilt empty at the
                // current layout.
                IdentityStorageManagerImpl.dropTable(db)
                IdentityStorageManagerImpl.initTable(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            SdkLogger.Unified.d(TAG) { "Database downgrade completed" }
        } catch (e: Exception) {
            SdkLogger.Unified.e(TAG, e) { "Error downgrading database from version $oldVersion to $newVersion" }
            throw e
        }
    }

    /**
     * Called when the database is opened
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Enable foreign key constraints
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys=ON")
        }
    }
}

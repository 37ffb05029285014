/*
 * Builds this module's SQLite schema and manages its connection lifecycle. The engagement-item and
 * registration tables are created inside one transaction, so a failure leaves neither table
 * behind. Upgrade and downgrade only log the version change and alter no tables. Every writable
 * open turns on foreign key enforcement.
 */
package com.salesforce.marketingcloud.mobileappmessaging.storage

import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.mobileappmessaging.storage.db.EngagementItemDbStorage
import com.salesforce.marketingcloud.mobileappmessaging.storage.db.RegistrationDbStorage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.storage.SFMCSdkSQLiteOpenHelper

/**
 * SQLite helper implementation for MobileAppMessaging module.
 * Handles database creation and version changes for storing engagement items and registration data.
 */
class MobileAppMessagingSQLiteOpenHelper(components: SFMCSdkComponents) :
    SFMCSdkSQLiteOpenHelper(DATABASE_NAME, DATABASE_VERSION, components) {

    companion object {
        private const val TAG = "MobileAppMessagingSQLiteOpenHelper"
        private const val DATABASE_NAME = "mobileappmessaging.db"
        /**
         * Raising this above the version stored on the device makes the platform call onUpgrade
         * with the old and new numbers.
         */
        private const val DATABASE_VERSION = 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        SdkLogger.MAM.d(TAG) { "Creating database schema" }
        db.beginTransaction()
        try {
            // Logging and rethrowing here skips setTransactionSuccessful, so the finally block's
            // endTransaction rolls back whichever table was already created.
            try {
                // Create engagement items table
                EngagementItemDbStorage.initTable(db)

                // Create registration table
                RegistrationDbStorage.initTable(db)

                SdkLogger.MAM.d(TAG) { "Database schema created successfully" }
            } catch (ex: Exception) {
                SdkLogger.MAM.e(TAG, ex) { "An error occurred while creating the database. e: ${ex.message}" }
                throw ex
            }
            // Placed after both initTable calls, so the transaction commits only when both tables
            // were created.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SdkLogger.MAM.d(TAG) { "Upgrading database from version $oldVersion to $newVersion" }

        try {
            SdkLogger.MAM.d(TAG) { "Database upgrade completed successfully" }
        } catch (ex: Exception) {
            SdkLogger.MAM.e(TAG, ex) { "Error upgrading database from version $oldVersion to $newVersion" }
            throw ex
        }
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SdkLogger.MAM.w(TAG) { "Downgrading database from version $oldVersion to $newVersion" }

        try {
            SdkLogger.MAM.d(TAG) { "Database downgrade completed" }
        } catch (ex: Exception) {
            SdkLogger.MAM.e(TAG, ex) { "Error downgrading database from version $oldVersion to $newVersion" }
            throw ex
        }
    }


    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)

        // Enable foreign key support
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys=ON")
        }
    }
}

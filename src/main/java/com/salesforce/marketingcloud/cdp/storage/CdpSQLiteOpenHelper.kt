/*
 * Opens the CDP SQLite database at version 1, creates every table in TABLES when the file is first
 * made, and lets callers confirm that each table is usable. onCreate and verifyDatabaseReady walk
 * the same TABLES list, so a table added there is both created and checked.
 */
package com.salesforce.marketingcloud.cdp.storage

import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.cdp.exceptions.CorruptDatabaseException
import com.salesforce.marketingcloud.cdp.storage.db.EventTable
import com.salesforce.marketingcloud.cdp.storage.db.Table
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.storage.SFMCSdkSQLiteOpenHelper
import java.util.Locale

internal class CdpSQLiteOpenHelper(databaseName: String, components: SFMCSdkComponents) :
    SFMCSdkSQLiteOpenHelper(databaseName, DATABASE_VERSION, components) {

    companion object {
        private const val DATABASE_VERSION: Int = 1
        val TABLES: List<Table> = listOf(EventTable)
    }

    /**
     * Runs only when the database file is first created, and each Table builds its own schema on
     * the given handle.
     */
    override fun onCreate(db: SQLiteDatabase) {
        TABLES.forEach { table ->
            table.create(db)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    @Throws(CorruptDatabaseException::class)
    fun verifyDatabaseReady() {

        for (table in TABLES) {
            val db = writableDatabase

            // Stops at the first table whose validate returns false and reports that table's name.
            if (!table.validate(db)) {
                throw CorruptDatabaseException(
                    String.format(
                        Locale.ENGLISH,
                        "%s table could not be initialized.",
                        table.name
                    )
                )
            }
        }
    }
}

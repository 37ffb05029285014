package com.salesforce.marketingcloud.cdp.storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.cdp.events.Event
import com.salesforce.marketingcloud.cdp.logging.CdpLogger

/**
 * Implement this interface to support table transactions on the Salesforce CDP provided SQLite database.
 */
interface SQLiteDAO {
    val tableName: String
    var db: SQLiteDatabase?

    fun query(
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null
    ): Cursor? {
        // Null when db is null. Callers own the returned cursor and must close it.
        return db?.query(
                false,
                tableName,
                columns,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy,
                limit
        )
    }

    fun insert(values: ContentValues): Long {

        return try {
            // -1 when db is null or SQLiteDatabase.insert reports failure, 0 when it throws.
            // Callers should treat both as no row.
            db?.insert(tableName, null, values) ?: -1
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to insert values: ${e.message}" }
            0L
        }
    }

    fun update(values: ContentValues, whereClause: String? = null, whereArgs: Array<String>? = null): Int {
        return try {
            // -1 when db is null and 0 when the update throws, so neither is a real row count.
            db?.update(tableName, values, whereClause, whereArgs) ?: -1
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to update values: ${e.message}" }
            0
        }
    }

    /**
     * Delete non-Consent rows from the table
     *
     * @return Row count affected
     */
    fun deleteAllExceptConsent(): Int {
        // The priority is written inline as a number rather than bound as an argument.
        return delete("priority != ${Event.Category.CONSENT.priority}")
    }

    /**
     * Delete a specific row from the table
     *
     * @param whereClause A filter declaring which row(s) to delete, null will delete all rows.
     * @param whereArgs You may include ?s in the where clause, which will be replaced by the values from whereArgs. The values will be bound as Strings.
     *
     * @return Row count affected
     */
    fun delete(whereClause: String?, whereArgs: Array<String>? = null): Int {

        return try {
            // A null whereClause deletes every row. Returns -1 when db is null and 0 on an
            // exception.
            db?.delete(tableName, whereClause, whereArgs) ?: -1
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to delete rows: ${e.message}" }
            0
        }
    }

    fun execSql(sql: String) {
        try {
            // Failures are logged only, and a null db is a no-op, so callers cannot tell whether
            // the statement ran.
            db?.execSQL(sql)
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to execute SQL: ${e.message}" }
        }
    }

    /**
     * Counted by a fresh query on every read, never cached. Yields 0 when db is null or the count
     * fails.
     */
    val currentRows: Long
        get() {
            return try {
                db?.let {
                    DatabaseUtils.queryNumEntries(it, tableName)
                } ?: 0L
            } catch (e: Exception) {
                CdpLogger.d(TAG) { "Unable to count rows: ${e.message}" }
                0L
            }
        }

    companion object {
        const val TAG = "SQLiteDAO"
    }
}

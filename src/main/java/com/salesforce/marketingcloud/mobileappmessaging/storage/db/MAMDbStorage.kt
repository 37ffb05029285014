package com.salesforce.marketingcloud.mobileappmessaging.storage.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Base of the module's table storages: plain insert, delete and query on [tableName] of the
 * shared database. Values are always passed as arguments.
 */
abstract class MAMDbStorage(@JvmField protected val database: SQLiteDatabase) {

    abstract fun tableName(): String

    fun getDatabase(): SQLiteDatabase = database

    fun insert(values: ContentValues): Long = database.insertOrThrow(tableName(), null, values)

    /** A null [whereClause] deletes every row. */
    fun delete(whereClause: String? = null, whereArgs: Array<String>? = null): Int =
        database.delete(tableName(), whereClause, whereArgs)

    /** The caller closes the returned cursor. */
    fun query(
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
    ): Cursor = database.query(tableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit)

    /** Deletes the rows whose [column] holds a time before [cutoff]. */
    fun purge(cutoff: Long, column: String): Int = delete("$column < ?", arrayOf(cutoff.toString()))
}

/**
 * Processing state stored with each queued row.
 */
enum class ProcessingStatus(val value: Int) {
    READY(0),
}

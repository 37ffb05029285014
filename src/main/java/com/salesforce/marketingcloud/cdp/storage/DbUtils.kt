/*
 * Reads cursor columns by name into a requested Kotlin type, and opens a cursor over every row of
 * a table.
 */
package com.salesforce.marketingcloud.cdp.storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal inline fun <reified T> Cursor.get(columnName: String): T? {
    val columnIndex = this.getColumnIndex(columnName)
    // Dispatches on the reified type, and any type not listed throws
    // UnsupportedOperationException. getColumnIndex returns -1 for a column that the cursor lacks.
    return when (T::class) {
        String::class -> this.getString(columnIndex) as T?
        Int::class -> this.getInt(columnIndex) as T?
        Double::class -> this.getDouble(columnIndex) as T?
        Float::class -> this.getFloat(columnIndex) as T?
        Long::class -> this.getLong(columnIndex) as T?
        Short::class -> this.getShort(columnIndex) as T?
        else -> throw UnsupportedOperationException("Unsupported type")
    }
}

internal fun cursorForTable(db: SQLiteDatabase, tableName: String): Cursor {
    return db.rawQuery("SELECT * FROM $tableName", null)
}

// Stand-in for the SFMC SDK's Data Cloud module (not served): the queued-event table.
package com.salesforce.marketingcloud.cdp.storage.db

import android.database.sqlite.SQLiteDatabase

interface Table {
    val name: String
    fun create(db: SQLiteDatabase)
    fun validate(db: SQLiteDatabase): Boolean
}

object EventTable : Table {
    override val name = "events"

    override fun create(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE IF NOT EXISTS $name (event_id TEXT PRIMARY KEY, priority INTEGER NOT NULL, created_date INTEGER NOT NULL, " +
            "failed_attempts INTEGER NOT NULL DEFAULT 0, request_id TEXT, payload TEXT NOT NULL)"
    )

    override fun validate(db: SQLiteDatabase): Boolean = try {
        db.compileStatement("SELECT event_id, priority, created_date, failed_attempts, request_id, payload FROM $name").close()
        true
    } catch (e: Exception) {
        false
    }
}

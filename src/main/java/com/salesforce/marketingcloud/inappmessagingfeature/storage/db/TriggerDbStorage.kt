/*
 * Stores triggers as plain JSON in one SQLite table, keeping the id, event key and user in columns
 * for lookups. Each row also holds an app-open counter that survives updates of its trigger. Reads
 * parse the JSON in readTrigger, and list reads skip any row that fails to parse.
 * incrementAppOpenCount raises every row's counter at once, and appOpenCountForTrigger reads one
 * of them back.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.storage.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.inappmessagingfeature.events.Trigger
import com.salesforce.marketingcloud.inappmessagingfeature.storage.TriggerStorage
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Triggers keyed by id, with the event key they listen to, the user they belong to (null for
 * every user) and the number of app opens since each was stored. Every value is bound as an
 * argument.
 */
internal class TriggerDbStorage(private val sqliteDatabase: SQLiteDatabase) : TriggerStorage {

    override fun addOrUpdate(trigger: Trigger, user: String?) {
        val values = ContentValues().apply {
            put(COLUMN_ID, trigger.id)
            put(COLUMN_KEY, trigger.key)
            put(COLUMN_USER, user)
            put(COLUMN_STATE, trigger.state)
            put(COLUMN_TRIGGER, trigger.toJson().toString())
        }
        // The values hold no app_open_count, so an update keeps the stored count and only a newly
        // inserted row starts at 0.
        if (sqliteDatabase.update(TABLE, values, "$COLUMN_ID = ?", arrayOf(trigger.id)) == 0) {
            sqliteDatabase.insertOrThrow(TABLE, null, values)
        }
    }

    override fun getById(id: String): Trigger? =
        sqliteDatabase.query(TABLE, arrayOf(COLUMN_TRIGGER), "$COLUMN_ID = ?", arrayOf(id), null, null, null).use {
            if (it.moveToFirst()) readTrigger(it.getString(0)) else null
        }

    /**
     * A row with a NULL user matches any user, while a row for a different user is left out.
     * Unreadable rows are dropped from the list.
     */
    override fun triggersForKeyForUser(key: String, user: String): List<Trigger> =
        sqliteDatabase.query(
            TABLE,
            arrayOf(COLUMN_TRIGGER),
            "$COLUMN_KEY = ? AND ($COLUMN_USER IS NULL OR $COLUMN_USER = ?)",
            arrayOf(key, user),
            null,
            null,
            null,
        ).use { cursor ->
            buildList { while (cursor.moveToNext()) readTrigger(cursor.getString(0))?.let { add(it) } }
        }

    /**
     * An unknown trigger reads as 0 opens.
     */
    override fun appOpenCountForTrigger(trigger: Trigger): Int =
        sqliteDatabase.query(TABLE, arrayOf(COLUMN_APP_OPEN_COUNT), "$COLUMN_ID = ?", arrayOf(trigger.id), null, null, null).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    /**
     * There is no WHERE clause, so each stored trigger's count goes up by one per call.
     */
    override fun incrementAppOpenCount() {
        sqliteDatabase.execSQL("UPDATE $TABLE SET $COLUMN_APP_OPEN_COUNT = $COLUMN_APP_OPEN_COUNT + 1")
    }

    /** Triggers carry no source column, so [source] does not narrow the removal. */
    override fun removeTriggersWhereIdNotIn(triggerIdsInPayload: Collection<String>, source: String?): Int =
        if (triggerIdsInPayload.isEmpty()) {
            // An empty payload keeps no trigger, so the whole table is cleared.
            sqliteDatabase.delete(TABLE, null, null)
        } else {
            // One placeholder is built per id, so placeholders and args always match in number.
            sqliteDatabase.delete(
                TABLE,
                "$COLUMN_ID NOT IN (${triggerIdsInPayload.joinToString(",") { "?" }})",
                triggerIdsInPayload.toTypedArray(),
            )
        }

    /**
     * The stored JSON is parsed again so that the logged entry nests the trigger as an object
     * rather than a string.
     */
    override fun getContentForLogging(): JSONArray =
        sqliteDatabase.query(TABLE, arrayOf(COLUMN_TRIGGER, COLUMN_USER, COLUMN_APP_OPEN_COUNT), null, null, null, null, null).use { cursor ->
            JSONArray().apply {
                while (cursor.moveToNext()) {
                    put(
                        JSONObject()
                            .put("trigger", JSONObject(cursor.getString(0)))
                            .put("user", cursor.getString(1))
                            .put("appOpenCount", cursor.getInt(2))
                    )
                }
            }
        }

    /**
     * Parse failures are logged and yield null, which callers treat as an absent trigger.
     */
    private fun readTrigger(json: String): Trigger? = try {
        Trigger(JSONObject(json))
    } catch (e: Exception) {
        SdkLogger.IAM.w(TAG) { "Unable to read a stored trigger: ${e.message}" }
        null
    }

    companion object {
        private const val TAG = "TriggerDbStorage"
        private const val TABLE = "triggers"
        private const val COLUMN_ID = "id"
        private const val COLUMN_KEY = "key"
        private const val COLUMN_USER = "user"
        private const val COLUMN_STATE = "state"
        private const val COLUMN_TRIGGER = "trigger"
        private const val COLUMN_APP_OPEN_COUNT = "app_open_count"

        fun initTable(db: SQLiteDatabase) {
            // state and app_open_count both default to 0, and IF NOT EXISTS makes a repeated call
            // harmless.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_KEY TEXT NOT NULL, $COLUMN_USER TEXT, " +
                    "$COLUMN_STATE INTEGER NOT NULL DEFAULT 0, $COLUMN_APP_OPEN_COUNT INTEGER NOT NULL DEFAULT 0, $COLUMN_TRIGGER TEXT NOT NULL)"
            )
        }
    }
}

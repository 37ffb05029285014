/*
 * Persists in-app messages and their per-message display state in two SQLite tables joined on id,
 * and picks which message to show. A message is written through addOrUpdate, which also makes sure
 * it has a state row. Display events then change only the state row, through updateState or direct
 * SQL. Removals delete state rows before their messages, because the subquery that finds those
 * state rows reads the message table. resolveMessageToPresent joins both tables so that dates,
 * suppression and display limits are checked in one query. Message JSON is encrypted on write and
 * decrypted in readMessage, which turns any failure into null.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.storage.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessageStorage
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Messages live in in_app_messages with their JSON encrypted; their display state (suppression,
 * display count, last display time) lives in iam_state and outlives updates of the message.
 * Every value is bound as an argument.
 */
internal class InAppMessageDbStorage(
    private val sqliteDatabase: SQLiteDatabase,
    private val encryptionManager: EncryptionManager,
) : InAppMessageStorage {

    override fun addOrUpdate(message: InAppMessage): Int {
        val values = ContentValues().apply {
            put(COLUMN_ID, message.id)
            put(COLUMN_SOURCE, message.source.name)
            put(COLUMN_PRIORITY, message.priority)
            put(COLUMN_START_DATE, message.startDateUtc?.time)
            put(COLUMN_END_DATE, message.endDateUtc?.time)
            put(COLUMN_MODIFIED_DATE, message.modifiedDateUtc?.time)
            put(COLUMN_DISPLAY_LIMIT, message.displayLimit)
            // Only the non-null media links are kept, so a message with just a main url stores a
            // one-element array and one with no media stores []. mediaUrlsForAllMessages reads
            // this column back without decrypting anything.
            put(COLUMN_MEDIA_URLS, JSONArray(listOfNotNull(message.media?.url, message.media?.altMedia)).toString())
            // The activity instance id travels inside the encrypted JSON under its own key;
            // readMessage takes it back out and passes it to the InAppMessage constructor.
            put(COLUMN_MESSAGE, encryptionManager.encrypt(message.toJson().put(KEY_ACTIVITY_INSTANCE_ID, message.activityInstanceId).toString()))
        }
        // The message row and its state row are written in one transaction. If insertOrThrow
        // throws, endTransaction runs without setTransactionSuccessful and both writes roll back.
        sqliteDatabase.beginTransaction()
        try {
            val updated = sqliteDatabase.update(TABLE_MESSAGES, values, "$COLUMN_ID = ?", arrayOf(message.id))
            // Update-then-insert keeps the row in place for a known id. updated is 0 exactly when
            // the id was new, and that also picks ADDED or UPDATED as the result.
            if (updated == 0) sqliteDatabase.insertOrThrow(TABLE_MESSAGES, null, values)
            // CONFLICT_IGNORE creates a state row with its defaults only for a new id. An existing
            // display count, suppression flag and last display time are therefore not reset when
            // the message is updated.
            sqliteDatabase.insertWithOnConflict(
                TABLE_STATE,
                null,
                ContentValues().apply { put(COLUMN_ID, message.id) },
                SQLiteDatabase.CONFLICT_IGNORE,
            )
            sqliteDatabase.setTransactionSuccessful()
            return if (updated == 0) InAppMessageStorage.ADDED else InAppMessageStorage.UPDATED
        } finally {
            sqliteDatabase.endTransaction()
        }
    }

    /**
     * With an empty ids no id clause is added, so only source narrows the delete, and a null
     * source removes every message and its state.
     */
    override fun removeMessagesWhereIdNotIn(ids: Collection<String>, source: String?): Int =
        removeMessages("NOT IN", ids, source)

    /**
     * An empty list returns 0 at once. Otherwise removeMessages would drop the id clause and
     * delete everything matching source, or every row.
     */
    override fun removeMessagesWhereIdIn(ids: Collection<String>, source: String?): Int =
        if (ids.isEmpty()) 0 else removeMessages("IN", ids, source)

    /**
     * Builds one WHERE that both deletes share. For example, NOT IN with ids a, b and source X
     * gives id NOT IN (?,?) AND source = ? with args a, b, X; placeholders and args always match
     * in number and order.
     */
    private fun removeMessages(operator: String, ids: Collection<String>, source: String?): Int {
        val clauses = mutableListOf<String>()
        val args = mutableListOf<String>()
        if (ids.isNotEmpty()) {
            clauses += "$COLUMN_ID $operator (${ids.joinToString(",") { "?" }})"
            args += ids
        }
        source?.let {
            clauses += "$COLUMN_SOURCE = ?"
            args += it
        }
        // An empty clause list becomes a null WHERE and null args, which SQLiteDatabase.delete
        // treats as matching all rows.
        val where = clauses.joinToString(" AND ").ifEmpty { null }
        val whereArgs = args.toTypedArray().takeIf { it.isNotEmpty() }
        sqliteDatabase.beginTransaction()
        try {
            // State rows go first because the subquery finds them through the message rows that
            // the next delete removes. The same whereArgs fit, since the subquery holds the same
            // placeholders in the same order.
            sqliteDatabase.delete(
                TABLE_STATE,
                "$COLUMN_ID IN (SELECT $COLUMN_ID FROM $TABLE_MESSAGES${where?.let { " WHERE $it" } ?: ""})",
                whereArgs,
            )
            // Only the count of deleted message rows is returned, not the state rows.
            val removed = sqliteDatabase.delete(TABLE_MESSAGES, where, whereArgs)
            sqliteDatabase.setTransactionSuccessful()
            return removed
        } finally {
            sqliteDatabase.endTransaction()
        }
    }

    override fun getById(id: String): InAppMessage? =
        sqliteDatabase.query(TABLE_MESSAGES, arrayOf(COLUMN_MESSAGE), "$COLUMN_ID = ?", arrayOf(id), null, null, null).use {
            if (it.moveToFirst()) readMessage(it) else null
        }

    /**
     * Among [ids], the message to show now: started, not ended, not suppressed and under its
     * display limit; the lowest priority value wins, then the most recently modified.
     */
    override fun resolveMessageToPresent(ids: Collection<String>): InAppMessage? {
        // With no candidate ids there is nothing to present, and an empty IN list is never built.
        if (ids.isEmpty()) return null
        // One timestamp is read and bound twice, so the start and end checks use the same instant.
        val now = System.currentTimeMillis().toString()
        // The LEFT JOIN lets a message without a state row count as not suppressed and shown 0
        // times. Start is inclusive and end exclusive: with now 1000, start 1000 and end 1001
        // qualify, but end 1000 does not. With a display limit of 3, a count of 3 excludes the
        // message. SQLite sorts NULL last under DESC, so a missing modified date loses ties.
        val sql = "SELECT m.$COLUMN_MESSAGE FROM $TABLE_MESSAGES m LEFT JOIN $TABLE_STATE s ON s.$COLUMN_ID = m.$COLUMN_ID " +
            "WHERE m.$COLUMN_ID IN (${ids.joinToString(",") { "?" }}) " +
            "AND (m.$COLUMN_START_DATE IS NULL OR m.$COLUMN_START_DATE <= ?) " +
            "AND (m.$COLUMN_END_DATE IS NULL OR m.$COLUMN_END_DATE > ?) " +
            "AND IFNULL(s.$COLUMN_SUPPRESSED, 0) = 0 " +
            "AND IFNULL(s.$COLUMN_DISPLAY_COUNT, 0) < m.$COLUMN_DISPLAY_LIMIT " +
            "ORDER BY m.$COLUMN_PRIORITY ASC, m.$COLUMN_MODIFIED_DATE DESC LIMIT 1"
        // Args follow the placeholders: every id, then now for the start check, then now for the
        // end check.
        return sqliteDatabase.rawQuery(sql, (ids + now + now).toTypedArray()).use {
            if (it.moveToFirst()) readMessage(it) else null
        }
    }

    /**
     * A missing state row or a NULL value reads as not suppressed.
     */
    override fun isSuppressed(messageId: String): Boolean =
        stateLong(messageId, COLUMN_SUPPRESSED)?.let { it != 0L } ?: false

    override fun setSuppressed(messageId: String, suppressed: Boolean) =
        updateState(messageId, ContentValues().apply { put(COLUMN_SUPPRESSED, if (suppressed) 1 else 0) })

    override fun lastDisplayedAt(messageId: String): Long? = stateLong(messageId, COLUMN_LAST_DISPLAYED_AT)

    override fun setLastDisplayedAt(messageId: String, timestamp: Long) =
        updateState(messageId, ContentValues().apply { put(COLUMN_LAST_DISPLAYED_AT, timestamp) })

    /**
     * INSERT OR IGNORE makes sure the row exists, starting at count 0, so the UPDATE always finds
     * it. A message counted for the first time ends at 1.
     */
    override fun incrementDisplayCount(message: InAppMessage) {
        sqliteDatabase.execSQL(
            "INSERT OR IGNORE INTO $TABLE_STATE ($COLUMN_ID) VALUES (?)",
            arrayOf(message.id),
        )
        sqliteDatabase.execSQL(
            "UPDATE $TABLE_STATE SET $COLUMN_DISPLAY_COUNT = $COLUMN_DISPLAY_COUNT + 1 WHERE $COLUMN_ID = ?",
            arrayOf(message.id),
        )
    }

    /**
     * Only raises the stored count: stored 2 with new 5 gives 5, while stored 5 with new 3 keeps
     * 5. The UPDATE touches existing state rows only, so an id without one is left unchanged.
     */
    override fun storeDisplayCountIfGreater(messageId: String, newDisplayCount: Int) {
        sqliteDatabase.execSQL(
            "UPDATE $TABLE_STATE SET $COLUMN_DISPLAY_COUNT = ? WHERE $COLUMN_ID = ? AND $COLUMN_DISPLAY_COUNT < ?",
            arrayOf(newDisplayCount, messageId, newDisplayCount),
        )
    }

    /**
     * The end date must be set and strictly before the cutoff, so messages without an end date are
     * never removed here. State rows are deleted first for the same reason as in removeMessages.
     */
    override fun removeExpiredMessages(cutoffTimeMillis: Long): Int {
        val where = "$COLUMN_END_DATE IS NOT NULL AND $COLUMN_END_DATE < ?"
        val args = arrayOf(cutoffTimeMillis.toString())
        sqliteDatabase.delete(TABLE_STATE, "$COLUMN_ID IN (SELECT $COLUMN_ID FROM $TABLE_MESSAGES WHERE $where)", args)
        return sqliteDatabase.delete(TABLE_MESSAGES, where, args)
    }

    /**
     * A NULL column is read as an empty array. distinct drops links that several messages share
     * and keeps the order of first appearance.
     */
    override fun mediaUrlsForAllMessages(): List<String> =
        sqliteDatabase.query(TABLE_MESSAGES, arrayOf(COLUMN_MEDIA_URLS), null, null, null, null, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val urls = JSONArray(cursor.getString(0) ?: "[]")
                    for (i in 0 until urls.length()) add(urls.getString(i))
                }
            }.distinct()
        }

    /**
     * The LEFT JOIN keeps messages that have no state row. org.json drops a key whose value is put
     * as null, so endDate and lastDisplayedAt are left out when they are unset.
     */
    override fun getContentForLogging(): JSONArray {
        val sql = "SELECT m.$COLUMN_ID, m.$COLUMN_SOURCE, m.$COLUMN_PRIORITY, m.$COLUMN_END_DATE, s.$COLUMN_DISPLAY_COUNT, " +
            "s.$COLUMN_SUPPRESSED, s.$COLUMN_LAST_DISPLAYED_AT FROM $TABLE_MESSAGES m LEFT JOIN $TABLE_STATE s ON s.$COLUMN_ID = m.$COLUMN_ID"
        return sqliteDatabase.rawQuery(sql, null).use { cursor ->
            JSONArray().apply {
                while (cursor.moveToNext()) {
                    put(
                        JSONObject()
                            .put("id", cursor.getString(0))
                            .put("source", cursor.getString(1))
                            .put("priority", cursor.getInt(2))
                            .put("endDate", if (cursor.isNull(3)) null else cursor.getLong(3))
                            .put("displayCount", cursor.getInt(4))
                            .put("suppressed", cursor.getInt(5) != 0)
                            .put("lastDisplayedAt", if (cursor.isNull(6)) null else cursor.getLong(6))
                    )
                }
            }
        }
    }

    /**
     * Any decryption or JSON failure is logged and yields null instead of throwing. A missing or
     * empty activity instance id is passed on as null.
     */
    private fun readMessage(cursor: Cursor): InAppMessage? = try {
        val json = JSONObject(encryptionManager.decrypt(cursor.getString(0)))
        InAppMessage(json, json.optString(KEY_ACTIVITY_INSTANCE_ID).ifEmpty { null })
    } catch (e: Exception) {
        SdkLogger.IAM.w(TAG) { "Unable to read a stored message: ${e.message}" }
        null
    }

    /**
     * Returns null both when the state row is missing and when the column is NULL. column is
     * always one of this class's own constants.
     */
    private fun stateLong(messageId: String, column: String): Long? =
        sqliteDatabase.query(TABLE_STATE, arrayOf(column), "$COLUMN_ID = ?", arrayOf(messageId), null, null, null).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }

    /**
     * The id is put into values first so that an inserted row carries it. Columns not in values
     * take their table defaults, for example display count 0.
     */
    private fun updateState(messageId: String, values: ContentValues) {
        values.put(COLUMN_ID, messageId)
        val updated = sqliteDatabase.update(TABLE_STATE, values, "$COLUMN_ID = ?", arrayOf(messageId))
        if (updated == 0) sqliteDatabase.insert(TABLE_STATE, null, values)
    }

    companion object {
        private const val TAG = "InAppMessageDbStorage"
        private const val TABLE_MESSAGES = "in_app_messages"
        private const val TABLE_STATE = "iam_state"
        private const val COLUMN_ID = "id"
        private const val COLUMN_SOURCE = "source"
        private const val COLUMN_PRIORITY = "priority"
        private const val COLUMN_START_DATE = "start_date"
        private const val COLUMN_END_DATE = "end_date"
        private const val COLUMN_MODIFIED_DATE = "modified_date"
        private const val COLUMN_DISPLAY_LIMIT = "display_limit"
        private const val COLUMN_MEDIA_URLS = "media_urls"
        private const val COLUMN_MESSAGE = "message"
        private const val COLUMN_DISPLAY_COUNT = "display_count"
        private const val COLUMN_SUPPRESSED = "suppressed"
        private const val COLUMN_LAST_DISPLAYED_AT = "last_displayed_at"
        private const val KEY_ACTIVITY_INSTANCE_ID = "activityInstanceId"

        /** Creates the message and display-state tables at the current schema. */
        fun initAll(db: SQLiteDatabase) {
            // IF NOT EXISTS makes repeated calls harmless, and priority falls back to 0 when none
            // is written.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_MESSAGES ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_SOURCE TEXT, " +
                    "$COLUMN_PRIORITY INTEGER NOT NULL DEFAULT 0, $COLUMN_START_DATE INTEGER, $COLUMN_END_DATE INTEGER, " +
                    "$COLUMN_MODIFIED_DATE INTEGER, $COLUMN_DISPLAY_LIMIT INTEGER NOT NULL, $COLUMN_MEDIA_URLS TEXT, $COLUMN_MESSAGE TEXT NOT NULL)"
            )
            // These defaults give a new state row count 0, not suppressed and no last display
            // time; the INSERT OR IGNORE and CONFLICT_IGNORE writes rely on them.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_STATE ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_DISPLAY_COUNT INTEGER NOT NULL DEFAULT 0, " +
                    "$COLUMN_SUPPRESSED INTEGER NOT NULL DEFAULT 0, $COLUMN_LAST_DISPLAYED_AT INTEGER DEFAULT NULL)"
            )
        }
    }
}

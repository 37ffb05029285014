/*
 * Keeps the inbox in one SQLite table keyed by message id and user, so the same id can be stored
 * once for each user. Flags live in columns, so status filters, counts and metadata reads need no
 * decryption. Full reads decrypt the JSON in readMessage and copy the column flags back onto the
 * object through InboxMessageAccessor. The mark methods set a flag together with the dirty flag,
 * and resetDirtyFlagForIds clears dirty again for the rows it is given. List and count reads hide
 * rows whose end date has passed, while removeExpiredMessages deletes them.
 */
package com.salesforce.marketingcloud.inboxfeature.storage.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.Metadata
import com.salesforce.marketingcloud.inboxmodels.InboxDirtyRow
import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessageAccessor
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.Date
import org.json.JSONObject

/**
 * Inbox messages per user (a null user is stored as ""), each with its read, deleted and dirty
 * flags in columns and its JSON encrypted. Every value is bound as an argument.
 */
internal class InboxMessageDbStorage(
    private val database: SQLiteDatabase,
    private val encryptionManager: EncryptionManager,
) : InboxMessageStorage {

    override fun addOrUpdate(message: InboxMessage, user: String?) {
        val values = ContentValues().apply {
            put(COLUMN_ID, message.id)
            put(COLUMN_USER, user.orEmpty())
            put(COLUMN_HASH, InboxMessageAccessor.messageHash(message))
            put(COLUMN_START_DATE, message.startDateUtc?.time)
            put(COLUMN_END_DATE, message.endDateUtc?.time)
            put(COLUMN_READ, if (message.read) 1 else 0)
            put(COLUMN_DELETED, if (message.deleted) 1 else 0)
            put(COLUMN_DIRTY, if (message.dirty) 1 else 0)
            put(COLUMN_MESSAGE, encryptionManager.encrypt(message.toJson().toString()))
        }
        // CONFLICT_REPLACE on (id, user) swaps the whole row. Read, deleted and dirty therefore
        // come from the message object, not from the stored row.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Returns every row of the user, whatever its status or end date, with the newest start date
     * first.
     */
    override fun getAllInboxMessagesForLogging(user: String?): List<InboxMessage> =
        queryMessages("$COLUMN_USER = ?", arrayOf(user.orEmpty()))

    override fun getById(id: String, user: String?): InboxMessage? =
        queryMessages("$COLUMN_ID = ? AND $COLUMN_USER = ?", arrayOf(id, user.orEmpty())).firstOrNull()

    /**
     * Args follow the placeholders: user, then now for NOT_EXPIRED; statusClause adds none. SQLite
     * sorts NULL start dates last under DESC.
     */
    override fun getMessagesOrderedByStartDateDesc(messageStatus: MessageStatus, user: String?): List<InboxMessage> =
        queryMessages("${statusClause(messageStatus)} AND $COLUMN_USER = ? AND $NOT_EXPIRED", arrayOf(user.orEmpty(), now()))

    /**
     * COUNT always yields one row. Its filters are the same as the list read, so the totals match
     * the lists.
     */
    override fun getMessageCount(messageStatus: MessageStatus, user: String?): Int =
        database.rawQuery(
            "SELECT COUNT(*) FROM $TABLE WHERE ${statusClause(messageStatus)} AND $COLUMN_USER = ? AND $NOT_EXPIRED",
            arrayOf(user.orEmpty(), now()),
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * There is no user filter and no order, so when the id is stored for several users, any one of
     * their rows may come back.
     */
    override fun metadataForId(id: String): Metadata? = queryMetadata("$COLUMN_ID = ?", arrayOf(id)).firstOrNull()

    override fun metadataForId(id: String, user: String?): Metadata? =
        queryMetadata("$COLUMN_ID = ? AND $COLUMN_USER = ?", arrayOf(id, user.orEmpty())).firstOrNull()

    /**
     * Returns dirty rows of all users.
     */
    override fun metadataForDirtyMessages(): List<Metadata> = queryMetadata("$COLUMN_DIRTY = 1", null)

    /**
     * The where clause skips rows that are already deleted, so a repeated call changes nothing and
     * returns an empty list.
     */
    override fun markMessageDeleted(messageId: String, user: String?): List<InboxMessage> =
        mark(COLUMN_DELETED, "$COLUMN_ID = ? AND $COLUMN_USER = ? AND $COLUMN_DELETED = 0", arrayOf(messageId, user.orEmpty()))

    /**
     * Rows already read or deleted are excluded, so a deleted message is never marked read and a
     * repeated call returns an empty list.
     */
    override fun markMessageRead(messageId: String, user: String?): List<InboxMessage> =
        mark(COLUMN_READ, "$COLUMN_ID = ? AND $COLUMN_USER = ? AND $COLUMN_READ = 0 AND $COLUMN_DELETED = 0", arrayOf(messageId, user.orEmpty()))

    override fun markAllActiveMessagesDeleted(user: String?): List<InboxMessage> =
        mark(COLUMN_DELETED, "$COLUMN_USER = ? AND $COLUMN_DELETED = 0", arrayOf(user.orEmpty()))

    override fun markAllActiveMessagesRead(user: String?): List<InboxMessage> =
        mark(COLUMN_READ, "$COLUMN_USER = ? AND $COLUMN_READ = 0 AND $COLUMN_DELETED = 0", arrayOf(user.orEmpty()))

    /** Sets [column] and the dirty flag on the matching rows; returns them as they now are. */
    private fun mark(column: String, where: String, args: Array<String>): List<InboxMessage> {
        // The read and the update share one transaction, so the returned list matches the rows
        // that the update changes.
        database.beginTransaction()
        try {
            // Rows are read before the update because the where clause excludes rows that are
            // already marked, and afterwards the same query would find none. The objects are then
            // patched in memory to match the new column values.
            val changed = queryMessages(where, args)
            changed.forEach { message ->
                when (column) {
                    COLUMN_READ -> InboxMessageAccessor.setRead(message, true)
                    COLUMN_DELETED -> InboxMessageAccessor.setDeleted(message, true)
                }
                InboxMessageAccessor.setDirty(message, true)
            }
            database.update(
                TABLE,
                ContentValues().apply {
                    put(column, 1)
                    put(COLUMN_DIRTY, 1)
                },
                where,
                args,
            )
            database.setTransactionSuccessful()
            return changed
        } finally {
            database.endTransaction()
        }
    }

    /** Clears the dirty flag of each flushed row whose deleted state is still the one flushed. */
    override fun resetDirtyFlagForIds(idsToUpdate: List<InboxDirtyRow>) {
        database.beginTransaction()
        try {
            // Matching on the given deleted value leaves a row dirty if its deleted flag has
            // changed since the row was captured. The id alone is matched, across every user.
            idsToUpdate.forEach { row ->
                database.update(
                    TABLE,
                    ContentValues().apply { put(COLUMN_DIRTY, 0) },
                    "$COLUMN_ID = ? AND $COLUMN_DELETED = ?",
                    arrayOf(row.messageId, if (row.deleted) "1" else "0"),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun isKnownMessage(messageId: String, user: String?): Boolean = metadataForId(messageId, user) != null

    /**
     * The delete and the re-inserts run in one transaction, so a failure leaves the previous
     * contents in place.
     */
    override fun replaceAll(messages: List<InboxMessage>) {
        database.beginTransaction()
        try {
            database.delete(TABLE, null, null)
            messages.forEach { addOrUpdate(it) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A message ending exactly now survives, which agrees with NOT_EXPIRED.
     */
    override fun removeExpiredMessages(): Int =
        database.delete(TABLE, "$COLUMN_END_DATE IS NOT NULL AND $COLUMN_END_DATE < ?", arrayOf(now()))

    /** Deletes the rows of the given message ids. */
    override fun removeDeletedMessages(validIds: List<String>): Int =
        validIds.chunked(CHUNK_SIZE).sumOf { chunk ->
            database.delete(TABLE, "$COLUMN_ID IN (${chunk.joinToString(",") { "?" }})", chunk.toTypedArray())
        }

    override fun deleteAllMessages(): Int = database.delete(TABLE, null, null)

    /**
     * Results are ordered newest start first, and unreadable rows are left out.
     */
    private fun queryMessages(where: String, args: Array<String>?): List<InboxMessage> =
        database.query(TABLE, MESSAGE_COLUMNS, where, args, null, null, "$COLUMN_START_DATE DESC").use { cursor ->
            buildList { while (cursor.moveToNext()) readMessage(cursor)?.let { add(it) } }
        }

    /**
     * Columns follow MESSAGE_COLUMNS: 0 is the encrypted JSON, then read, deleted and dirty. The
     * column flags override whatever the JSON carried.
     */
    private fun readMessage(cursor: Cursor): InboxMessage? = try {
        InboxMessage(JSONObject(encryptionManager.decrypt(cursor.getString(0)))).also {
            InboxMessageAccessor.setRead(it, cursor.getInt(1) != 0)
            InboxMessageAccessor.setDeleted(it, cursor.getInt(2) != 0)
            InboxMessageAccessor.setDirty(it, cursor.getInt(3) != 0)
        }
    } catch (e: Exception) {
        SdkLogger.Inbox.w(TAG) { "Unable to read a stored inbox message: ${e.message}" }
        null
    }

    /**
     * Only plain columns are read, so no decryption happens, and a NULL start date becomes a null
     * Date.
     */
    private fun queryMetadata(where: String, args: Array<String>?): List<Metadata> =
        database.query(
            TABLE,
            arrayOf(COLUMN_ID, COLUMN_HASH, COLUMN_START_DATE, COLUMN_READ, COLUMN_DELETED, COLUMN_DIRTY),
            where,
            args,
            null,
            null,
            null,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        Metadata(
                            cursor.getString(0),
                            cursor.getString(1),
                            if (cursor.isNull(2)) null else Date(cursor.getLong(2)),
                            cursor.getInt(3) != 0,
                            cursor.getInt(4) != 0,
                            cursor.getInt(5) != 0,
                        )
                    )
                }
            }
        }

    private fun statusClause(status: MessageStatus): String = when (status) {
        MessageStatus.UNREAD -> "$COLUMN_READ = 0 AND $COLUMN_DELETED = 0"
        MessageStatus.READ -> "$COLUMN_READ = 1 AND $COLUMN_DELETED = 0"
        MessageStatus.DELETED -> "$COLUMN_DELETED = 1"
        MessageStatus.NOT_DELETED -> "$COLUMN_DELETED = 0"
    }

    private fun now(): String = System.currentTimeMillis().toString()

    companion object {
        private const val TAG = "InboxMessageDbStorage"
        private const val TABLE = "inbox_messages"
        private const val COLUMN_ID = "id"
        private const val COLUMN_USER = "user"
        private const val COLUMN_HASH = "hash"
        private const val COLUMN_START_DATE = "start_date"
        private const val COLUMN_END_DATE = "end_date"
        private const val COLUMN_READ = "is_read"
        private const val COLUMN_DELETED = "is_deleted"
        private const val COLUMN_DIRTY = "is_dirty"
        private const val COLUMN_MESSAGE = "message"
        // The single placeholder is bound to now(), so a row ending at exactly now still counts as
        // not expired.
        private const val NOT_EXPIRED = "($COLUMN_END_DATE IS NULL OR $COLUMN_END_DATE >= ?)"
        private const val CHUNK_SIZE = 900
        private val MESSAGE_COLUMNS = arrayOf(COLUMN_MESSAGE, COLUMN_READ, COLUMN_DELETED, COLUMN_DIRTY)

        fun initTable(db: SQLiteDatabase) {
            // The primary key spans id and user, and user defaults to an empty string so it is
            // never NULL in the key.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE ($COLUMN_ID TEXT NOT NULL, $COLUMN_USER TEXT NOT NULL DEFAULT '', $COLUMN_HASH TEXT, " +
                    "$COLUMN_START_DATE INTEGER, $COLUMN_END_DATE INTEGER, $COLUMN_READ INTEGER NOT NULL DEFAULT 0, " +
                    "$COLUMN_DELETED INTEGER NOT NULL DEFAULT 0, $COLUMN_DIRTY INTEGER NOT NULL DEFAULT 0, $COLUMN_MESSAGE TEXT NOT NULL, " +
                    "PRIMARY KEY ($COLUMN_ID, $COLUMN_USER))"
            )
        }

        fun dropTable(db: SQLiteDatabase) {
            // IF EXISTS makes the drop harmless on a database that lacks the table.
            db.execSQL("DROP TABLE IF EXISTS $TABLE")
        }
    }
}

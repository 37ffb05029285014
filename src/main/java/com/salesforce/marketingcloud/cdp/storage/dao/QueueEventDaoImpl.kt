/*
 * Stores, reads and prunes queued events in a SQLite table, converting rows through the given
 * encryption manager. Inserts go through the interface's transactional insert, which trims to the
 * 200-row cap, and may then notify a listener when the row count is a multiple of the flush
 * quantity. Reads order by created_date and delete rows that fail conversion. Failed uploads raise
 * a per-row counter, and rows that reach five are removed.
 */
package com.salesforce.marketingcloud.cdp.storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.cdp.encryption.CdpEncryption
import com.salesforce.marketingcloud.cdp.events.Event
import com.salesforce.marketingcloud.cdp.exceptions.QueueEventConversionException
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.storage.db.EventTable
import com.salesforce.marketingcloud.cdp.storage.events.QueueEvent
import java.util.Locale

internal class QueueEventDaoImpl(
    override var db: SQLiteDatabase?,
    private val encryptionManager: CdpEncryption,
    private val eventFlushRate: CdpConfig.EventFlushRate.Quantity
) : QueueEventDao {

    override val tableName = EventTable.name
    override val maxRows = 200
    /**
     * Called from insert when the flush condition holds; while it is null, nothing is notified.
     */
    override var insertTriggerListener: InsertTriggerListener? = null

    override fun insert(queueEvent: QueueEvent): Long {
        CdpLogger.d(TAG) { "Inserting event: $queueEvent" }
        return try {
            val result = insert(queueEvent.toContentValues(encryptionManager))
            // Check event count to trigger an upload once threshold is reached - see EventFlushRate
            if (currentRows % eventFlushRate.quantity == 0L) {
                insertTriggerListener?.onInsertTriggerThresholdReached()
            }
            result
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to insert event: ${e.message}" }
            0L
        }
    }

    /**
     * Returns only rows whose priority equals the consent category's priority; any exception
     * yields an empty list.
     */
    override fun getConsent(): List<QueueEvent> {
        return try {
            cursorToQueueEventList(
                query(
                    selection = "priority=?",
                    selectionArgs = arrayOf(Event.Category.CONSENT.priority.toString()),
                    orderBy = "created_date"
                )
            )
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to get consent events: ${e.message}" }
            emptyList()
        }
    }

    override fun getAll(): List<QueueEvent> {
        return try {
            cursorToQueueEventList(query(orderBy = "created_date"))
        } catch (e: Exception) {
            CdpLogger.d(TAG) { "Unable to get events: ${e.message}" }
            emptyList()
        }
    }

    private fun cursorToQueueEventList(cursor: Cursor?): List<QueueEvent> {
        // query returns null when db is null, which gives an empty list here.
        if (cursor == null) return emptyList()

        val failedIds = mutableListOf<String>()

        // Each step advances the cursor and yields it; when moveToNext fails, the cursor is closed
        // and null ends the sequence, and toList finishes this pass before the deletion below.
        val events = generateSequence { if (cursor.moveToNext()) cursor else null.also { cursor.close() } }
            .mapNotNull {
                try {
                    QueueEvent.fromCursor(it, encryptionManager)
                } catch (e: QueueEventConversionException) {
                    // A row that fails without an event id is left out of the result but stays in
                    // the table.
                    e.eventId?.let { eventId ->
                        failedIds.add(eventId)
                    }
                    null
                }
            }.toList()

        if (failedIds.isNotEmpty()) {
            val failedIdsArray = failedIds.toTypedArray()
            CdpLogger.w(TAG) { "Deleting events that could not be converted: ${failedIdsArray.joinToString()}" }
            deleteById(failedIdsArray)
        }

        return events
    }

    override fun deleteFailed(failCountThreshold: Int): Int {
        return delete("failed_attempts >= ?", arrayOf("$failCountThreshold"))
    }

    override fun deleteById(eventIds: Array<String>): Int {
        // The ids are joined into a quoted IN list, so [a, b] becomes event_id IN ('a','b'), with
        // no bound arguments.
        return delete("event_id IN ('${TextUtils.join("','", eventIds)}')", null)
    }

    override fun incrementFailedCount(ids: Array<String>) {
        try {
            // Only rows still below the limit are raised, so a counter never goes past 5.
            execSql("UPDATE $tableName SET failed_attempts = failed_attempts + 1 WHERE event_id IN ('${TextUtils.join("','", ids)}') AND failed_attempts<$MAX_ALLOWED_FAILURES;")
            // This sweep removes every row at the limit, not only those in ids, so a row raised
            // from 4 to 5 is deleted in the same call.
            delete("failed_attempts>=$MAX_ALLOWED_FAILURES").run {
                if (this > 0) CdpLogger.d(TAG) { "Deleted $this events that reached the failure limit" }
            }
        } catch (e: SQLException) {
            CdpLogger.e(TAG) { "Unable to increment failed count" }
        }
    }

    override fun clearWithRequestId(requestId: String): Int {
        val cv = ContentValues(1)
        cv.putNull("request_id")
        return update(cv, "request_id = ?", arrayOf(requestId))
    }

    override fun clearAllRequestIds(): Int {
        val cv = ContentValues(1)
        cv.putNull("request_id")
        // There is no where clause, so request_id is nulled on every row.
        return update(cv)
    }

    override fun trimTableIfNecessary(rowsToKeep: Int) {
        val currentRows = currentRows
        // At or above the target, it deletes currentRows minus rowsToKeep rows; exactly at the
        // target the LIMIT is 0 and nothing goes.
        if (currentRows >= rowsToKeep) {
            // Delete the rows beyond rowsToKeep, ordered by priority descending, then oldest first
            val pruneQuery = String.format(
                    Locale.US,
                    "%s IN ( SELECT %s FROM %s ORDER BY %s DESC, %s ASC LIMIT %d )",
                    "event_id",
                    "event_id",
                    tableName,
                    "priority",
                    "created_date",
                    currentRows - rowsToKeep
            )
            delete(pruneQuery, null)
        }
    }

    override fun insertOrUpdate(queueEvent: QueueEvent): Long {
        return try {
            /* delete consent and insert given queueEvent,
             we are wrapping it in a transaction so that it will rollback every thing in case of error.
              */
            db?.beginTransaction()
            // Every consent-priority row is removed before the insert, and both steps roll back
            // together if this transaction is not marked successful.
            deleteConsent()
            // This runs the interface's trim-and-insert transaction nested inside this one and may
            // fire the flush trigger.
            val result = insert(queueEvent)
            db?.setTransactionSuccessful()
            result
        } catch (e: Exception) {
            /**
             * Exception during insertion of given queueEvent.
             * return 0 here to show in-valid row id.
             */
            0L
        } finally {
            try {
                // A failure while ending the transaction is only logged, so the result from above
                // is still returned.
                db?.endTransaction()
            } catch (e: Exception) {
                CdpLogger.d(SQLiteDAO.TAG) { "Unable to end transaction: ${e.message}" }
            }
        }
    }

    /**
     * delete all queue events with consent priority
     */
    internal fun deleteConsent(): Int {
        return delete("priority=?", arrayOf(Event.Category.CONSENT.priority.toString()))
    }

    companion object {
        const val TAG = "QueueEventDaoImpl"
        const val MAX_ALLOWED_FAILURES = 5
    }
}

/*
 * Defines the queue-event table operations and overrides the raw row insert so each insert first
 * trims the table to leave room for one row. The trim and the insert share one transaction that
 * commits only if neither throws.
 */
package com.salesforce.marketingcloud.cdp.storage.dao

import android.content.ContentValues
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.storage.events.QueueEvent

/**
 * Implement this interface to apply interactions to the QueueEvent table in the Database.
 */
interface QueueEventDao : SQLiteDAO {
    val maxRows: Int
    var insertTriggerListener: InsertTriggerListener?
    fun insert(queueEvent: QueueEvent): Long
    fun getConsent(): List<QueueEvent>
    fun getAll(): List<QueueEvent>
    fun deleteFailed(failCountThreshold: Int): Int
    fun deleteById(eventIds: Array<String>): Int
    fun incrementFailedCount(ids: Array<String>)
    fun clearWithRequestId(requestId: String): Int
    fun clearAllRequestIds(): Int
    fun trimTableIfNecessary(rowsToKeep: Int)
    fun insertOrUpdate(queueEvent: QueueEvent): Long

    override fun insert(values: ContentValues): Long {
        return try {
            db?.beginTransaction()
            // With maxRows 200 this trims to 199 rows, so 205 rows lose 6 and the table holds at
            // most 200 after the insert.
            trimTableIfNecessary(maxRows - 1)
            val result = super.insert(values)
            db?.setTransactionSuccessful()
            result
        } catch (e: Exception) {
            CdpLogger.e("QueueEventDao") { "Unable to insert values: ${e.message}" }
            0L
        } finally {
            db?.endTransaction()
        }
    }
}

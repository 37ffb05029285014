package com.salesforce.marketingcloud.mobileappmessaging.storage.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.salesforce.marketingcloud.mobileappmessaging.analytics.EngagementItem
import com.salesforce.marketingcloud.mobileappmessaging.storage.EngagementItemStorage
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.toJsonString
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.toMap
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.time.Duration.Companion.days
import org.json.JSONObject

/**
 * Database storage implementation for engagement items.
 *
 * This class manages the SQLite storage of engagement events with encrypted payloads,
 * providing CRUD operations and automatic cleanup (14-day expiration).
 *
 * @param database The SQLite database instance to use for storage
 * @param encryptionManager Encryption manager for payload encryption/decryption
 */
class EngagementItemDbStorage(
    database: SQLiteDatabase,
    private val encryptionManager: EncryptionManager
) : MAMDbStorage(database), EngagementItemStorage {

    private fun createEnhancedPayload(engagementItem: EngagementItem): Map<String, Any?>? {
        return engagementItem.payload
    }

    private fun putValues(engagementItem: EngagementItem): ContentValues {
        val values = ContentValues()
        // Payload is encrypted before database insertion.
        values.put("payload", engagementItem.payload.toJsonString()?.let { jsonString ->
            encryptionManager.encrypt(jsonString)
        })
        // A null category is stored as NULL.
        values.put("category", engagementItem.category?.name)
        values.put("event_type", engagementItem.eventType.name)
        values.put("user_identifier", engagementItem.userIdentifier)
        values.put("timestamp", engagementItem.timeStamp)
        values.put("status", engagementItem.status)
        // Every insert starts retry_count at 0. cursorToEngagementItems never reads it back.
        values.put("retry_count", 0)
        return values
    }

    /**
     * Add a new engagement item to the storage.
     *
     * @param engagementItem The item to add
     */
    override fun add(engagementItem: EngagementItem) {
        try {
            insert(putValues(engagementItem))
            SdkLogger.MAM.d("EngagementItemDbStorage") { "Added item: $engagementItem" }
        } catch (e: Exception) {
            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to add item: ${e.message}" }
            // Rethrown so the caller sees the failed insert.
            throw e
        }
    }

    /**
     * Delete all items from storage.
     *
     * @return The number of items deleted
     */
    override fun deleteAll(): Int {
        try {
            val deletedItem = delete()
            SdkLogger.MAM.d("EngagementItemDbStorage") { "Deleted all $deletedItem engagement items" }
            return deletedItem
        } catch (e: Exception) {
            SdkLogger.MAM.e("EngagementItemDbStorage", e) { "Failed to delete all engagement items: ${e.message}" }
            // Rethrown so the caller sees the failure rather than a zero count.
            throw e
        }
    }

    /**
     * Delete BILLING items by calendar day (UTC).
     * Looks up the UTC days of the provided DB IDs and deletes every BILLING item
     * stored on any of those days.
     *
     * @param ids Array of item IDs to delete
     * @return The number of rows deleted from the database
     */
    override fun deleteBillingItems(ids: Array<String>): Int {
        // IDs are trimmed, and non-numeric or blank entries are dropped. For example, [" 7", "7",
        // "x", ""] becomes [7].
        val validIds = ids
            .mapNotNull { id -> id.trim().takeIf { it.isNotEmpty() }?.toLongOrNull() }
            .distinct()

        // This returns before the database is touched or a transaction is opened.
        if (validIds.isEmpty()) return 0

        val db = getDatabase()
        var totalDeletedCount = 0

        // One transaction covers every chunk. Any exception rolls back deletes from earlier chunks
        // too, and the exception propagates to the caller.
        db.beginTransaction()
        try {
            for (chunk in validIds.chunked(CHUNK_SAFE)) {
                val whereClause = "id IN (${chunk.joinToString(",") { "?" }})"
                val whereArgs = chunk.map { it.toString() }.toTypedArray()
                // timestamp holds milliseconds, and integer division by 1000 gives seconds for
                // unixepoch. For example, 86_399_999 ms maps to 86_399 s on the epoch day, while
                // 86_400_000 ms maps to 86_400 s, the next UTC day.
                val columns = arrayOf("date(timestamp/1000, 'unixepoch', 'utc') AS day")

                // Get distinct UTC dates (YYYY-MM-DD) for these IDs
                val days = mutableListOf<String>()
                query(
                    columns,
                    whereClause,
                    whereArgs,
                    "date(timestamp/1000, 'unixepoch', 'utc')",  // Group by date
                    null,
                    null,
                    null
                ).use { cursor ->
                    val dateIndex = cursor.getColumnIndexOrThrow("day")
                    while (cursor.moveToNext()) {
                        days.add(cursor.getString(dateIndex))
                    }
                }

                // Delete every BILLING item stored on those days
                for (dayChunk in days.chunked(CHUNK_SAFE)) {
                    val daysPlaceholders = dayChunk.joinToString(",") { "?" }
                    val deleteClause = "date(timestamp/1000, 'unixepoch', 'utc') IN ($daysPlaceholders)" +
                        " AND category = ?"

                    // This deletes every BILLING row on the matched days, including rows whose IDs
                    // were not passed. Days are looked up without a category filter, so a
                    // non-BILLING ID still selects its day.
                    totalDeletedCount += db.delete(
                        tableName(),
                        deleteClause,
                        dayChunk.toTypedArray() + Event.Category.BILLING.name
                    )
                }
            }

            // This is reached only when every chunk succeeded. Otherwise endTransaction in the
            // finally block rolls back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return totalDeletedCount
    }

    /**
     * Delete engagement item by IDs from storage.
     *
     * @param ids Array of item IDs to delete
     */
    override fun deleteItems(ids: Array<String>) {
        try {
            // Filter out empty IDs
            val validIds = ids.filter { it.isNotEmpty() }
            // Unlike deleteBillingItems, IDs are not trimmed or parsed. Only empty strings are
            // dropped, and the rest are bound as given.
            if (validIds.isEmpty()) {
                SdkLogger.MAM.w("EngagementItemDbStorage") { "No valid IDs provided for deletion" }
                return
            }

            // Create placeholders for the IN clause
            val placeholders = validIds.joinToString(",") { "?" }
            val whereClause = "id IN ($placeholders)"
            val whereArgs = validIds.toTypedArray()

            val deleteCount = delete(whereClause, whereArgs)
            SdkLogger.MAM.d("EngagementItemDbStorage") { "Deleted $deleteCount engagement items" }

        } catch (e: Exception) {
            SdkLogger.MAM.e("EngagementItemDbStorage", e) { "Failed to delete engagement items: ${e.message}" }
            throw e
        }
    }

    /**
     * Get all items with the specified types.
     *
     * @param types Array of engagement item types to filter by
     * @param batchSize Maximum number of items to return (default 900)
     * @return List of engagement items with the specified types
     */
    override fun getAllItemsByItemType(types: Array<EngagementItem.Type>, batchSize: Int?): List<EngagementItem> {
        if (types.isEmpty()) {
            return emptyList()
        }

        // Read failures are logged and yield an empty list, whereas add and the delete methods
        // rethrow.
        return try {
            val placeholders = types.joinToString(",") { "?" }
            val whereClause = "event_type IN ($placeholders)"
            val whereArgs = types.map { it.name }.toTypedArray()
            // There is no ORDER BY, so which rows fall within the limit is left to SQLite.
            val cursor = query(null, whereClause, whereArgs, null, null, null, (batchSize ?: 900).toString())
            cursorToEngagementItems(cursor, encryptionManager)
        } catch (e: Exception) {
            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to get all items by item type (${types.joinToString()}): ${e.message}" }
            emptyList()
        }
    }

    /**
     * Get items with the specified category.
     *
     * @param category Event category to filter by (e.g., Event.Category.BILLING)
     * @param batchSize Maximum number of items to return (default 900)
     * @return List of engagement items with the specified category
     */
    override fun getItemsByCategory(category: Event.Category, batchSize: Int?): List<EngagementItem> {
        return try {
            val whereClause = "category = ?"
            val whereArgs = arrayOf(category.name)

            val cursor = query(
                null,                                              // columns (all)
                whereClause,
                whereArgs,
                null,                                              // groupBy
                null,                                              // having
                null,       // orderBy
                (batchSize ?: 900).toString()
            )
            cursorToEngagementItems(cursor, encryptionManager)
        } catch (e: Exception) {
            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to get all items by item category (${category.name}): ${e.message}" }
            emptyList()
        }
    }

    /**
     * Get one BILLING event per calendar day (UTC), newest first.
     *
     * Fetches up to five times batchSize BILLING items ordered by timestamp descending
     * and keeps the newest item of each day.
     *
     * @param batchSize Maximum number of items (days) to return (default 900)
     * @return List with one latest event per day for the most recent batchSize days
     */
    override fun getBillingItems(batchSize: Int?): List<EngagementItem> {
        return try {
            val category = Event.Category.BILLING
            val batchSize = batchSize ?: 900
            // For example, the default 900 fetches up to 4500 rows. If those rows span fewer days,
            // fewer than batchSize items are returned.
            val fetchSize: Int = batchSize  * 5 // Fetch 5x batch size to cover enough days after deduping.
            val cursor = query(
                null,
                "category = ?",
                arrayOf(category.name),
                null,
                null,
                "timestamp DESC",
                fetchSize.toString()
            )
            val billingEvents = cursorToEngagementItems(cursor, encryptionManager)
            val utcZone = ZoneId.of("UTC")
            val daysToBillingEvents = mutableMapOf<LocalDate, EngagementItem>()

            // Take the first billable item for each day, discarding the rest. Cap results at batchSize unique items/days.
            for (item in billingEvents) {
                // UTC matches the date(..., 'utc') grouping in deleteBillingItems, so the days
                // seen here are the days that deletion targets.
                val localDate: LocalDate = Instant.ofEpochMilli(item.timeStamp).atZone(utcZone).toLocalDate()
                // Rows arrive newest first, so putIfAbsent keeps the latest item of each UTC day.
                // mutableMapOf keeps insertion order, so values come out newest day first.
                daysToBillingEvents.putIfAbsent(localDate, item)
                // This stops once batchSize distinct days are collected. Older rows in the fetch
                // are ignored.
                if (daysToBillingEvents.size == batchSize) break
            }
            daysToBillingEvents.values.toList()
        } catch (e: Exception) {
            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to get items by category (${Event.Category.BILLING.name}): ${e.message}" }
            emptyList()
        }
    }

    /**
     * Get the count of custom events where event_type=CUSTOM_EVENT AND category=ENGAGEMENT.
     *
     * @return The number of custom event items
     */
    override fun getCustomEventCount(): Int {
        return try {
            // The table name is written out here rather than taken from tableName(), so the two
            // must stay in sync.
            getDatabase().rawQuery(
                "SELECT COUNT(*) FROM engagement_items WHERE event_type = ? AND category = ?",
                arrayOf(EngagementItem.Type.CUSTOM_EVENT.name, Event.Category.ENGAGEMENT.name)
            ).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } catch (e: Exception) {
            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to get custom event count: ${e.message}" }
            0
        }
    }

    override fun tableName(): String {
        return "engagement_items"
    }

    /**
     * A companion object that provides utility functions for the EngagementItemDbStorage class.
     */
    companion object {
        /**
         * Chunk size for IN clauses, kept below SQLite's limit on bound variables.
         */
        private const val CHUNK_SAFE = 900

        private const val CREATE_TABLE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS engagement_items (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, event_type TEXT NOT NULL, " +
                "payload TEXT, timestamp INTEGER NOT NULL, status INTEGER, retry_count INTEGER, user_identifier TEXT)"

        /**
         * Converts a Cursor to a list of EngagementItems and closes the cursor.
         *
         * @param cursor the Cursor to be converted
         * @param encryptionManager the EncryptionManager used for decrypting payload data
         * @return a list of EngagementItems
         */
        fun cursorToEngagementItems(cursor: Cursor, encryptionManager: EncryptionManager?): List<EngagementItem> {
            // use closes the cursor on every path, including the early empty return.
            cursor.use {
                if (cursor.count == 0) {
                    return emptyList()
                }

                val engagementItems: MutableList<EngagementItem> = mutableListOf()

                try {
                    // count > 0 was checked above, so moveToFirst succeeds and the do-while reads
                    // the first row.
                    cursor.moveToFirst()
                    do {
                        try {
                            val idIndex = cursor.getColumnIndexOrThrow("id")
                            val id = cursor.getInt(idIndex)

                            val eventTypeIndex =
                                cursor.getColumnIndexOrThrow("event_type")
                            val eventType = cursor.getString(eventTypeIndex)

                            val categoryIndex =
                                cursor.getColumnIndexOrThrow("category")
                            val categoryString = cursor.getString(categoryIndex)

                            val timeStampIndex =
                                cursor.getColumnIndexOrThrow("timestamp")
                            val timeStamp = cursor.getLong(timeStampIndex)

                            val statusIndex =
                                cursor.getColumnIndexOrThrow("status")
                            val status = cursor.getInt(statusIndex)

                            // Get userIdentifier column (may be null for old records)
                            val userIdentifierIndex = cursor.getColumnIndexOrThrow("user_identifier")
                            val userIdentifier = cursor.getString(userIdentifierIndex)

                            // Get and decrypt payload for each item
                            val payloadIndex =
                                cursor.getColumnIndexOrThrow("payload")
                            var payloadString = cursor.getString(payloadIndex)

                            // Decrypt payload if encryption manager is available and payload exists
                            val payload: Map<String, Any?>? = try {
                                if (payloadString != null) {
                                    if (encryptionManager != null) {
                                        // A null result from decrypt leaves the payload null, and
                                        // the item is still kept.
                                        payloadString = encryptionManager.decrypt(payloadString)
                                    }
                                    if (payloadString != null) {
                                        JSONObject(payloadString).toMap()
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } catch (decryptError: Exception) {
                                // Skip this item if decryption or JSON parsing fails
                                SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to decrypt or parse payload: ${decryptError.message}, skipping item" }
                                // Inside do-while, continue jumps to the moveToNext() condition.
                                // The row is skipped and the loop goes on.
                                continue
                            }

                            // valueOf throws for an unknown stored type. The catch below logs it
                            // and skips only this row.
                            val type = EngagementItem.Type.valueOf(eventType)

                            // A null, empty or unrecognised category reads back as ENGAGEMENT.
                            // Items stored with a null category therefore appear under ENGAGEMENT.
                            val category = if (!categoryString.isNullOrEmpty()) {
                                try {
                                    Event.Category.valueOf(categoryString)
                                } catch (e: Exception) {
                                    Event.Category.ENGAGEMENT
                                }
                            } else {
                                Event.Category.ENGAGEMENT
                            }

                            val item = EngagementItem(
                                id,
                                type,
                                category,
                                timeStamp,
                                status,
                                payload,
                                userIdentifier?.takeIf { it.isNotEmpty() }
                            )

                            engagementItems.add(item)

                        } catch (e: Exception) {
                            SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to parse engagement item from cursor: ${e.message}" }
                        }
                    } while (cursor.moveToNext())

                } catch (e: Exception) {
                    SdkLogger.MAM.w("EngagementItemDbStorage") { "Failed to convert cursor to EngagementItems: ${e.message}" }
                }

                return engagementItems
            }
        }

        /**
         * Drops the table in the given database.
         */
        fun dropTable(db: SQLiteDatabase) {
            SdkLogger.MAM.d("EngagementItemDbStorage") { "Dropping engagement_items table" }
            db.execSQL("DROP TABLE IF EXISTS engagement_items")
        }

        /**
         * Initializes the table in the given database.
         */
        fun initTable(db: SQLiteDatabase) {
            SdkLogger.MAM.d("EngagementItemDbStorage") { "Initializing engagement_items table" }
            db.execSQL(CREATE_TABLE_STATEMENT)
        }

        /**
         * Checks if the table is valid in the given database.
         */
        fun validateTable(db: SQLiteDatabase): Boolean {
            try {
                // Compiling without executing fails if any listed column is missing. Adding a
                // column needs it listed here as well.
                db.compileStatement("SELECT id, category, event_type, payload, timestamp, status, retry_count, user_identifier FROM engagement_items")
                return true
            } catch (e: Exception) {
                SdkLogger.MAM.w("EngagementItemDbStorage") { "Table engagement_items is invalid: ${e.message}" }
                return false
            }
        }
    }

    init {
        // Data older than 14 days is considered stale and removed.
        val cutoff = System.currentTimeMillis() - 14.days.inWholeMilliseconds
        // This runs on every construction, before any other call. The cutoff is in milliseconds
        // like currentTimeMillis: 14 days is 1_209_600_000 ms.
        purge(cutoff, "timestamp")
    }

}

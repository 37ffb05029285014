package com.salesforce.marketingcloud.inappmessagingfeature.storage

import androidx.annotation.IntDef
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import org.json.JSONArray
import org.json.JSONException

/**
 * Storage for in-app messages and their per-message display state
 * (suppression, last display time and display count).
 */
internal interface InAppMessageStorage {

    /**
     * SOURCE retention means this annotation is only a lint check on the return value of
     * addOrUpdate; nothing enforces it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ADDED, UPDATED)
    annotation class InsertResult

    /**
     * Returns ADDED or UPDATED. Callers must handle JSONException.
     */
    @Throws(JSONException::class)
    @InsertResult
    fun addOrUpdate(message: InAppMessage): Int

    fun removeMessagesWhereIdNotIn(ids: Collection<String>, source: String? = null): Int

    fun removeMessagesWhereIdIn(ids: Collection<String>, source: String? = null): Int

    fun getById(id: String): InAppMessage?

    fun resolveMessageToPresent(ids: Collection<String>): InAppMessage?

    fun isSuppressed(messageId: String): Boolean

    fun setSuppressed(messageId: String, suppressed: Boolean)

    fun lastDisplayedAt(messageId: String): Long?

    /** Store lastDisplayedAt for the given message. */
    fun setLastDisplayedAt(messageId: String, timestamp: Long)

    fun incrementDisplayCount(message: InAppMessage)

    /** Raise displayCount to [newDisplayCount] if the stored value is lower. */
    fun storeDisplayCountIfGreater(messageId: String, newDisplayCount: Int)

    // Bulk operations

    fun removeExpiredMessages(cutoffTimeMillis: Long = System.currentTimeMillis()): Int

    fun mediaUrlsForAllMessages(): List<String>

    fun getContentForLogging(): JSONArray

    /**
     * ADDED and UPDATED are the only values allowed by InsertResult, so they must stay distinct.
     */
    companion object {
        const val ADDED = 1
        const val UPDATED = 2
    }
}

/*
 * Declares the contract for storing inbox messages, with most reads and writes scoped by an
 * optional user, plus a lightweight Metadata snapshot of a stored row. InboxStorageManager reads
 * metadataForId before it calls addOrUpdate. This keeps the local read, deleted and dirty flags
 * when a fetch, push or migration brings a message in again.
 */
package com.salesforce.marketingcloud.inboxfeature.storage

import com.salesforce.marketingcloud.inboxmodels.InboxDirtyRow
import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import java.util.Date

internal interface InboxMessageStorage {

    /**
     * user defaults to null, and InboxStorageManager passes null explicitly for pushed and
     * migrated messages.
     */
    fun addOrUpdate(message: InboxMessage, user: String?=null)
    
    fun getAllInboxMessagesForLogging(user: String?): List<InboxMessage>
    
    fun getById(id: String, user: String?): InboxMessage?
    
    fun getMessagesOrderedByStartDateDesc(messageStatus: MessageStatus, user: String?): List<InboxMessage>
    
    fun getMessageCount(messageStatus: MessageStatus, user: String?): Int
    
    fun metadataForId(id: String): Metadata?
    
    fun metadataForId(id: String, user: String?): Metadata?

    fun metadataForDirtyMessages(): List<Metadata>

    fun markMessageDeleted(messageId: String, user: String?): List<InboxMessage>

    fun markMessageRead(messageId: String, user: String?): List<InboxMessage>

    fun markAllActiveMessagesDeleted(user: String?): List<InboxMessage>

    fun markAllActiveMessagesRead(user: String?): List<InboxMessage>

    fun resetDirtyFlagForIds(idsToUpdate: List<InboxDirtyRow>)

    fun isKnownMessage(messageId: String, user: String?): Boolean

    fun replaceAll(messages: List<InboxMessage>)

    fun removeExpiredMessages(): Int

    fun removeDeletedMessages(validIds: List<String>): Int

    fun deleteAllMessages(): Int

    enum class MessageStatus {
        UNREAD,
        READ,
        DELETED,
        NOT_DELETED
    }

    /**
     * InboxStorageManager treats a null hash or a null startDate as incomplete local data and
     * reports the fetched message again.
     */
    class Metadata(val id: String, val hash: String?, val startDate: Date?, val read: Boolean, val deleted: Boolean, val dirty: Boolean)
}

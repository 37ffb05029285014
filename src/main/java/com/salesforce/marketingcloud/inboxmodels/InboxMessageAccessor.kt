/*
 * Lets code in this package set an InboxMessage's read, deleted and dirty flags and read its hash,
 * view count and request id without exposing them publicly.
 */
package com.salesforce.marketingcloud.inboxmodels

/**
 * Exposes the internal state of [InboxMessage] for reading and updating read/deleted/dirty flags.
 */
internal class InboxMessageAccessor {
    companion object {

        @JvmStatic fun setRead(message: InboxMessage, read: Boolean) { message.read = read }
        @JvmStatic fun setDeleted(message: InboxMessage, deleted: Boolean) { message.deleted = deleted }
        @JvmStatic fun setDirty(message: InboxMessage, dirty: Boolean) { message.dirty = dirty }

        @JvmStatic fun messageHash(message: InboxMessage): String? = message.messageHash
        @JvmStatic fun viewCount(message: InboxMessage): Int = message.viewCount
        @JvmStatic fun requestId(message: InboxMessage): String = message.requestId
    }
}

package com.salesforce.marketingcloud.internal.inbox

import kotlin.jvm.JvmStatic

/**
 * Detects whether an incoming push message is an MC Inbox message.
 */
internal object InboxPushMessageDetector {

    /** Returns `true` if the inbox message-type key is present and equals the inbox type. */
    @JvmStatic
    fun isInboxPushMessage(payload: Map<String, String>): Boolean =
        isInboxPushMessage(payload[InboxPushConstants.KEY_MESSAGE_TYPE])

    /** Returns `true` only if [messageType] is non-null and equals the inbox message type. */
    @JvmStatic
    fun isInboxPushMessage(messageType: String?): Boolean =
        InboxPushConstants.INBOX_MESSAGE_TYPE == messageType
}

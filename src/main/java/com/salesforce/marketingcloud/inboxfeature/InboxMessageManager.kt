package com.salesforce.marketingcloud.inboxfeature

import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessageInteraction
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/** The app's view of the marketing inbox: its messages, their read/deleted state and refreshes. */
interface InboxMessageManager {
    val isInboxEnabled: Boolean
    val messages: List<InboxMessage>
    val messageCount: Int
    val unreadMessages: List<InboxMessage>
    val unreadMessageCount: Int
    val readMessages: List<InboxMessage>
    val readMessageCount: Int
    val deletedMessages: List<InboxMessage>
    val deletedMessageCount: Int

    fun disableInbox()
    fun enableInbox()
    fun registerInboxResponseListener(listener: InboxResponseListener)
    fun unregisterInboxResponseListener(listener: InboxResponseListener)
    fun refreshInbox(listener: InboxRefreshListener?)
    fun unregisterInboxRefreshListener(listener: InboxRefreshListener)
    fun markAllMessagesDeleted()
    fun markAllMessagesRead()
    fun setMessageRead(message: InboxMessage)
    fun setMessageRead(messageId: String)
    fun deleteMessage(message: InboxMessage)
    fun deleteMessage(messageId: String)
    fun trackMessageOpenEvent(message: InboxMessage)
    fun trackMessageInteractionEvent(message: InboxMessage, interaction: InboxMessageInteraction)

    /** Told each time the stored messages change, with the source whose fetch changed them. */
    fun interface InboxResponseListener {
        fun onInboxMessagesChanged(messages: List<InboxMessage>, source: Event.Producer)
    }

    /** Told once when a requested refresh completes. */
    fun interface InboxRefreshListener {
        fun onRefreshComplete(successful: Boolean, source: Event.Producer)
    }
}

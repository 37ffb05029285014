// Stand-in for io.getstream:stream-chat-android-client events (not served): the events the in-memory ChatClient sends to its subscribers.
package io.getstream.chat.android.client.events

import io.getstream.chat.android.models.Message
import java.util.Date

sealed class ChatEvent {
    abstract val type: String
    abstract val createdAt: Date
}

/** An event about one channel. */
sealed class CidEvent : ChatEvent() {
    abstract val cid: String
    abstract val channelType: String
    abstract val channelId: String
}

data class ChannelVisibleEvent(
    override val type: String,
    override val createdAt: Date,
    override val cid: String,
    override val channelType: String,
    override val channelId: String,
) : CidEvent()

data class ChannelHiddenEvent(
    override val type: String,
    override val createdAt: Date,
    override val cid: String,
    override val channelType: String,
    override val channelId: String,
    val clearHistory: Boolean,
) : CidEvent()

/**
 * This event has no user, watcher count or unread-channel count, while the Stream event carries
 * all three.
 */
data class NewMessageEvent(
    override val type: String,
    override val createdAt: Date,
    override val cid: String,
    override val channelType: String,
    override val channelId: String,
    val message: Message,
    val totalUnreadCount: Int,
) : CidEvent()

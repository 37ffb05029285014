// Stand-in for io.getstream:stream-chat-android-client's channel extensions (not served).
package io.getstream.chat.android.client.extensions

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** The unread messages of [currentUserId] in this channel. */
fun Channel.currentUserUnreadCount(currentUserId: String?): Int =
    read.firstOrNull { it.user.id == currentUserId }?.unreadMessages ?: unreadCount

/** The reads of the other members that reached [message]. */
fun Channel.deliveredReadsOf(message: Message): List<ChannelUserRead> {
    val sentAt = message.createdAt ?: message.createdLocallyAt ?: return emptyList()
    return read.filter { it.user.id != message.user.id && !it.lastRead.before(sentAt) }
}

fun Channel.isPinned(): Boolean = membership?.pinnedAt != null

fun Channel.isArchive(): Boolean = membership?.archivedAt != null

fun Channel.isMutedFor(user: User): Boolean = user.channelMutes.any { it.channel?.cid == cid }

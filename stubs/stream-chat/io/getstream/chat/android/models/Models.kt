// Stand-in for the chat models of io.getstream:stream-chat-android-core (not served): only the members the app's code and the served compose screens read.
package io.getstream.chat.android.models

import java.util.Date

data class User(
    val id: String = "",
    val name: String = "",
    val totalUnreadCount: Int = 0,
    val extraData: Map<String, Any> = emptyMap(),
    val image: String = "",
    val language: String = "",
    val online: Boolean = false,
    val mutes: List<Mute> = emptyList(),
    val channelMutes: List<ChannelMute> = emptyList(),
    val blockedUserIds: List<String> = emptyList(),
)

/** A channel member; as a channel's membership it also holds when the connected user pinned or archived it. */
data class Member(
    val user: User = User(),
    val pinnedAt: Date? = null,
    val archivedAt: Date? = null,
) {
    val userId: String
        get() = user.id
}

data class Attachment(
    val type: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
    val name: String? = null,
    val title: String? = null,
    val titleLink: String? = null,
    val ogUrl: String? = null,
    val fallback: String? = null,
)

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val attachments: List<Attachment> = emptyList(),
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
    val type: String = "regular",
    val createdLocallyAt: Date? = null,
    val deletedAt: Date? = null,
    val shadowed: Boolean = false,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val i18n: Map<String, String> = emptyMap(),
    val channelInfo: ChannelInfo? = null,
    val poll: Poll? = null,
    val sharedLocation: Location? = null,
) {
    /** The text translated into [language], or "" when there is none. */
    fun getTranslation(language: String): String = i18n["${language}_text"].orEmpty()
}

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val members: List<Member> = emptyList(),
    val messages: List<Message> = emptyList(),
    val hidden: Boolean? = null,
    val unreadCount: Int = 0,
    val createdAt: Date? = null,
    val lastMessageAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
    val image: String = "",
    val config: Config = Config(),
    val ownCapabilities: Set<String> = emptySet(),
    val read: List<ChannelUserRead> = emptyList(),
    val membership: Member? = null,
    val cachedLatestMessages: List<Message> = emptyList(),
    val pendingMessages: List<PendingMessage> = emptyList(),
    val isInsideSearch: Boolean = false,
) {
    val memberCount: Int
        get() = members.size

    /** The channel's full id, "type:id". */
    val cid: String
        get() = if (type.isEmpty() || id.isEmpty()) "" else "$type:$id"
}

/** How far [user] has read a channel. */
data class ChannelUserRead(
    val user: User,
    val lastRead: Date,
    val unreadMessages: Int,
)

/** The features a channel has on. */
data class Config(
    val readEventsEnabled: Boolean = true,
    val deliveryEventsEnabled: Boolean = false,
)

enum class SyncStatus { COMPLETED, SYNC_NEEDED, IN_PROGRESS, AWAITING_ATTACHMENTS, FAILED_PERMANENTLY }

data class ChannelInfo(val cid: String? = null, val name: String? = null, val memberCount: Int = 0)

data class DraftMessage(val text: String = "", val command: String? = null, val args: String? = null)

data class Mute(val user: User?, val target: User?, val createdAt: Date, val updatedAt: Date?, val expires: Date?)

data class ChannelMute(val user: User?, val channel: Channel?, val createdAt: Date, val updatedAt: Date?, val expires: Date?)

data class PendingMessage(val message: Message)

data class Poll(val id: String = "", val name: String = "", val closed: Boolean = false)

data class Location(val endAt: Date? = null)

data class TypingEvent(val channelId: String, val users: List<User>)

data class SearchMessagesResult(val messages: List<Message> = emptyList(), val next: String? = null)

/** One group of a grouped channel query. */
data class GroupedChannelsGroupQuery(val limit: Int?, val groupKey: String?, val next: String? = null)

/** How a message's reactions are ordered. */
interface ReactionSorting

data object ReactionSortingByFirstReactionAt : ReactionSorting

/** A push device registered for the connected user. */
data class Device(
    val token: String,
    val pushProvider: PushProvider,
    val providerName: String? = null,
)

enum class PushProvider(val key: String) {
    FIREBASE("firebase"),
}

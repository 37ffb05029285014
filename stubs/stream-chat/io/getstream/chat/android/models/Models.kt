// Stand-in for the chat models of io.getstream:stream-chat-android-core (not served): only the members the app's code and the served compose screens read.
package io.getstream.chat.android.models

import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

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
    val parentId: String? = null,
    val replyCount: Int = 0,
    val updatedAt: Date? = null,
    val showInChannel: Boolean = false,
    val replyTo: Message? = null,
    val pinned: Boolean = false,
    val pinExpires: Date? = null,
    val pinnedBy: User? = null,
    val threadParticipants: List<User> = emptyList(),
    val messageTextUpdatedAt: Date? = null,
    val mentionedUsers: List<User> = emptyList(),
    val reactionGroups: Map<String, ReactionGroup> = emptyMap(),
    val latestReactions: List<Reaction> = emptyList(),
    val ownReactions: List<Reaction> = emptyList(),
    val reminder: MessageReminderInfo? = null,
    val mentionedHere: Boolean = false,
    val mentionedChannel: Boolean = false,
    val mentionedRoles: List<String> = emptyList(),
    val mentionedGroups: List<String> = emptyList(),
) {
    /**
     * The constructor with every field that the compose screens call with their defaults (a bit set in [mask0] or
     * [mask1] takes the default for that position); the fields this stand-in doesn't keep are dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: String?, cid: String?, text: String?, html: String?, parentId: String?, command: String?,
        attachments: List<Attachment>?, mentionedUsersIds: List<String>?, mentionedUsers: List<User>?, replyCount: Int,
        deletedReplyCount: Int, reactionCounts: Map<String, Int>?, reactionScores: Map<String, Int>?,
        reactionGroups: Map<String, ReactionGroup>?, syncStatus: SyncStatus?, type: String?, latestReactions: List<Reaction>?,
        ownReactions: List<Reaction>?, createdAt: Date?, updatedAt: Date?, deletedAt: Date?, updatedLocallyAt: Date?,
        createdLocallyAt: Date?, user: User?, extraData: Map<String, Any>?, silent: Boolean, shadowed: Boolean,
        i18n: Map<String, String>?, showInChannel: Boolean, channelInfo: ChannelInfo?, replyTo: Message?, replyMessageId: String?,
        pinned: Boolean, pinnedAt: Date?, pinExpires: Date?, pinnedBy: User?, threadParticipants: List<User>?,
        skipPushNotification: Boolean, skipEnrichUrl: Boolean, moderationDetails: MessageModerationDetails?,
        moderation: Moderation?, messageTextUpdatedAt: Date?, poll: Poll?, restrictedVisibility: List<String>?,
        reminder: MessageReminderInfo?, sharedLocation: Location?, channelRole: String?, member: MemberInfo?,
        mentionedHere: Boolean, mentionedChannel: Boolean, deletedForMe: Boolean, mentionedRoles: List<String>?,
        mentionedGroups: List<String>?, mask0: Int, mask1: Int, marker: DefaultConstructorMarker?,
    ) : this(
        id = Defaults(mask0, mask1).pick(0, id) ?: "",
        cid = Defaults(mask0, mask1).pick(1, cid) ?: "",
        text = Defaults(mask0, mask1).pick(2, text) ?: "",
        user = Defaults(mask0, mask1).pick(23, user) ?: User(),
        attachments = Defaults(mask0, mask1).pick(6, attachments) ?: emptyList(),
        createdAt = Defaults(mask0, mask1).pick(18, createdAt),
        extraData = Defaults(mask0, mask1).pick(24, extraData) ?: emptyMap(),
        type = Defaults(mask0, mask1).pick(15, type) ?: "regular",
        createdLocallyAt = Defaults(mask0, mask1).pick(22, createdLocallyAt),
        deletedAt = Defaults(mask0, mask1).pick(20, deletedAt),
        shadowed = Defaults(mask0, mask1).pick(26, shadowed) ?: false,
        syncStatus = Defaults(mask0, mask1).pick(14, syncStatus) ?: SyncStatus.COMPLETED,
        i18n = Defaults(mask0, mask1).pick(27, i18n) ?: emptyMap(),
        channelInfo = Defaults(mask0, mask1).pick(29, channelInfo),
        poll = Defaults(mask0, mask1).pick(42, poll),
        sharedLocation = Defaults(mask0, mask1).pick(45, sharedLocation),
        parentId = Defaults(mask0, mask1).pick(4, parentId),
        replyCount = Defaults(mask0, mask1).pick(9, replyCount) ?: 0,
        updatedAt = Defaults(mask0, mask1).pick(19, updatedAt),
        showInChannel = Defaults(mask0, mask1).pick(28, showInChannel) ?: false,
        replyTo = Defaults(mask0, mask1).pick(30, replyTo),
        pinned = Defaults(mask0, mask1).pick(32, pinned) ?: false,
        pinExpires = Defaults(mask0, mask1).pick(34, pinExpires),
        pinnedBy = Defaults(mask0, mask1).pick(35, pinnedBy),
        threadParticipants = Defaults(mask0, mask1).pick(36, threadParticipants) ?: emptyList(),
        messageTextUpdatedAt = Defaults(mask0, mask1).pick(41, messageTextUpdatedAt),
        mentionedUsers = Defaults(mask0, mask1).pick(8, mentionedUsers) ?: emptyList(),
        reactionGroups = Defaults(mask0, mask1).pick(13, reactionGroups) ?: emptyMap(),
        latestReactions = Defaults(mask0, mask1).pick(16, latestReactions) ?: emptyList(),
        ownReactions = Defaults(mask0, mask1).pick(17, ownReactions) ?: emptyList(),
        reminder = Defaults(mask0, mask1).pick(44, reminder),
        mentionedHere = Defaults(mask0, mask1).pick(48, mentionedHere) ?: false,
        mentionedChannel = Defaults(mask0, mask1).pick(49, mentionedChannel) ?: false,
        mentionedRoles = Defaults(mask0, mask1).pick(51, mentionedRoles) ?: emptyList(),
        mentionedGroups = Defaults(mask0, mask1).pick(52, mentionedGroups) ?: emptyList(),
    )

    /** The text translated into [language], or "" when there is none. */
    fun getTranslation(language: String): String = i18n["${language}_text"].orEmpty()

    companion object {
        /** The copy that the compose screens call with every field (see [Defaults]); the fields this stand-in doesn't keep are dropped. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER", "FunctionName")
        fun `copy$default`(
            self: Message, id: String?, cid: String?, text: String?, html: String?, parentId: String?, command: String?,
            attachments: List<Attachment>?, mentionedUsersIds: List<String>?, mentionedUsers: List<User>?, replyCount: Int,
            deletedReplyCount: Int, reactionCounts: Map<String, Int>?, reactionScores: Map<String, Int>?,
            reactionGroups: Map<String, ReactionGroup>?, syncStatus: SyncStatus?, type: String?, latestReactions: List<Reaction>?,
            ownReactions: List<Reaction>?, createdAt: Date?, updatedAt: Date?, deletedAt: Date?, updatedLocallyAt: Date?,
            createdLocallyAt: Date?, user: User?, extraData: Map<String, Any>?, silent: Boolean, shadowed: Boolean,
            i18n: Map<String, String>?, showInChannel: Boolean, channelInfo: ChannelInfo?, replyTo: Message?, replyMessageId: String?,
            pinned: Boolean, pinnedAt: Date?, pinExpires: Date?, pinnedBy: User?, threadParticipants: List<User>?,
            skipPushNotification: Boolean, skipEnrichUrl: Boolean, moderationDetails: MessageModerationDetails?,
            moderation: Moderation?, messageTextUpdatedAt: Date?, poll: Poll?, restrictedVisibility: List<String>?,
            reminder: MessageReminderInfo?, sharedLocation: Location?, channelRole: String?, member: MemberInfo?,
            mentionedHere: Boolean, mentionedChannel: Boolean, deletedForMe: Boolean, mentionedRoles: List<String>?,
            mentionedGroups: List<String>?, mask0: Int, mask1: Int, marker: Any?,
        ): Message {
            val d = Defaults(mask0, mask1)
            return self.copy(
                id = d.or(0, id, self.id)!!,
                cid = d.or(1, cid, self.cid)!!,
                text = d.or(2, text, self.text)!!,
                parentId = d.or(4, parentId, self.parentId),
                attachments = d.or(6, attachments, self.attachments)!!,
                mentionedUsers = d.or(8, mentionedUsers, self.mentionedUsers)!!,
                replyCount = d.or(9, replyCount, self.replyCount),
                reactionGroups = d.or(13, reactionGroups, self.reactionGroups)!!,
                syncStatus = d.or(14, syncStatus, self.syncStatus)!!,
                type = d.or(15, type, self.type)!!,
                latestReactions = d.or(16, latestReactions, self.latestReactions)!!,
                ownReactions = d.or(17, ownReactions, self.ownReactions)!!,
                createdAt = d.or(18, createdAt, self.createdAt),
                updatedAt = d.or(19, updatedAt, self.updatedAt),
                deletedAt = d.or(20, deletedAt, self.deletedAt),
                createdLocallyAt = d.or(22, createdLocallyAt, self.createdLocallyAt),
                user = d.or(23, user, self.user)!!,
                extraData = d.or(24, extraData, self.extraData)!!,
                shadowed = d.or(26, shadowed, self.shadowed),
                i18n = d.or(27, i18n, self.i18n)!!,
                showInChannel = d.or(28, showInChannel, self.showInChannel),
                channelInfo = d.or(29, channelInfo, self.channelInfo),
                replyTo = d.or(30, replyTo, self.replyTo),
                pinned = d.or(32, pinned, self.pinned),
                pinExpires = d.or(34, pinExpires, self.pinExpires),
                pinnedBy = d.or(35, pinnedBy, self.pinnedBy),
                threadParticipants = d.or(36, threadParticipants, self.threadParticipants)!!,
                messageTextUpdatedAt = d.or(41, messageTextUpdatedAt, self.messageTextUpdatedAt),
                poll = d.or(42, poll, self.poll),
                reminder = d.or(44, reminder, self.reminder),
                sharedLocation = d.or(45, sharedLocation, self.sharedLocation),
                mentionedHere = d.or(48, mentionedHere, self.mentionedHere),
                mentionedChannel = d.or(49, mentionedChannel, self.mentionedChannel),
                mentionedRoles = d.or(51, mentionedRoles, self.mentionedRoles)!!,
                mentionedGroups = d.or(52, mentionedGroups, self.mentionedGroups)!!,
            )
        }
    }

    /** The language the text was written in, as the translations name it. */
    val originalLanguage: String
        get() = i18n["language"].orEmpty()

    /** A hash of what identifies the message on screen. */
    fun identifierHash(): Long = (id.ifEmpty { cid + createdAt?.time }).hashCode().toLong()
}

/** Which positions of a compose screen's constructor call take their defaults (Kotlin's default-argument masks). */
internal class Defaults(private val mask0: Int, private val mask1: Int) {
    fun <T> pick(position: Int, value: T): T? {
        val mask = if (position < 32) mask0 else mask1
        return if (mask and (1 shl (position % 32)) != 0) null else value
    }

    /** [value], or [current] where the call asks for the default. */
    fun <T> or(position: Int, value: T, current: T): T {
        val mask = if (position < 32) mask0 else mask1
        return if (mask and (1 shl (position % 32)) != 0) current else value
    }
}

/**
 * The full constructor below drops every argument with no field here, such as watcherCount,
 * frozen, deletedAt, team and draftMessage, while the Stream model keeps them. Lists and strings
 * passed as defaults become empty, and null stays null.
 */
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
    /** The constructor with every field that the compose screens call with their defaults (see [Defaults]). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: String?, type: String?, name: String?, image: String?, watcherCount: Int, frozen: Boolean, createdAt: Date?,
        deletedAt: Date?, updatedAt: Date?, syncStatus: SyncStatus?, memberCount: Int, messages: List<Message>?,
        members: List<Member>?, watchers: List<User>?, read: List<ChannelUserRead>?, config: Config?, createdBy: User?,
        unreadCount: Int, team: String?, hidden: Boolean?, hiddenMessagesBefore: Date?, cooldown: Int,
        pinnedMessages: List<Message>?, threads: List<Message>?, ownCapabilities: Set<String>?, membership: Member?,
        cachedLatestMessages: List<Message>?, isInsideSearch: Boolean, draftMessage: DraftMessage?, liveLocations: List<Location>?,
        messageCount: Int?, pushPreference: PushPreference?, pendingMessages: List<PendingMessage>?, lastMessageAt: Date?,
        truncatedAt: Date?, disabled: Boolean, blocked: Boolean?, extraData: Map<String, Any>?,
        mask0: Int, mask1: Int, marker: DefaultConstructorMarker?,
    ) : this(
        id = Defaults(mask0, mask1).pick(0, id) ?: "",
        type = Defaults(mask0, mask1).pick(1, type) ?: "",
        name = Defaults(mask0, mask1).pick(2, name) ?: "",
        image = Defaults(mask0, mask1).pick(3, image) ?: "",
        createdAt = Defaults(mask0, mask1).pick(6, createdAt),
        messages = Defaults(mask0, mask1).pick(11, messages) ?: emptyList(),
        members = Defaults(mask0, mask1).pick(12, members) ?: emptyList(),
        read = Defaults(mask0, mask1).pick(14, read) ?: emptyList(),
        config = Defaults(mask0, mask1).pick(15, config) ?: Config(),
        unreadCount = Defaults(mask0, mask1).pick(17, unreadCount) ?: 0,
        hidden = Defaults(mask0, mask1).pick(19, hidden),
        ownCapabilities = Defaults(mask0, mask1).pick(24, ownCapabilities) ?: emptySet(),
        membership = Defaults(mask0, mask1).pick(25, membership),
        cachedLatestMessages = Defaults(mask0, mask1).pick(26, cachedLatestMessages) ?: emptyList(),
        isInsideSearch = Defaults(mask0, mask1).pick(27, isInsideSearch) ?: false,
        pendingMessages = Defaults(mask0, mask1).pick(32, pendingMessages) ?: emptyList(),
        lastMessageAt = Defaults(mask0, mask1).pick(33, lastMessageAt),
        extraData = Defaults(mask0, mask1).pick(37, extraData) ?: emptyMap(),
    )

    /**
     * The Stream model stores the member count the server reports, but here it is the number of
     * members this channel holds. The memberCount argument of the full constructor is dropped, so
     * a channel loaded with only some of its members reports fewer.
     */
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
    val commands: List<Command> = emptyList(),
    val pollsEnabled: Boolean = false,
)

/** A slash command a channel offers in its composer. */
data class Command(val name: String = "", val description: String = "", val args: String = "", val set: String = "")

/** A link preview the composer shows for a typed URL. */
data class LinkPreview(val originUrl: String = "", val attachment: Attachment = Attachment())

/** A reaction to a message. */
data class Reaction(val messageId: String = "", val type: String = "", val score: Int = 0, val user: User? = null, val userId: String = "")

/** The reactions of one type on a message. */
data class ReactionGroup(val type: String = "", val count: Int = 0, val sumScore: Int = 0)

/** A reminder the user set on a message. */
data class MessageReminderInfo(val remindAt: Date? = null)

/** How moderation treated a message. */
class MessageModerationDetails

/** The moderation result of a message. */
class Moderation

/** The sender's membership shown with a message. */
class MemberInfo

/** The push level the user chose for a channel. */
class PushPreference

/**
 * These constants carry no status number. The Stream enum gives each one a number and lists
 * SYNC_NEEDED first, so ordinals and ordering also differ from it.
 */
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

/**
 * Only Firebase is listed here. The Stream enum also has Huawei, Xiaomi and an unknown provider,
 * so code that names those does not compile against this stub.
 */
enum class PushProvider(val key: String) {
    FIREBASE("firebase"),
}

/** A channel's own fields, as a watched channel's state hands them on. */
data class ChannelData(val id: String, val type: String, val name: String, val image: String, val ownCapabilities: Set<String>) {
    constructor(channel: Channel) : this(channel.id, channel.type, channel.name, channel.image, channel.ownCapabilities)
}

/** The names of what a member may do in a channel. */
object ChannelCapabilities {
    const val SEND_MESSAGE: String = "send-message"
    const val UPLOAD_FILE: String = "upload-file"
    const val SEND_LINKS: String = "send-links"
    const val SEND_TYPING_EVENTS: String = "send-typing-events"
}

/** What a new poll asks; this chat creates none. */
data class CreatePollParams(val name: String)

// Stand-in for io.getstream:stream-chat-android-client's ChatClient (not served): one connected user and the channels and messages of this process, held in memory.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.state.GlobalState
import io.getstream.chat.android.client.api.state.LiveQueryChannelsState
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.events.ChannelHiddenEvent
import io.getstream.chat.android.client.events.ChannelVisibleEvent
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.header.VersionPrefixHeader
import io.getstream.chat.android.client.persistance.repository.RepositoryFacade
import io.getstream.chat.android.client.setup.state.ClientState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelInfo
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.DraftMessage
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Mute
import io.getstream.chat.android.models.SearchMessagesResult
import io.getstream.chat.android.models.TypingEvent
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySorter
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.result.call.CoroutineCall
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Keeps one connected user and all channels, messages, mutes and blocks in maps guarded by a
 * single lock, and answers each call on an IO coroutine scope from those maps instead of from
 * Stream's servers, as the real client does. A user must be connected first, since most calls
 * otherwise fail with "No user is connected". Each call that edits a stored channel or the user's
 * mute and block lists also bumps changes. When unread counts, mutes or blocks may move, it
 * republishes the user so observers read them again.
 */
class ChatClient private constructor(
    val apiKey: String,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()

    /** Every channel by cid, with the ids of the users who hid it and each user's read count. */
    private val channels = LinkedHashMap<String, StoredChannel>()
    private val devices = LinkedHashMap<String, MutableList<Device>>()
    private val listeners = CopyOnWriteArrayList<(ChatEvent) -> Unit>()

    /** What each user muted and blocked, by user id. */
    private val mutes = HashMap<String, List<Mute>>()
    private val channelMutes = HashMap<String, List<ChannelMute>>()
    private val blockedUserIds = HashMap<String, List<String>>()

    /** The channel queries that screens observe; each takes in the pages found for it. */
    internal val liveQueries = CopyOnWriteArrayList<LiveQueryChannelsState>()

    /** Counts the changes to the stored channels, so observers can show them again. */
    internal val changes = MutableStateFlow(0L)

    private val mutableUser = MutableStateFlow<User?>(null)
    private val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)

    val clientState: ClientState = object : ClientState {
        override val user: StateFlow<User?> = mutableUser
        override val connectionState: StateFlow<ConnectionState> = mutableConnectionState
    }

    internal val globalState: GlobalState = object : GlobalState {
        override val muted = mutableUser.map { it?.mutes.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyList())
        override val channelMutes = mutableUser.map { it?.channelMutes.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyList())
        override val blockedUserIds = mutableUser.map { it?.blockedUserIds.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyList())

        // Nobody types or keeps drafts through this client.
        override val typingChannels: StateFlow<Map<String, TypingEvent>> = MutableStateFlow(emptyMap())
        override val channelDraftMessages: StateFlow<Map<String, DraftMessage>> = MutableStateFlow(emptyMap())
    }

    val repositoryFacade = RepositoryFacade(::channelView)

    fun getCurrentUser(): User? = mutableUser.value

    /** A scope for a screen's work that ends with the client's; [block] makes its context from the client's job. */
    fun inheritScope(block: (Job) -> CoroutineContext): CoroutineScope = CoroutineScope(block(scope.coroutineContext[Job]!!))

    /** Connects [user]; a blank token is refused. */
    fun connectUser(user: User, token: String): Call<User> = call {
        // Any non-blank token connects at once and turns the state Connected with no handshake,
        // whereas the real client has Stream's servers check the token over its socket connection.
        if (token.isBlank()) return@call Result.Failure(Error.GenericError("A token is required to connect ${user.id}"))
        mutableUser.value = user
        mutableConnectionState.value = ConnectionState.Connected
        publishUser()
        Result.Success(mutableUser.value ?: user)
    }

    fun disconnect(flushPersistence: Boolean): Call<Unit> = call {
        mutableUser.value = null
        mutableConnectionState.value = ConnectionState.Offline
        // Flushing here drops every stored channel of every user, because this map is the only
        // store, whereas the real client only clears its local offline copy and the server keeps
        // the channels.
        if (flushPersistence) synchronized(lock) { channels.clear() }
        Result.Success(Unit)
    }

    fun addDevice(device: Device): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        synchronized(lock) {
            val userDevices = devices.getOrPut(user.id) { mutableListOf() }
            userDevices.removeAll { it.token == device.token }
            userDevices += device
        }
        Result.Success(Unit)
    }

    fun channel(cid: String): ChannelClient {
        val (type, id) = cid.split(":", limit = 2).let { it.first() to it.getOrElse(1) { "" } }
        return channel(type, id)
    }

    fun channel(channelType: String, channelId: String): ChannelClient = ChannelClient(channelType, channelId, this)

    /** The channels that pass the request's filter for the connected user, sorted and paged. */
    fun queryChannels(request: QueryChannelsRequest): Call<List<Channel>> = call {
        val user = mutableUser.value ?: return@call notConnected()
        val found = synchronized(lock) { channels.values.map { it.viewFor(user.id) } }
            .filter { request.filter.admits(it) }
            .sortedWith(request.querySort.comparator)
            .drop(request.offset)
            .take(request.limit)
        liveQueries.filter { it.isSameQuery(request) }.forEach { it.onPage(request, found) }
        Result.Success(found)
    }

    /** Messages of the user's channels that pass [channelFilter] and [messageFilter]; [next] is the offset of the next page. */
    fun searchMessages(
        channelFilter: FilterObject,
        messageFilter: FilterObject,
        offset: Int? = null,
        limit: Int? = null,
        next: String? = null,
        sort: QuerySorter<Message>? = null,
    ): Call<SearchMessagesResult> = call {
        val user = mutableUser.value ?: return@call notConnected()
        val found = synchronized(lock) { channels.values.map { it.viewFor(user.id) } }
            .filter { channelFilter.admits(it) }
            .flatMap { channel ->
                val info = ChannelInfo(channel.cid, channel.name, channel.memberCount)
                channel.messages.filter { messageFilter.matches(it) }.map { it.copy(channelInfo = info) }
            }
            .let { if (sort != null) it.sortedWith(sort.comparator) else it }
        val start = next?.toIntOrNull() ?: offset ?: 0
        val end = limit?.let { minOf(found.size, start + it) } ?: found.size
        Result.Success(SearchMessagesResult(found.subList(minOf(start, end), end), if (end < found.size) end.toString() else null))
    }

    /** Grouped queries list server-defined groups, which this in-memory client doesn't have. */
    @Suppress("UNUSED_PARAMETER")
    fun queryGroupedChannelsInternal(limit: Int?, groups: Map<String, Any>, watch: Boolean, presence: Boolean): Call<Unit> =
        call { Result.Failure(Error.GenericError("No channel groups are defined")) }

    fun pinChannel(channelType: String, channelId: String): Call<Unit> = updateMembership(channelType, channelId) { pinnedAt[it] = Date() }

    fun unpinChannel(channelType: String, channelId: String): Call<Unit> = updateMembership(channelType, channelId) { pinnedAt -= it }

    fun archiveChannel(channelType: String, channelId: String): Call<Unit> = updateMembership(channelType, channelId) { archivedAt[it] = Date() }

    fun unarchiveChannel(channelType: String, channelId: String): Call<Unit> = updateMembership(channelType, channelId) { archivedAt -= it }

    /**
     * expiration is ignored, so the mute lasts until unmuteChannel is called, whereas the real
     * client sends it to the server, which ends the mute once that time has passed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun muteChannel(channelType: String, channelId: String, expiration: Int? = null): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        val channel = channelView("$channelType:$channelId") ?: return@call noChannel("$channelType:$channelId")
        updateUserLists(user.id) { channelMutes[it] = channelMutes[it].orEmpty().filter { mute -> mute.channel?.cid != channel.cid } + ChannelMute(user, channel, Date(), null, null) }
    }

    fun unmuteChannel(channelType: String, channelId: String): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        updateUserLists(user.id) { channelMutes[it] = channelMutes[it].orEmpty().filter { mute -> mute.channel?.cid != "$channelType:$channelId" } }
    }

    /**
     * timeout is ignored, so the mute lasts until unmuteUser is called, whereas the real client
     * sends it to the server, which lifts the mute once that time has passed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun muteUser(userId: String, timeout: Int? = null): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        updateUserLists(user.id) { mutes[it] = mutes[it].orEmpty().filter { mute -> mute.target?.id != userId } + Mute(user, knownUser(userId), Date(), null, null) }
    }

    fun unmuteUser(userId: String): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        updateUserLists(user.id) { mutes[it] = mutes[it].orEmpty().filter { mute -> mute.target?.id != userId } }
    }

    fun blockUser(userId: String): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        updateUserLists(user.id) { blockedUserIds[it] = blockedUserIds[it].orEmpty() - userId + userId }
    }

    fun unblockUser(userId: String): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        updateUserLists(user.id) { blockedUserIds[it] = blockedUserIds[it].orEmpty() - userId }
    }

    /** The stored channel [cid] as the connected user sees it, null when there is none. */
    internal fun channelView(cid: String): Channel? {
        val user = mutableUser.value ?: return null
        return synchronized(lock) { channels[cid]?.viewFor(user.id) }
    }

    fun subscribe(listener: (ChatEvent) -> Unit): Disposable {
        listeners += listener
        return Disposable { listeners -= listener }
    }

    /** Returns the channel as the connected user sees it, creating it with that user as member. */
    internal fun watchChannel(channelType: String, channelId: String): Result<Channel> {
        val user = mutableUser.value ?: return notConnected()
        if (channelType.isEmpty() || channelId.isEmpty()) return Result.Failure(Error.GenericError("A channel needs a type and an id"))
        val cid = "$channelType:$channelId"
        return synchronized(lock) {
            val stored = channels.getOrPut(cid) {
                StoredChannel(Channel(id = channelId, type = channelType, createdAt = Date()))
            }
            if (stored.channel.members.none { it.user.id == user.id }) {
                stored.channel = stored.channel.copy(members = stored.channel.members + Member(user))
            }
            Result.Success(stored.viewFor(user.id))
        }.also { changed() }
    }

    internal fun deleteChannel(channelType: String, channelId: String): Result<Channel> {
        mutableUser.value ?: return notConnected()
        val cid = "$channelType:$channelId"
        val removed = synchronized(lock) { channels.remove(cid) } ?: return noChannel(cid)
        publishUser()
        changed()
        return Result.Success(removed.channel)
    }

    internal fun removeChannelMembers(channelType: String, channelId: String, memberIds: List<String>): Result<Channel> {
        val user = mutableUser.value ?: return notConnected()
        val cid = "$channelType:$channelId"
        val channel = synchronized(lock) {
            val stored = channels[cid] ?: return noChannel(cid)
            stored.channel = stored.channel.copy(members = stored.channel.members.filterNot { it.user.id in memberIds })
            stored.viewFor(user.id)
        }
        changed()
        return Result.Success(channel)
    }

    internal fun setChannelHidden(channelType: String, channelId: String, hidden: Boolean, clearHistory: Boolean): Result<Unit> {
        val user = mutableUser.value ?: return notConnected()
        val cid = "$channelType:$channelId"
        synchronized(lock) {
            val stored = channels[cid] ?: return noChannel(cid)
            if (hidden) stored.hiddenBy += user.id else stored.hiddenBy -= user.id
            if (hidden && clearHistory) stored.channel = stored.channel.copy(messages = emptyList())
        }
        changed()
        val now = Date()
        send(
            if (hidden) {
                ChannelHiddenEvent("channel.hidden", now, cid, channelType, channelId, clearHistory)
            } else {
                ChannelVisibleEvent("channel.visible", now, cid, channelType, channelId)
            },
        )
        return Result.Success(Unit)
    }

    internal fun addMessage(channelType: String, channelId: String, message: Message): Result<Message> {
        val user = mutableUser.value ?: return notConnected()
        val cid = "$channelType:$channelId"
        val sent = message.copy(
            id = message.id.ifEmpty { UUID.randomUUID().toString() },
            cid = cid,
            user = if (message.user.id.isEmpty()) user else message.user,
            createdAt = message.createdAt ?: Date(),
        )
        synchronized(lock) {
            val stored = channels[cid] ?: return noChannel(cid)
            stored.channel = stored.channel.copy(messages = stored.channel.messages + sent, lastMessageAt = sent.createdAt)
            // A new message shows a channel again to everyone who hid it.
            stored.hiddenBy.clear()
            if (sent.user.id == user.id) stored.readCounts[user.id] = stored.channel.messages.size
        }
        publishUser()
        changed()
        send(NewMessageEvent("message.new", sent.createdAt ?: Date(), cid, channelType, channelId, sent, mutableUser.value?.totalUnreadCount ?: 0))
        return Result.Success(sent)
    }

    internal fun markChannelRead(channelType: String, channelId: String): Result<Unit> {
        val user = mutableUser.value ?: return notConnected()
        synchronized(lock) {
            val stored = channels["$channelType:$channelId"] ?: return Result.Success(Unit)
            stored.readCounts[user.id] = stored.channel.messages.size
        }
        publishUser()
        changed()
        return Result.Success(Unit)
    }

    internal fun <T : Any> call(task: suspend () -> Result<T>): Call<T> = CoroutineCall(scope) { task() }

    private fun updateMembership(channelType: String, channelId: String, update: StoredChannel.(userId: String) -> Unit): Call<Unit> = call {
        val user = mutableUser.value ?: return@call notConnected()
        synchronized(lock) { (channels["$channelType:$channelId"] ?: return@call noChannel("$channelType:$channelId")).update(user.id) }
        changed()
        Result.Success(Unit)
    }

    private fun updateUserLists(userId: String, update: (userId: String) -> Unit): Result<Unit> {
        synchronized(lock) { update(userId) }
        publishUser()
        changed()
        return Result.Success(Unit)
    }

    /** A user that is a member of a stored channel, or one known by id alone. */
    private fun knownUser(userId: String): User = synchronized(lock) {
        channels.values.firstNotNullOfOrNull { stored -> stored.channel.members.firstOrNull { it.user.id == userId }?.user }
    } ?: User(id = userId)

    /** Sends the connected user again with their unread count, mutes and blocks. */
    private fun publishUser() {
        val user = mutableUser.value ?: return
        mutableUser.value = synchronized(lock) {
            user.copy(
                totalUnreadCount = channels.values.sumOf { it.viewFor(user.id).unreadCount },
                mutes = mutes[user.id].orEmpty(),
                channelMutes = channelMutes[user.id].orEmpty(),
                blockedUserIds = blockedUserIds[user.id].orEmpty(),
            )
        }
    }

    private fun changed() {
        changes.update { it + 1 }
    }

    private fun send(event: ChatEvent) {
        listeners.forEach { it(event) }
    }

    private fun <T : Any> notConnected(): Result<T> = Result.Failure(Error.GenericError("No user is connected"))

    private fun <T : Any> noChannel(cid: String): Result<T> = Result.Failure(Error.GenericError("Channel $cid doesn't exist"))

    private class StoredChannel(var channel: Channel) {
        val hiddenBy = mutableSetOf<String>()
        val readCounts = mutableMapOf<String, Int>()
        val pinnedAt = mutableMapOf<String, Date>()
        val archivedAt = mutableMapOf<String, Date>()

        fun viewFor(userId: String): Channel {
            val read = readCounts[userId] ?: 0
            val unread = channel.messages.drop(read).count { it.user.id != userId }
            val member = channel.members.firstOrNull { it.user.id == userId }
            return channel.copy(
                hidden = userId in hiddenBy,
                unreadCount = unread,
                membership = member?.copy(pinnedAt = pinnedAt[userId], archivedAt = archivedAt[userId]),
                ownCapabilities = if (member != null) MEMBER_CAPABILITIES else emptySet(),
                read = channel.members.mapNotNull { reader ->
                    val count = readCounts[reader.user.id] ?: return@mapNotNull null
                    val lastRead = channel.messages.getOrNull(count - 1)?.createdAt ?: return@mapNotNull null
                    ChannelUserRead(reader.user, lastRead, channel.messages.drop(count).count { it.user.id != reader.user.id })
                },
            )
        }
    }

    fun interface Disposable {
        fun dispose()
    }

    class Builder(
        private val apiKey: String,
        @Suppress("UNUSED_PARAMETER") appContext: Context,
    ) {
        fun build(): ChatClient = ChatClient(apiKey).also { instance = it }
    }

    companion object {
        private var instance: ChatClient? = null

        /** What a member may do in a channel of this client. */
        private val MEMBER_CAPABILITIES = setOf("send-message", "read-events", "mute-channel", "leave-channel")

        /** The UI SDK that drives the client. */
        var VERSION_PREFIX_HEADER: VersionPrefixHeader? = null

        @JvmStatic
        fun instance(): ChatClient = instance
            ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")

        @JvmStatic
        val isInitialized: Boolean
            get() = instance != null
    }
}

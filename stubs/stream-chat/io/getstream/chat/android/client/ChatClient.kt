// Stand-in for io.getstream:stream-chat-android-client's ChatClient (not served): one connected user and the channels and messages of this process, held in memory.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.events.ChannelHiddenEvent
import io.getstream.chat.android.client.events.ChannelVisibleEvent
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.setup.state.ClientState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.result.call.CoroutineCall
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatClient private constructor(
    val apiKey: String,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()

    /** Every channel by cid, with the ids of the users who hid it and each user's read count. */
    private val channels = LinkedHashMap<String, StoredChannel>()
    private val devices = LinkedHashMap<String, MutableList<Device>>()
    private val listeners = CopyOnWriteArrayList<(ChatEvent) -> Unit>()

    private val mutableUser = MutableStateFlow<User?>(null)
    private val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)

    val clientState: ClientState = object : ClientState {
        override val user: StateFlow<User?> = mutableUser
        override val connectionState: StateFlow<ConnectionState> = mutableConnectionState
    }

    fun getCurrentUser(): User? = mutableUser.value

    /** Connects [user]; a blank token is refused. */
    fun connectUser(user: User, token: String): Call<User> = call {
        if (token.isBlank()) return@call Result.Failure(Error.GenericError("A token is required to connect ${user.id}"))
        mutableUser.value = user
        mutableConnectionState.value = ConnectionState.Connected
        refreshUnreadCount()
        Result.Success(mutableUser.value ?: user)
    }

    fun disconnect(flushPersistence: Boolean): Call<Unit> = call {
        mutableUser.value = null
        mutableConnectionState.value = ConnectionState.Offline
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
            .filter { request.filter.matches(it) }
            .sortedWith(request.querySort.comparator)
            .drop(request.offset)
            .take(request.limit)
        Result.Success(found)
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
        }
    }

    internal fun setChannelHidden(channelType: String, channelId: String, hidden: Boolean, clearHistory: Boolean): Result<Unit> {
        val user = mutableUser.value ?: return notConnected()
        val cid = "$channelType:$channelId"
        synchronized(lock) {
            val stored = channels[cid] ?: return Result.Failure(Error.GenericError("Channel $cid doesn't exist"))
            if (hidden) stored.hiddenBy += user.id else stored.hiddenBy -= user.id
            if (hidden && clearHistory) stored.channel = stored.channel.copy(messages = emptyList())
        }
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
            val stored = channels[cid] ?: return Result.Failure(Error.GenericError("Channel $cid doesn't exist"))
            stored.channel = stored.channel.copy(messages = stored.channel.messages + sent, lastMessageAt = sent.createdAt)
            // A new message shows a channel again to everyone who hid it.
            stored.hiddenBy.clear()
            if (sent.user.id == user.id) stored.readCounts[user.id] = stored.channel.messages.size
        }
        refreshUnreadCount()
        send(NewMessageEvent("message.new", sent.createdAt ?: Date(), cid, channelType, channelId, sent, mutableUser.value?.totalUnreadCount ?: 0))
        return Result.Success(sent)
    }

    internal fun markChannelRead(channelType: String, channelId: String): Result<Unit> {
        val user = mutableUser.value ?: return notConnected()
        synchronized(lock) {
            val stored = channels["$channelType:$channelId"] ?: return Result.Success(Unit)
            stored.readCounts[user.id] = stored.channel.messages.size
        }
        refreshUnreadCount()
        return Result.Success(Unit)
    }

    internal fun <T : Any> call(task: suspend () -> Result<T>): Call<T> = CoroutineCall(scope) { task() }

    private fun refreshUnreadCount() {
        val user = mutableUser.value ?: return
        val unread = synchronized(lock) { channels.values.sumOf { it.viewFor(user.id).unreadCount } }
        mutableUser.value = user.copy(totalUnreadCount = unread)
    }

    private fun send(event: ChatEvent) {
        listeners.forEach { it(event) }
    }

    private fun <T : Any> notConnected(): Result<T> = Result.Failure(Error.GenericError("No user is connected"))

    private class StoredChannel(var channel: Channel) {
        val hiddenBy = mutableSetOf<String>()
        val readCounts = mutableMapOf<String, Int>()

        fun viewFor(userId: String): Channel {
            val read = readCounts[userId] ?: 0
            val unread = channel.messages.drop(read).count { it.user.id != userId }
            return channel.copy(hidden = userId in hiddenBy, unreadCount = unread)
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

        @JvmStatic
        fun instance(): ChatClient = instance
            ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")

        @JvmStatic
        val isInitialized: Boolean
            get() = instance != null
    }
}

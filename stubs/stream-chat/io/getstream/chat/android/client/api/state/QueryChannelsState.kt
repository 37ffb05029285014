// Stand-in for io.getstream:stream-chat-android-client's channel-list state (not served): a channel query kept up to date from the in-memory ChatClient.
package io.getstream.chat.android.client.api.state

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.event.ChatEventHandlerFactory
import io.getstream.chat.android.client.api.event.EventHandlingResult
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.state.querychannels.GroupedQueryConfig
import io.getstream.chat.android.client.events.CidEvent
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.DraftMessage
import io.getstream.chat.android.models.Mute
import io.getstream.chat.android.models.TypingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

interface QueryChannelsState {
    val channelsStateData: StateFlow<ChannelsStateData>
    val endOfChannels: StateFlow<Boolean>

    /** The request that loads the next page, null before the first page. */
    val nextPageRequest: StateFlow<QueryChannelsRequest?>
    val groupedQueryConfig: StateFlow<GroupedQueryConfig?>
    val nextCursor: StateFlow<String?>
}

sealed class ChannelsStateData {
    data object NoQueryActive : ChannelsStateData()
    data object Loading : ChannelsStateData()
    data object OfflineNoResults : ChannelsStateData()
    data class Result(val channels: List<Channel>) : ChannelsStateData()
}

/** What the connected user has muted, blocked and drafted, and who is typing where. */
interface GlobalState {
    val muted: StateFlow<List<Mute>>
    val channelMutes: StateFlow<List<ChannelMute>>
    val blockedUserIds: StateFlow<List<String>>
    val typingChannels: StateFlow<Map<String, TypingEvent>>
    val channelDraftMessages: StateFlow<Map<String, DraftMessage>>
}

/**
 * The channels of one query, sorted: the first page once a user is connected, further pages as
 * the ChatClient answers the same query, and the changes that the client's events bring, as the
 * [ChatEventHandlerFactory]'s handler decides.
 */
internal class LiveQueryChannelsState(
    private val client: ChatClient,
    private val request: QueryChannelsRequest,
    handlerFactory: ChatEventHandlerFactory,
    scope: CoroutineScope,
) : QueryChannelsState {
    private val channels = MutableStateFlow<Map<String, Channel>?>(null)
    private val handler = handlerFactory.chatEventHandler(
        channels.map { it.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyMap()),
    )

    override val channelsStateData: StateFlow<ChannelsStateData> = channels
        .map { found -> found?.let { ChannelsStateData.Result(it.values.sortedWith(request.querySort.comparator)) } ?: ChannelsStateData.Loading }
        .stateIn(scope, SharingStarted.Eagerly, ChannelsStateData.Loading)
    override val endOfChannels = MutableStateFlow(false)
    override val nextPageRequest = MutableStateFlow<QueryChannelsRequest?>(null)
    override val groupedQueryConfig: StateFlow<GroupedQueryConfig?> = MutableStateFlow(null)
    override val nextCursor: StateFlow<String?> = MutableStateFlow(null)

    init {
        client.liveQueries += this
        val subscription = client.subscribe(::onEvent)
        scope.coroutineContext[Job]?.invokeOnCompletion {
            client.liveQueries -= this
            subscription.dispose()
        }
        scope.launch { client.changes.collect { refresh() } }
        scope.launch {
            client.clientState.user.first { it != null }
            client.queryChannels(request).await()
        }
    }

    fun isSameQuery(other: QueryChannelsRequest): Boolean = other.filter == request.filter && other.querySort == request.querySort

    /** Takes in a page that the client found for this query. */
    fun onPage(page: QueryChannelsRequest, found: List<Channel>) {
        channels.update { (if (page.offset == 0) emptyMap() else it.orEmpty()) + found.associateBy { it.cid } }
        endOfChannels.value = found.size < page.limit
        nextPageRequest.value = page.copy(offset = page.offset + found.size)
    }

    private fun onEvent(event: io.getstream.chat.android.client.events.ChatEvent) {
        if (event !is CidEvent || channels.value == null) return
        when (val result = handler.handleChatEvent(event, request.filter, client.channelView(event.cid))) {
            is EventHandlingResult.Add -> channels.update { it?.plus(result.channel.cid to result.channel) }
            is EventHandlingResult.Remove -> channels.update { it?.minus(result.cid) }
            EventHandlingResult.Skip -> Unit
        }
    }

    /** Shows each listed channel as the client now holds it; a deleted channel leaves the list. */
    private fun refresh() {
        channels.update { listed -> listed?.keys?.mapNotNull { client.channelView(it) }?.associateBy { it.cid } }
    }
}

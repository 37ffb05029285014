// Stand-in for io.getstream:stream-chat-android-client's state extensions (not served): channel-list and global state of the in-memory ChatClient.
@file:JvmName("ChatClientExtensions")

package io.getstream.chat.android.client.api.state

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.event.ChatEventHandlerFactory
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.client.internal.state.plugin.QueryChannelsIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

val ChatClient.globalStateFlow: Flow<GlobalState>
    get() = flowOf(globalState)

/** Runs [request] and keeps its channels up to date while [coroutineScope] is active. */
fun ChatClient.queryChannelsAsState(
    request: QueryChannelsRequest,
    chatEventHandlerFactory: ChatEventHandlerFactory,
    coroutineScope: CoroutineScope,
): StateFlow<QueryChannelsState?> = MutableStateFlow(LiveQueryChannelsState(this, request, chatEventHandlerFactory, coroutineScope))

/** Grouped queries list server-defined groups; this in-memory client defines none, so no state comes. */
@Suppress("UNUSED_PARAMETER")
fun ChatClient.initGroupedQueryChannelsAsState(
    identifier: QueryChannelsIdentifier.Grouped,
    chatEventHandlerFactory: ChatEventHandlerFactory,
    coroutineScope: CoroutineScope,
): StateFlow<QueryChannelsState?> = MutableStateFlow(null)

/** Watches the channel [cid], keeping its state while [coroutineScope] is active. */
@Suppress("UNUSED_PARAMETER")
fun ChatClient.watchChannelAsState(cid: String, messageLimit: Int, coroutineScope: CoroutineScope): StateFlow<ChannelState?> =
    MutableStateFlow(LiveChannelState(this, cid, coroutineScope))

/** As [watchChannelAsState], opened around [messageId]; this client keeps every message, so it loads them all. */
@Suppress("UNUSED_PARAMETER")
fun ChatClient.watchChannelAsState(cid: String, messageLimit: Int, messageId: String?, coroutineScope: CoroutineScope): StateFlow<ChannelState?> =
    watchChannelAsState(cid, messageLimit, coroutineScope)

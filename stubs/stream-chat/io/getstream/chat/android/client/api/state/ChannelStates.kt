// Stand-in for io.getstream:stream-chat-android-client's watched-channel state (not served): follows one channel of the in-memory ChatClient.
package io.getstream.chat.android.client.api.state

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Config
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A thread of replies a screen follows. */
interface ThreadState

/** The channel [cid] of the in-memory client, watched (the user joins it) and followed while [scope] lives. */
internal class LiveChannelState(
    private val client: ChatClient,
    override val cid: String,
    scope: CoroutineScope,
) : ChannelState {
    private val current = MutableStateFlow(client.channelView(cid) ?: Channel(id = cid.substringAfter(":"), type = cid.substringBefore(":")))

    override val messages: StateFlow<List<Message>> =
        current.map { channel -> channel.messages.sortedBy { it.createdAt } }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val channelData: StateFlow<ChannelData> =
        current.map { ChannelData(it) }.stateIn(scope, SharingStarted.Eagerly, ChannelData(current.value))

    override val channelConfig: StateFlow<Config> = current.map { it.config }.stateIn(scope, SharingStarted.Eagerly, current.value.config)

    // Nobody else types through this client.
    override val typing: StateFlow<List<User>> = MutableStateFlow(emptyList())

    init {
        scope.launch {
            client.channel(cid).watch().await()
            client.changes.collect { client.channelView(cid)?.let { current.value = it } }
        }
    }

    override fun toChannel(): Channel = current.value
}

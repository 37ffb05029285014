// Stand-in for io.getstream:stream-chat-android-client's channel state (not served): one watched channel of the in-memory ChatClient.
package io.getstream.chat.android.client.channel.state

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Config
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.StateFlow

/** What a screen watching one channel sees of it, kept up to date. */
interface ChannelState {
    val cid: String

    /** The channel's messages, oldest first. */
    val messages: StateFlow<List<Message>>

    val channelData: StateFlow<ChannelData>

    val channelConfig: StateFlow<Config>

    /** The users typing in the channel now. */
    val typing: StateFlow<List<User>>

    /** The channel as a whole, as the connected user sees it now. */
    fun toChannel(): Channel
}

// Stand-in for io.getstream:stream-chat-android-client's ChannelClient (not served): the calls on one channel of the in-memory ChatClient.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.result.call.Call

class ChannelClient internal constructor(
    val channelType: String,
    val channelId: String,
    private val client: ChatClient,
) {
    val cid: String
        get() = "$channelType:$channelId"

    fun watch(): Call<Channel> = client.call { client.watchChannel(channelType, channelId) }

    fun hide(clearHistory: Boolean = false): Call<Unit> =
        client.call { client.setChannelHidden(channelType, channelId, hidden = true, clearHistory = clearHistory) }

    fun show(): Call<Unit> = client.call { client.setChannelHidden(channelType, channelId, hidden = false, clearHistory = false) }

    fun sendMessage(message: Message): Call<Message> = client.call { client.addMessage(channelType, channelId, message) }

    fun markRead(): Call<Unit> = client.call { client.markChannelRead(channelType, channelId) }

    fun delete(): Call<Channel> = client.call { client.deleteChannel(channelType, channelId) }

    /**
     * In this stub, systemMessage and skipPush are ignored; the Stream client sends them with the
     * request that removes the members.
     */
    @Suppress("UNUSED_PARAMETER")
    fun removeMembers(memberIds: List<String>, systemMessage: Message? = null, skipPush: Boolean? = null): Call<Channel> =
        client.call { client.removeChannelMembers(channelType, channelId, memberIds) }
}

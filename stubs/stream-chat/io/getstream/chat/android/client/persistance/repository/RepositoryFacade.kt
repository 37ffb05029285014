// Stand-in for io.getstream:stream-chat-android-client's offline repository (not served): reads the channels the in-memory ChatClient holds.
package io.getstream.chat.android.client.persistance.repository

import io.getstream.chat.android.models.Channel

class RepositoryFacade internal constructor(private val channelOf: (cid: String) -> Channel?) {
    /** The stored channels among [channelCIDs], as the connected user sees them. */
    suspend fun selectChannels(channelCIDs: List<String>): List<Channel> = channelCIDs.mapNotNull(channelOf)
}

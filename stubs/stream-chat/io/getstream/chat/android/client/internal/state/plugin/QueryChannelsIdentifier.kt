// Stand-in for io.getstream:stream-chat-android-client's query identifiers (not served).
package io.getstream.chat.android.client.internal.state.plugin

sealed class QueryChannelsIdentifier {
    /** One group of a grouped channel query. */
    data class Grouped(val groupKey: String) : QueryChannelsIdentifier()
}

// Stand-in for io.getstream:stream-chat-android-client's grouped query settings (not served).
package io.getstream.chat.android.client.api.state.querychannels

data class GroupedQueryConfig(
    val limit: Int? = null,
    val pageSize: Int? = null,
    val watch: Boolean = true,
    val presence: Boolean = false,
)

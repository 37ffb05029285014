// Stand-in for io.getstream:stream-chat-android-client's SDK header (not served): names the UI SDK that drives the client.
package io.getstream.chat.android.client.header

sealed class VersionPrefixHeader {
    data object Compose : VersionPrefixHeader()
}

// Stand-in for io.getstream:stream-chat-android-core connection state (not served).
package io.getstream.chat.android.models

sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object Connecting : ConnectionState()
    data object Offline : ConnectionState()
}

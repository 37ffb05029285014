// Stand-in for io.getstream:stream-chat-android-client's client state (not served).
package io.getstream.chat.android.client.setup.state

import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.StateFlow

interface ClientState {
    /** The connected user, null while nobody is connected. */
    val user: StateFlow<User?>

    val connectionState: StateFlow<ConnectionState>

    val isOffline: Boolean
        get() = connectionState.value == ConnectionState.Offline

    val isOnline: Boolean
        get() = connectionState.value == ConnectionState.Connected
}

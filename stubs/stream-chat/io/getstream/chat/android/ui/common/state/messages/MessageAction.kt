// Stand-in for io.getstream:stream-chat-android-ui-common's message actions and modes (not served).
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.client.api.state.ThreadState
import io.getstream.chat.android.models.Message

/** What the user asks to do with a message. */
sealed class MessageAction {
    abstract val message: Message
}

/** Whether the screen shows the channel or one thread of it. */
sealed class MessageMode {
    data object Normal : MessageMode()

    data class MessageThread(val parentMessage: Message, val threadState: ThreadState? = null) : MessageMode()
}

/** What the composer holds as typed text. */
data class MessageInput(val text: String = "", val source: Source = Source.Default) {
    enum class Source { Default, External }
}

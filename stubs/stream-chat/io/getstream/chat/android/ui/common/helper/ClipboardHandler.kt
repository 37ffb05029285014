// Stand-in for io.getstream:stream-chat-android-ui-common's clipboard helper (not served).
package io.getstream.chat.android.ui.common.helper

import android.content.ClipData
import android.content.ClipboardManager
import io.getstream.chat.android.models.Message

/** Copies a message's text. */
fun interface ClipboardHandler {
    fun copyMessage(message: Message)
}

@Suppress("UNUSED_PARAMETER")
class ClipboardHandlerImpl(
    private val clipboardManager: ClipboardManager?,
    autoTranslationEnabled: Boolean,
    getCurrentUser: () -> Any?,
) : ClipboardHandler {
    /**
     * Copies the raw text only, ignoring auto-translation; the library copies the user's
     * translation instead.
     */
    override fun copyMessage(message: Message) {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("message", message.text))
    }
}

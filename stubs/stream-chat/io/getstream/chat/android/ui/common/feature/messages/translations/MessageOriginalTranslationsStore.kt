// Stand-in for io.getstream:stream-chat-android-ui-common's translation toggle store (not served).
package io.getstream.chat.android.ui.common.feature.messages.translations

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The messages of a channel whose original text is shown instead of the translation. */
class MessageOriginalTranslationsStore private constructor() {
    private val ids = MutableStateFlow<Set<String>>(emptySet())

    val originalTextMessageIds: StateFlow<Set<String>> = ids

    fun shouldShowOriginalText(messageId: String): Boolean = messageId in ids.value

    fun toggleOriginalText(messageId: String) {
        ids.update { if (messageId in it) it - messageId else it + messageId }
    }

    companion object {
        private val stores = HashMap<String, MessageOriginalTranslationsStore>()

        fun forChannel(cid: String): MessageOriginalTranslationsStore = synchronized(stores) { stores.getOrPut(cid) { MessageOriginalTranslationsStore() } }
    }
}

// Stand-in for io.getstream:stream-chat-android-ui-common's emoji checks (not served).
package io.getstream.chat.android.ui.common.utils

import io.getstream.chat.android.models.Message

/** Tells messages that hold only emoji, which the list shows large. */
object EmojiUtil {
    private fun emojis(text: String): List<String>? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return null
        val found = mutableListOf<String>()
        var i = 0
        while (i < trimmed.length) {
            val cp = trimmed.codePointAt(i)
            val size = Character.charCount(cp)
            when {
                Character.isWhitespace(cp) -> Unit
                cp == 0x200D || cp in 0xFE00..0xFE0F || cp in 0x1F3FB..0x1F3FF -> Unit
                Character.getType(cp) == Character.OTHER_SYMBOL.toInt() || Character.getType(cp) == Character.SURROGATE.toInt() -> found += String(Character.toChars(cp))
                else -> return null
            }
            i += size
        }
        return found
    }

    fun getEmojiCount(message: Message): Int = emojis(message.text)?.size ?: 0

    fun isEmojiOnly(message: Message): Boolean = getEmojiCount(message) > 0

    fun isSingleEmoji(message: Message): Boolean = getEmojiCount(message) == 1
}

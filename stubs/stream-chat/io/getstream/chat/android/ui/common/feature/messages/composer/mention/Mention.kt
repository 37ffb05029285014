// Stand-in for io.getstream:stream-chat-android-ui-common's mentions (not served).
package io.getstream.chat.android.ui.common.feature.messages.composer.mention

/** Someone or something a message mentions. */
interface Mention {
    val display: String
    val type: MentionType
}

/** The kind of a mention. */
data class MentionType(val value: String)

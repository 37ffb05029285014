// Stand-in for io.getstream:stream-chat-android-ui-common's composer state (not served).
package io.getstream.chat.android.ui.common.state.messages.composer

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.LinkPreview
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.feature.messages.composer.mention.Mention
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageMode

/** What the message composer shows. */
data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
    val action: MessageAction? = null,
    val validationErrors: List<ValidationError> = emptyList(),
    val mentionSuggestions: List<User> = emptyList(),
    val commandSuggestions: List<Command> = emptyList(),
    val linkPreview: LinkPreview? = null,
    val coolDownTime: Int = 0,
    val messageMode: MessageMode = MessageMode.Normal,
    val alsoSendToChannel: Boolean = false,
    val ownCapabilities: Set<String> = emptySet(),
    val hasCommands: Boolean = false,
    val currentUser: User? = null,
    val recording: RecordingState = RecordingState.Idle,
    val pollsEnabled: Boolean = false,
    val isLinkPreviewEnabled: Boolean = false,
    val selectedMentions: Set<Mention> = emptySet(),
    val activeCommand: Command? = null,
    val suggestedMentions: List<Mention> = emptyList(),
)

/** The voice recording the composer holds; this stand-in records nothing. */
sealed class RecordingState {
    data object Idle : RecordingState()
}

/** Why the typed message can't be sent. */
sealed class ValidationError {
    data class MessageLengthExceeded(val messageLength: Int, val maxMessageLength: Int) : ValidationError()
    data class AttachmentCountExceeded(val attachmentCount: Int, val maxAttachmentCount: Int) : ValidationError()
}

/** A one-shot message from the composer to its screen. */
sealed class MessageComposerViewEvent

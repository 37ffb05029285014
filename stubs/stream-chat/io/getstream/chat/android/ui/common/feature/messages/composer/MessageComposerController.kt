// Stand-in for io.getstream:stream-chat-android-ui-common's MessageComposerController (not served): typed text and attachments, sent through the in-memory ChatClient.
package io.getstream.chat.android.ui.common.feature.messages.composer

import androidx.lifecycle.SavedStateHandle
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.state.GlobalState
import io.getstream.chat.android.client.api.state.globalStateFlow
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.core.internal.coroutines.DispatcherProvider
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.ui.common.feature.messages.composer.mention.UserLookupHandler
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageInput
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerViewEvent
import io.getstream.chat.android.ui.common.state.messages.composer.ValidationError
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.sdk.chat.audio.recording.StreamMediaRecorder
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The composer of one channel: what is typed and attached, checked, and sent as a message of that channel. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNUSED_PARAMETER", "LongParameterList")
class MessageComposerController(
    private val channelCid: String,
    private val chatClient: ChatClient,
    channelState: StateFlow<ChannelState?>,
    mediaRecorder: StreamMediaRecorder,
    userLookupHandler: UserLookupHandler,
    fileToUri: (File) -> String,
    private val config: Config,
    globalState: Flow<GlobalState> = chatClient.globalStateFlow,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    messageId: String? = null,
) {
    /**
     * This stub ignores mediaRecorder, userLookupHandler, fileToUri, globalState, savedStateHandle
     * and messageId, so it records no voice messages and suggests no mentions, unlike the library
     * controller, which uses the recorder and lookup handler for those.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.Immediate)

    private val input = MutableStateFlow(MessageInput())
    val messageInput: StateFlow<MessageInput> = input

    private val attachments = MutableStateFlow<List<Attachment>>(emptyList())
    private val action = MutableStateFlow<MessageAction?>(null)
    private val messageMode = MutableStateFlow<MessageMode>(MessageMode.Normal)
    private val alsoSendToChannel = MutableStateFlow(false)

    private val ownCapabilities: StateFlow<Set<String>> = channelState
        .flatMapLatest { state -> state?.channelData?.map { it.ownCapabilities } ?: flowOf(emptySet()) }
        .stateIn(scope, SharingStarted.Eagerly, emptySet())

    val state: StateFlow<MessageComposerState> = combine(
        combine(input, attachments, action, messageMode, alsoSendToChannel) { text, files, current, mode, alsoSend ->
            MessageComposerState(
                inputValue = text.text,
                attachments = files,
                action = current,
                validationErrors = validate(text.text, files),
                messageMode = mode,
                alsoSendToChannel = alsoSend,
            )
        },
        ownCapabilities,
        chatClient.clientState.user,
    ) { composed, capabilities, user -> composed.copy(ownCapabilities = capabilities, currentUser = user) }
        .stateIn(scope, SharingStarted.Eagerly, MessageComposerState())

    /**
     * Nothing is ever emitted on events or inputFocusEvents in this stub, unlike the library
     * controller, which reports composer events here.
     */
    val events: SharedFlow<MessageComposerViewEvent> = MutableSharedFlow()

    val inputFocusEvents: SharedFlow<Unit> = MutableSharedFlow()

    private fun validate(text: String, files: List<Attachment>): List<ValidationError> = listOfNotNull(
        ValidationError.MessageLengthExceeded(text.length, config.maxMessageLength).takeIf { text.length > config.maxMessageLength },
        ValidationError.AttachmentCountExceeded(files.size, config.maxAttachmentCount).takeIf { files.size > config.maxAttachmentCount },
    )

    /**
     * Only stores the text here, while the library controller also uses typed input to look up
     * mention and command suggestions.
     */
    fun setMessageInput(value: String) {
        input.value = MessageInput(value)
    }

    fun setMessageMode(messageMode: MessageMode) {
        this.messageMode.value = messageMode
    }

    fun setAlsoSendToChannel(alsoSendToChannel: Boolean) {
        this.alsoSendToChannel.value = alsoSendToChannel
    }

    fun addAttachments(attachments: List<Attachment>) {
        this.attachments.value = (this.attachments.value + attachments).distinct()
    }

    fun removeAttachment(attachment: Attachment) {
        attachments.value = attachments.value - attachment
    }

    fun clearAttachments() {
        attachments.value = emptyList()
    }

    fun performMessageAction(messageAction: MessageAction) {
        action.value = messageAction
    }

    fun dismissMessageActions() {
        action.value = null
    }

    /** A new message of this channel with [message] as text, from the connected user, not yet sent. */
    fun buildNewMessage(message: String, attachments: List<Attachment>): Message = Message(
        cid = channelCid,
        text = message.trim(),
        attachments = attachments,
        user = chatClient.getCurrentUser() ?: io.getstream.chat.android.models.User(),
        parentId = (messageMode.value as? MessageMode.MessageThread)?.parentMessage?.id,
        createdLocallyAt = Date(),
        syncStatus = SyncStatus.IN_PROGRESS,
    )

    /**
     * Sends [message] to the channel (its attachments first made ready by [resolveAttachments]) and empties the composer;
     * [callback] hears the result.
     */
    fun sendMessage(
        message: Message,
        callback: Call.Callback<Message>,
        resolveAttachments: suspend (List<Attachment>) -> List<Attachment>,
    ) {
        clearData()
        scope.launch {
            val ready = message.copy(attachments = resolveAttachments(message.attachments), syncStatus = SyncStatus.COMPLETED)
            val result: Result<Message> = chatClient.channel(channelCid).sendMessage(ready).await()
            callback.onResult(result)
        }
    }

    /** Empties the composer. */
    fun clearData() {
        input.value = MessageInput()
        attachments.value = emptyList()
        action.value = null
    }

    /** No link previews are fetched here. */
    fun cancelLinkPreview() = Unit

    fun onCleared() {
        scope.cancel()
    }

    /** Limits and options of the composer. */
    data class Config(
        val maxAttachmentCount: Int = 30,
        val isLinkPreviewEnabled: Boolean = false,
        val isDraftMessageEnabled: Boolean = false,
        val isMentionsEnabled: Boolean = true,
        val maxMessageLength: Int = 5000,
    ) {
        constructor(maxAttachmentCount: Int, isLinkPreviewEnabled: Boolean, isDraftMessageEnabled: Boolean, isMentionsEnabled: Boolean) :
            this(maxAttachmentCount, isLinkPreviewEnabled, isDraftMessageEnabled, isMentionsEnabled, 5000)
    }
}

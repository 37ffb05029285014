// Stand-in for io.getstream:stream-chat-android-ui-common's MessageListController (not served): the message list of one channel of the in-memory ChatClient.
package io.getstream.chat.android.ui.common.feature.messages.list

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.client.setup.state.ClientState
import io.getstream.chat.android.core.internal.coroutines.DispatcherProvider
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.helper.ClipboardHandler
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListState
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import io.getstream.chat.android.ui.common.state.messages.list.MyOwn
import io.getstream.chat.android.ui.common.state.messages.list.NewMessageState
import io.getstream.chat.android.ui.common.state.messages.list.Other
import io.getstream.chat.android.ui.common.state.messages.poll.PollState
import io.getstream.chat.android.client.utils.message.isSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Turns the watched channel's messages into the rows of a message list, and handles what the list asks for. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNUSED_PARAMETER", "LongParameterList")
class MessageListController(
    private val cid: String,
    private val clipboardHandler: ClipboardHandler,
    threadLoadOrderOlderToNewer: Boolean,
    messageId: String?,
    parentMessageId: String?,
    val messageLimit: Int,
    private val chatClient: ChatClient,
    clientState: ClientState,
    channelState: StateFlow<ChannelState?>,
    enforceUniqueReactions: Boolean,
    messageFooterVisibility: MessageFooterVisibility,
    showSystemMessages: Boolean,
    private var dateSeparatorHandler: DateSeparatorHandler,
    private var threadDateSeparatorHandler: DateSeparatorHandler,
    private var messagePositionHandler: MessagePositionHandler,
    showDateSeparatorInEmptyThread: Boolean,
    showThreadSeparatorInEmptyThread: Boolean,
) {
    /**
     * This stub ignores threadLoadOrderOlderToNewer, messageId, parentMessageId,
     * enforceUniqueReactions and the empty-thread separator flags, while the library controller
     * uses messageId and parentMessageId to focus a message or open a thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.Immediate)

    val user: StateFlow<User?> = clientState.user

    val connectionState: StateFlow<ConnectionState> = clientState.connectionState

    val channel: StateFlow<Channel> = channelState.filterNotNull()
        .flatMapLatest { state -> state.messages.map { state.toChannel() } }
        .stateIn(scope, SharingStarted.Eagerly, Channel())

    val typingUsers: StateFlow<List<User>> = channelState.filterNotNull()
        .flatMapLatest { it.typing }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Nothing here ever changes mode or messageActions, so mode stays Normal and no actions are
     * ever listed, unlike the library controller, which switches modes and tracks message actions.
     */
    val mode: StateFlow<MessageMode> = MutableStateFlow(MessageMode.Normal)

    val pollState: StateFlow<PollState> = MutableStateFlow(PollState())

    val messageActions: StateFlow<Set<MessageAction>> = MutableStateFlow(emptySet())

    private val systemMessagesShown = MutableStateFlow(showSystemMessages)
    val showSystemMessagesState: StateFlow<Boolean> = systemMessagesShown

    private val footerVisibility = MutableStateFlow(messageFooterVisibility)
    val messageFooterVisibilityState: StateFlow<MessageFooterVisibility> = footerVisibility

    /**
     * Event has no subclasses in this stub, so events can never carry anything, unlike the
     * library, which emits concrete list events.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents

    private val newMessageState = MutableStateFlow<NewMessageState?>(null)

    /** The watched channel's messages; null until the channel is watched. */
    private val channelMessages = channelState.flatMapLatest { it?.messages ?: flowOf(null) }

    val messageListState: StateFlow<MessageListState> = combine(
        channelMessages,
        user,
        systemMessagesShown,
        newMessageState,
    ) { messages, currentUser, systemShown, newMessage ->
        if (messages == null) {
            MessageListState(isLoading = true, currentUser = currentUser)
        } else {
            MessageListState(
                messageItems = rows(messages.filter { systemShown || !it.isSystem() }, currentUser),
                endOfNewMessagesReached = true,
                endOfOldMessagesReached = true,
                isLoading = false,
                currentUser = currentUser,
                newMessageState = newMessage,
            )
        }
    }.stateIn(scope, SharingStarted.Eagerly, MessageListState())

    /** Threads aren't opened in this chat: the thread list stays empty. */
    val threadListState: StateFlow<MessageListState> = MutableStateFlow(MessageListState(isLoading = false))

    init {
        // Each message that arrives after the list opened is announced, so the list can follow it.
        var newest: String? = null
        var opened = false
        scope.launch {
            channelMessages.collect { messages ->
                if (messages == null) return@collect
                val last = messages.lastOrNull()
                if (opened && last != null && last.id != newest) {
                    val ts = (last.createdAt ?: last.createdLocallyAt)?.time
                    newMessageState.value = if (last.user.id == user.value?.id) MyOwn(ts) else Other(ts)
                }
                newest = last?.id
                opened = true
            }
        }
    }

    /** The list rows, newest first: each message, with a date separator before the first of each day. */
    private fun rows(messages: List<Message>, currentUser: User?): List<MessageListItemState> {
        val rows = mutableListOf<MessageListItemState>()
        messages.forEachIndexed { index, message ->
            val previous = messages.getOrNull(index - 1)
            val separated = dateSeparatorHandler.shouldAddDateSeparator(previous, message)
            if (separated) (message.createdAt ?: message.createdLocallyAt)?.let { rows += DateSeparatorItemState(it) }
            val position = messagePositionHandler.handleMessagePosition(previous, message, messages.getOrNull(index + 1), separated)
            rows += MessageItemState(
                message = message,
                isMine = message.user.id == currentUser?.id,
                showMessageFooter = when (footerVisibility.value) {
                    MessageFooterVisibility.Always -> true
                    MessageFooterVisibility.Never -> false
                    MessageFooterVisibility.LastInGroup -> position == MessagePosition.BOTTOM || position == MessagePosition.NONE
                },
                currentUser = currentUser,
                groupPosition = position,
                ownCapabilities = channel.value.ownCapabilities,
            )
        }
        return rows.asReversed()
    }

    fun getMessageFromListStateById(messageId: String): Message? =
        messageListState.value.messageItems.filterIsInstance<MessageItemState>().firstOrNull { it.message.id == messageId }?.message

    fun isInThread(): Boolean = false

    fun isStartedForThread(): Boolean = false

    /** Marks the channel read up to what the list shows. */
    fun updateLastSeenMessage(message: Message) {
        chatClient.channel(cid).markRead().enqueue()
    }

    fun clearNewMessageState() {
        newMessageState.value = null
    }

    /** Every message is loaded at once, so there is nothing older or newer to load. */
    fun loadOlderMessages(messageLimit: Int) = Unit

    fun loadNewerMessages(baseMessageId: String, messageLimit: Int) = Unit

    /**
     * Calls back right away, while the library controller first loads the newest messages when the
     * list isn't at its end.
     */
    fun scrollToBottom(messageLimit: Int, scrollToBottom: () -> Unit) = scrollToBottom()

    /**
     * Does nothing because mode never leaves Normal here, while the library controller leaves
     * thread mode.
     */
    fun enterNormalMode() = Unit

    fun setMessageFooterVisibility(messageFooterVisibility: MessageFooterVisibility) {
        footerVisibility.value = messageFooterVisibility
    }

    fun setSystemMessageVisibility(areSystemMessagesVisible: Boolean) {
        systemMessagesShown.value = areSystemMessagesVisible
    }

    fun setDateSeparatorHandler(dateSeparatorHandler: DateSeparatorHandler?) {
        dateSeparatorHandler?.let { this.dateSeparatorHandler = it }
    }

    fun setThreadDateSeparatorHandler(threadDateSeparatorHandler: DateSeparatorHandler?) {
        threadDateSeparatorHandler?.let { this.threadDateSeparatorHandler = it }
    }

    fun setMessagePositionHandler(messagePositionHandler: MessagePositionHandler) {
        this.messagePositionHandler = messagePositionHandler
    }

    /** No voice message plays in this chat. */
    fun pauseAudioRecordingAttachments() = Unit

    fun onCleared() {
        scope.cancel()
    }

    /** How many messages the user hasn't read, and whether the jump button shows. */
    data class UnreadLabel(val unreadCount: Int, val lastReadMessageId: String?, val buttonVisibility: Boolean)

    /** A one-shot message from the list to its screen. */
    sealed class Event

    /**
     * No error subclasses are defined in this stub, unlike the library.
     */
    sealed class ErrorEvent
}

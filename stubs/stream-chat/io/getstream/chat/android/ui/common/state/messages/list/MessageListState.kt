// Stand-in for io.getstream:stream-chat-android-ui-common's message list state (not served).
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.feature.messages.list.MessageListController
import java.util.Date

/** What a message list shows. [messageItems] come newest first. */
data class MessageListState(
    val messageItems: List<MessageListItemState> = emptyList(),
    val endOfNewMessagesReached: Boolean = true,
    val endOfOldMessagesReached: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingNewerMessages: Boolean = false,
    val isLoadingOlderMessages: Boolean = false,
    val currentUser: User? = null,
    val parentMessageId: String? = null,
    val unreadCount: Int = 0,
    val newMessageState: NewMessageState? = null,
    val selectedMessageState: SelectedMessageState? = null,
    val unreadLabel: MessageListController.UnreadLabel? = null,
)

/** One row of the message list. */
sealed class MessageListItemState {
    abstract val id: String
}

/** A row that shows a message. */
sealed class HasMessageListItemState : MessageListItemState() {
    abstract val message: Message
}

data class MessageItemState(
    override val message: Message = Message(),
    val parentMessageId: String? = null,
    val isMine: Boolean = false,
    val isInThread: Boolean = false,
    val showMessageFooter: Boolean = false,
    val currentUser: User? = null,
    val groupPosition: MessagePosition = MessagePosition.NONE,
    val isMessageRead: Boolean = false,
    val isMessageDelivered: Boolean = false,
    val focusState: MessageFocusState? = null,
    val messageReadBy: List<ChannelUserRead> = emptyList(),
    val showOriginalText: Boolean = false,
    val ownCapabilities: Set<String> = emptySet(),
    val isPreviewMode: Boolean = false,
    val readEventsEnabled: Boolean = true,
    val deliveryEventsEnabled: Boolean = false,
) : HasMessageListItemState() {
    override val id: String
        get() = message.id.ifEmpty { "local-${message.createdLocallyAt?.time}" }
}

data class SystemMessageItemState(override val message: Message) : HasMessageListItemState() {
    override val id: String
        get() = message.id
}

data class ModeratedMessageItemState(override val message: Message) : HasMessageListItemState() {
    override val id: String
        get() = message.id
}

data class DateSeparatorItemState(val date: Date) : MessageListItemState() {
    override val id: String
        get() = "date-${date.time}"
}

data class ThreadDateSeparatorItemState(val date: Date, val replyCount: Int) : MessageListItemState() {
    override val id: String
        get() = "thread-date-${date.time}"
}

data class UnreadSeparatorItemState(val unreadCount: Int) : MessageListItemState() {
    override val id: String
        get() = "unread"
}

/** Where a message sits in a group of one user's messages. */
enum class MessagePosition { TOP, MIDDLE, BOTTOM, NONE }

/** Whether a message is being pointed at (after a jump to it). */
sealed class MessageFocusState
data object MessageFocused : MessageFocusState()

/** The newest message that arrived, so the list can follow it. */
sealed class NewMessageState
data class MyOwn(val ts: Long?) : NewMessageState()
data class Other(val ts: Long?) : NewMessageState()

/** The message whose menu or reactions are open. */
sealed class SelectedMessageState {
    abstract val message: Message
    abstract val ownCapabilities: Set<String>
    abstract val channel: Channel
}

/** When a message shows its footer (time, status). */
sealed class MessageFooterVisibility {
    data object Always : MessageFooterVisibility()
    data object Never : MessageFooterVisibility()
    data object LastInGroup : MessageFooterVisibility()
}

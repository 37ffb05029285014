// Stand-in for io.getstream:stream-chat-android-ui-common's poll state (not served): this chat has no polls.
package io.getstream.chat.android.ui.common.state.messages.poll

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll

/** The poll whose dialog is open, if any. */
data class PollState(val selectedPoll: SelectedPoll? = null)

data class SelectedPoll(val poll: Poll, val message: Message, val pollSelectionType: PollSelectionType)

/** Which poll dialog is open. */
sealed class PollSelectionType {
    data object MoreOption : PollSelectionType()
    data object ViewResult : PollSelectionType()
    data object ViewAnswers : PollSelectionType()
}

// Stand-in for io.getstream:stream-chat-android-ui-common's channel actions (not served): the options of a channel in the served channel list.
package io.getstream.chat.android.ui.common.state.channels.actions

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.ui.common.R

/** An option shown for [channel]: its label and icon, what it does, and the popup that confirms it first. */
sealed interface ChannelAction {
    val channel: Channel
    val label: String
    val icon: Int
    val onAction: () -> Unit
    val isDestructive: Boolean
        get() = false
    val confirmationPopup: ConfirmationPopup?
        get() = null
}

data class ConfirmationPopup(val title: String, val message: String, val confirmText: String)

data class ViewInfo(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_info
}

data class LeaveGroup(
    override val channel: Channel,
    override val label: String,
    override val onAction: () -> Unit,
    override val confirmationPopup: ConfirmationPopup?,
) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_leave
    override val isDestructive: Boolean get() = true
}

data class DeleteConversation(
    override val channel: Channel,
    override val label: String,
    override val onAction: () -> Unit,
    override val confirmationPopup: ConfirmationPopup?,
) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_delete
    override val isDestructive: Boolean get() = true
}

data class MuteChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_mute
}

data class UnmuteChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_notification
}

data class MuteUser(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_mute
}

data class UnmuteUser(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_notification
}

data class BlockUser(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_no_sign
    override val isDestructive: Boolean get() = true
}

data class UnblockUser(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_user_check
}

data class PinChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_pin
}

data class UnpinChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_unpin
}

data class ArchiveChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_archive
}

data class UnarchiveChannel(override val channel: Channel, override val label: String, override val onAction: () -> Unit) : ChannelAction {
    override val icon: Int get() = R.drawable.stream_design_ic_archive
}

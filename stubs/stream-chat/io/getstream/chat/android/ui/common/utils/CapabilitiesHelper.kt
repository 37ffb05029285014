// Stand-in for io.getstream:stream-chat-android-ui-common's message option checks (not served).
@file:JvmName("CapabilitiesHelperKt")

package io.getstream.chat.android.ui.common.utils

import io.getstream.chat.android.client.utils.message.isDeleted
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User

// Each check: the option is shown ([visible]), the message allows it, and the channel grants the capability it needs.

private fun Message.isSent(): Boolean = syncStatus == SyncStatus.COMPLETED && !isDeleted()

private fun Message.isFrom(user: User?): Boolean = user != null && this.user.id == user.id

fun canReplyToMessage(visible: Boolean, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && message.isSent() && "quote-message" in ownCapabilities

fun canThreadReplyToMessage(visible: Boolean, isInThread: Boolean, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && !isInThread && message.isSent() && "send-reply" in ownCapabilities

fun canCopyMessage(visible: Boolean, message: Message): Boolean = visible && message.text.isNotBlank() && !message.isDeleted()

fun canEditMessage(visible: Boolean, currentUser: User?, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && message.isSent() && ("update-any-message" in ownCapabilities || message.isFrom(currentUser) && "update-own-message" in ownCapabilities)

fun canDeleteMessage(visible: Boolean, currentUser: User?, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && !message.isDeleted() && ("delete-any-message" in ownCapabilities || message.isFrom(currentUser) && "delete-own-message" in ownCapabilities)

fun canFlagMessage(visible: Boolean, currentUser: User?, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && !message.isFrom(currentUser) && "flag-message" in ownCapabilities

fun canPinMessage(visible: Boolean, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && message.isSent() && "pin-message" in ownCapabilities

fun canMarkAsUnread(visible: Boolean, currentUser: User?, message: Message, ownCapabilities: Set<String>): Boolean =
    visible && !message.isFrom(currentUser) && "read-events" in ownCapabilities

@Suppress("UNUSED_PARAMETER")
fun canMuteUser(visible: Boolean, currentUser: User?, message: Message, channel: Channel?): Boolean = visible && !message.isFrom(currentUser)

fun canBlockUser(visible: Boolean, currentUser: User?, message: Message): Boolean = visible && !message.isFrom(currentUser)

fun canRetryMessage(visible: Boolean, currentUser: User?, message: Message): Boolean =
    visible && message.isFrom(currentUser) && message.syncStatus == SyncStatus.FAILED_PERMANENTLY

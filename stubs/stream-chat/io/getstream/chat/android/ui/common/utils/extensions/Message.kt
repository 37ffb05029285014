// Stand-in for io.getstream:stream-chat-android-ui-common's message extensions (not served).
@file:JvmName("MessageKt")

package io.getstream.chat.android.ui.common.utils.extensions

import io.getstream.chat.android.client.utils.message.isDeleted
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

fun Message.isMine(currentUser: User?): Boolean = currentUser?.id == user.id

/** Whether the footer shows the sent/read status: only for the user's own, not deleted messages. */
fun Message.shouldShowMessageStatusIndicator(): Boolean = !isDeleted() && type == "regular"

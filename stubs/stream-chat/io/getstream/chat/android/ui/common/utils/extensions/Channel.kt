// Stand-in for io.getstream:stream-chat-android-ui-common's channel extensions (not served).
package io.getstream.chat.android.ui.common.utils.extensions

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import io.getstream.chat.android.client.utils.message.isDeleted
import io.getstream.chat.android.client.utils.message.isRegular
import io.getstream.chat.android.client.utils.message.isSystem
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** A channel of exactly [currentUser] and one other member. */
fun Channel.isOneToOne(currentUser: User): Boolean = members.size == 2 && members.any { it.user.id == currentUser.id }

/** The last message to show as the channel's preview. */
@Suppress("UNUSED_PARAMETER")
fun Channel.getPreviewMessage(currentUser: User?): Message? =
    messages.lastOrNull { !it.isDeleted() && !it.shadowed && (it.isRegular() || it.isSystem()) }

/**
 * For a one-to-one channel whether the other member is online; else the member count and how many
 * are online. This client keeps no last-active times, so "last seen" is never shown.
 */
@Suppress("UNUSED_PARAMETER")
fun Channel.getMembersStatusText(
    context: Context,
    currentUser: User?,
    userOnlineStatusEnabled: Boolean = true,
    lastSeenEnabled: Boolean = true,
    @StringRes userOnlineResId: Int,
    @StringRes userLastSeenJustNowResId: Int,
    @StringRes userLastSeenResId: Int,
    @PluralsRes memberCountResId: Int,
    @StringRes memberCountWithOnlineResId: Int,
): String {
    if (currentUser != null && isOneToOne(currentUser)) {
        val other = members.first { it.user.id != currentUser.id }.user
        return if (userOnlineStatusEnabled && other.online) context.getString(userOnlineResId) else ""
    }
    val count = context.resources.getQuantityString(memberCountResId, memberCount, memberCount)
    val online = members.count { it.user.online }
    return if (online > 0) context.getString(memberCountWithOnlineResId, count, online) else count
}

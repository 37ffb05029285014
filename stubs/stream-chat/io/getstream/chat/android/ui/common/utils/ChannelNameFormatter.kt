// Stand-in for io.getstream:stream-chat-android-ui-common's channel names (not served).
package io.getstream.chat.android.ui.common.utils

import android.content.Context
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

fun interface ChannelNameFormatter {
    fun formatChannelName(channel: Channel, currentUser: User?): String

    companion object {
        /**
         * The channel's name, else the names of up to [maxMembers] other members, else the string
         * [fallbackText] (none when 0).
         */
        fun defaultFormatter(context: Context, maxMembers: Int = 5, fallbackText: Int = 0): ChannelNameFormatter =
            ChannelNameFormatter { channel, currentUser ->
                channel.name.ifBlank {
                    channel.members.map { it.user }.filter { it.id != currentUser?.id }
                        .take(maxMembers).joinToString(", ") { it.name.ifBlank { it.id } }
                        .ifEmpty { if (fallbackText != 0) context.getString(fallbackText) else "" }
                }
            }
    }
}

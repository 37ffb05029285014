// Stand-in for io.getstream:stream-chat-android-ui-common's message list grouping (not served).
package io.getstream.chat.android.ui.common.feature.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import java.util.Calendar

/** Whether a date separator goes before [message]. */
fun interface DateSeparatorHandler {
    fun shouldAddDateSeparator(previousMessage: Message?, message: Message): Boolean

    companion object {
        /** A separator before the first message and wherever the day changes. */
        val defaultDateSeparatorHandler: DateSeparatorHandler = DateSeparatorHandler { previous, message ->
            previous == null || !sameDay(previous, message)
        }

        /** In a thread, a separator wherever the day changes. */
        val defaultThreadDateSeparatorHandler: DateSeparatorHandler = DateSeparatorHandler { previous, message ->
            previous != null && !sameDay(previous, message)
        }

        private fun sameDay(a: Message, b: Message): Boolean {
            val first = Calendar.getInstance().apply { time = a.createdAt ?: a.createdLocallyAt ?: return false }
            val second = Calendar.getInstance().apply { time = b.createdAt ?: b.createdLocallyAt ?: return false }
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
        }
    }
}

/** Where [message] sits in a group of messages one user sent close together. */
fun interface MessagePositionHandler {
    fun handleMessagePosition(previousMessage: Message?, message: Message, nextMessage: Message?, isAfterDateSeparator: Boolean): MessagePosition

    companion object {
        /** Messages of one user less than [groupingTimeMs] apart form a group. */
        fun defaultHandler(groupingTimeMs: Long = 60_000L): MessagePositionHandler = MessagePositionHandler { previous, message, next, afterSeparator ->
            fun joined(a: Message?, b: Message?): Boolean {
                if (a == null || b == null || a.user.id != b.user.id) return false
                val at = a.createdAt?.time ?: return false
                val bt = b.createdAt?.time ?: return false
                return kotlin.math.abs(bt - at) <= groupingTimeMs
            }
            val withPrevious = !afterSeparator && joined(previous, message)
            val withNext = joined(message, next)
            when {
                withPrevious && withNext -> MessagePosition.MIDDLE
                withPrevious -> MessagePosition.BOTTOM
                withNext -> MessagePosition.TOP
                else -> MessagePosition.NONE
            }
        }
    }
}

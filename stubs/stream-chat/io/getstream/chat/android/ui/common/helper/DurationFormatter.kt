// Stand-in for io.getstream:stream-chat-android-ui-common's duration formatting (not served).
package io.getstream.chat.android.ui.common.helper

fun interface DurationFormatter {
    fun format(durationInMillis: Int): String

    companion object {
        /** Minutes and seconds, as 1:05. */
        fun defaultFormatter(): DurationFormatter = DurationFormatter { millis ->
            val seconds = millis / 1000
            "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }
}

// Stand-in for io.getstream:stream-chat-android-ui-common's date formatting (not served): formats with the platform's date and time formats.
package io.getstream.chat.android.ui.common.helper

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface DateFormatter {
    /** The time for today's dates, the weekday within a week, else the date; "" for none. */
    fun formatDate(date: Date?): String

    fun formatTime(date: Date?): String

    /** How long ago [date] was, as "5 minutes ago". */
    fun formatRelativeTime(date: Date?): String

    /** How many days ago [date] was, as "Yesterday". */
    fun formatRelativeDate(date: Date): String

    companion object {
        fun from(context: Context, locale: Locale = Locale.getDefault()): DateFormatter = object : DateFormatter {
            private val timePattern = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"

            override fun formatDate(date: Date?): String = when {
                date == null -> ""
                DateUtils.isToday(date.time) -> formatTime(date)
                System.currentTimeMillis() - date.time < DateUtils.WEEK_IN_MILLIS -> SimpleDateFormat("EEEE", locale).format(date)
                else -> java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale).format(date)
            }

            override fun formatTime(date: Date?): String = date?.let { SimpleDateFormat(timePattern, locale).format(it) }.orEmpty()

            override fun formatRelativeTime(date: Date?): String = date?.let {
                DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
            }.orEmpty()

            override fun formatRelativeDate(date: Date): String =
                DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
        }
    }
}

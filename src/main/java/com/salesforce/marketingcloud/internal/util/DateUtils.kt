package com.salesforce.marketingcloud.internal.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

private fun utcFormat() = SimpleDateFormat(UTC_DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** The date as the backend writes it: ISO-8601 in UTC with milliseconds. */
fun Date.asDateString(): String = utcFormat().format(this)

@JvmName("formatDate")
fun asDateString(date: Date): String = date.asDateString()

/** Reads an ISO-8601 UTC date, with or without milliseconds; null when the text is no such date. */
fun String.asUtcDate(): Date? {
    for (pattern in arrayOf(UTC_DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return toLongOrNull()?.let { Date(it) }
}

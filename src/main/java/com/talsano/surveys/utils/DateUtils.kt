@file:JvmName("DateUtilsKt")
package com.talsano.surveys.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
private val DATE_ONLY = Regex("^(\\d{4}-\\d{2}-\\d{2})")

object DateUtils {
    private fun isoFormat() = SimpleDateFormat(ISO_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun toIsoString(date: Date): String = isoFormat().format(date)

    /**
     * Milliseconds of an ISO-8601 UTC timestamp, with or without milliseconds; null when it does
     * not parse.
     */
    fun fromIsoStringToMillis(value: String): Long? = try {
        isoFormat().parse(value)?.time
    } catch (e: ParseException) {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)?.time
        } catch (e: ParseException) {
            null
        }
    }
}

fun Date.toIsoString(): String = DateUtils.toIsoString(this)

/**
 * The "yyyy-MM-dd" start of a date or date-time text, or null when it has none.
 */
@JvmName("dateOnlyPartOf")
fun getDateOnlyPart(value: String): String? = DATE_ONLY.find(value.trim())?.groupValues?.get(1)

fun String.getDateOnlyPart(): String? = getDateOnlyPart(this)

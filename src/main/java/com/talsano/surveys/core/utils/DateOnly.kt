@file:JvmName("DateOnly")
package com.talsano.surveys.core.utils

private val DATE_ONLY = Regex("^(\\d{4}-\\d{2}-\\d{2})")

/**
 * The "yyyy-MM-dd" start of a date or date-time text, or null when it has none. The result
 * compares in date order as a plain string.
 */
fun getDateOnlyPart(value: String): String? = DATE_ONLY.find(value.trim())?.groupValues?.get(1)

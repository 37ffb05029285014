package com.talsano.surveys.utils

import java.util.Locale

object TalsanoLocalDateFormatter {
    /**
     * The respondent API takes dates as "yyyy-MM-dd".
     */
    fun formatAsRespondentDate(date: TalsanoLocalDate): String =
        String.format(Locale.US, "%04d-%02d-%02d", date.year, date.month, date.day)
}

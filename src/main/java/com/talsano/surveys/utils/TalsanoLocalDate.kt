/*
 * Holds a parcelable calendar date taken from a Calendar, shifting the Calendar's zero-based month
 * into the 1 to 12 range this class uses.
 */
package com.talsano.surveys.utils

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * A calendar date; month runs from 1 to 12.
 */
@Parcelize
data class TalsanoLocalDate(
    val year: Int,
    val month: Int,
    val day: Int,
) : Parcelable {
    companion object {
        /**
         * Calendar.MONTH is zero-based, so January arrives as 0 and is stored as 1.
         */
        fun fromCalendar(calendar: Calendar) = TalsanoLocalDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }
}

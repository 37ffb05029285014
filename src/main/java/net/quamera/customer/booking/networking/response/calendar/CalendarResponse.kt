/*
 * Carries a reply's calendar as a map from LocalDate to that date's CalendarDay, on top of
 * BaseResponse's fields.
 */
package net.quamera.customer.booking.networking.response.calendar

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import java.time.LocalDate

data class CalendarResponse(
    @SerializedName("calendar") val calendarDayByDate: Map<LocalDate, CalendarDay>? = null,
) : BaseResponse()

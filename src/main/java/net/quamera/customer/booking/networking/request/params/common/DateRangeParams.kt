/*
 * Holds a start and end date sent as request parameters under the keys start and end.
 */
package net.quamera.customer.booking.networking.request.params.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate

/**
 * Nothing here checks that start falls on or before end.
 */
data class DateRangeParams(
    @SerializedName("start")
    val start: LocalDate,
    @SerializedName("end")
    val end: LocalDate,
) : Serializable

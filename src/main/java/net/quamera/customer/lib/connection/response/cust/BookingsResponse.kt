/*
 * Holds a list of bookings plus a separate total read from bookings_count.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Booking

/**
 * bookingsCount defaults to zero and is not taken from the list size.
 */
class BookingsResponse(
    @SerializedName("bookings")
    val bookings: List<Booking>? = null,
    @SerializedName("bookings_count")
    val bookingsCount: Int = 0
) : BaseResponse()

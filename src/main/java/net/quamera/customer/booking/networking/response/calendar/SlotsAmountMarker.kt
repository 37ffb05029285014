/*
 * Rough slot amounts, read from the JSON strings a-few, a-bit and a-lot.
 */
package net.quamera.customer.booking.networking.response.calendar

import com.google.gson.annotations.SerializedName

enum class SlotsAmountMarker {
    @SerializedName("a-few") Low,
    @SerializedName("a-bit") Medium,
    @SerializedName("a-lot") Many
}

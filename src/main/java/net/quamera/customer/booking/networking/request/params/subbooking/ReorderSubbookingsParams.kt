/*
 * Gson request body with integer subbooking ids, whose list order is kept in the JSON array, plus
 * a version.
 */
package net.quamera.customer.booking.networking.request.params.subbooking

import com.google.gson.annotations.SerializedName

data class ReorderSubbookingsParams(
    @SerializedName("subbookings")
    val subbookings: List<Int>,

    @SerializedName("version")
    val version: String
)

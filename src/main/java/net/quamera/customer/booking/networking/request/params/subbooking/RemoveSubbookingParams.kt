/*
 * Gson-serialized request body carrying a subbooking id, as a string, plus a version string.
 */
package net.quamera.customer.booking.networking.request.params.subbooking

import com.google.gson.annotations.SerializedName

data class RemoveSubbookingParams(
    @SerializedName("subbooking_id")
    val subbookingId: String,

    @SerializedName("version")
    val version: String
)

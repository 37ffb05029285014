/*
 * Request body that sets an integer staffer id on a single subbooking, identified by a string id,
 * together with a version string.
 */
package net.quamera.customer.booking.networking.request.params.staffer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeStafferParams(
    @SerializedName("version")
    val version: String,
    @SerializedName("subbooking_id")
    val subbookingId: String,
    @SerializedName("staffer_id")
    val stafferId: Int,
) : Serializable

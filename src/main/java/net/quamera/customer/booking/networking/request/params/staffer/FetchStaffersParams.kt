/*
 * Request body that carries only a subbooking's string id, under the key subbooking_id.
 */
package net.quamera.customer.booking.networking.request.params.staffer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FetchStaffersParams(
    @SerializedName("subbooking_id")
    val subbookingId: String,
) : Serializable

/*
 * Gson-serialized request body pairing a service variant id with a version string.
 */
package net.quamera.customer.booking.networking.request.params.subbooking

import com.google.gson.annotations.SerializedName

data class AddServiceParams(
    @SerializedName("service_variant_id")
    val serviceVariantId: Int,

    @SerializedName("version")
    val version: String
)

/*
 * Request body that adds a service variant by its integer id, together with a version string.
 */
package net.quamera.customer.booking.networking.request.params.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are required and non-null in Kotlin.
 */
data class AddServiceParams(
    @SerializedName("service_variant_id")
    val serviceVariantId: Int,
    @SerializedName("version")
    val version: String,
) : Serializable

/*
 * Gson model of a service named in a review; serviceVariantId stays null when the JSON omits it.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewServiceDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("service_variant_id")
    val serviceVariantId: Int? = null,
)

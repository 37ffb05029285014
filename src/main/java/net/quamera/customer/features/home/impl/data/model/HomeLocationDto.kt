/*
 * Holds a business's location address, which the mapper copies into the business address.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

data class HomeLocationDto(
    @SerializedName("address") val address: String? = null,
)

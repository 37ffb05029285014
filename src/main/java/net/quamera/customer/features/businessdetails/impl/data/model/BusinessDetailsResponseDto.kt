/*
 * Gson shape of the response; business stays null when absent.
 */
package net.quamera.customer.features.businessdetails.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessDetailsResponseDto(
    @SerializedName("business") val business: BusinessDto? = null,
)

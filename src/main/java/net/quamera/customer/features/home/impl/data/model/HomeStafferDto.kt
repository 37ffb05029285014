/*
 * Holds a staffer's name and photo URL, which the mapper reads from an appointment's first
 * subbooking.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

data class HomeStafferDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
)

/*
 * Holds one staff member's id, name and photo URL, with missing keys keeping the defaults.
 */
package net.quamera.customer.booking.networking.response.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Staffer(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null
) : Serializable

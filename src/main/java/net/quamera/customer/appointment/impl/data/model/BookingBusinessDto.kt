/*
 * Business summary nested in each booking: id, name and thumbnail photo, each null when missing
 * from the JSON.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

data class BookingBusinessDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("thumbnail_photo")
    val thumbnailPhoto: String? = null
)

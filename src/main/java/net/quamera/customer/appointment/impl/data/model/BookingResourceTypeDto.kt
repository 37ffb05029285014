/*
 * Resource kinds decoded from single-letter codes; the mapper only checks for STAFFER.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal enum class BookingResourceTypeDto {
    @SerializedName("S")
    STAFFER,

    @SerializedName("R")
    APPLIANCE,
}

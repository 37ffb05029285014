/*
 * One slot's time, kept as the raw string under key "t".
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import com.google.gson.annotations.SerializedName

data class TimeSlotEntryDto(
    @SerializedName("t")
    val time: String? = null,
)

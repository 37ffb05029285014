/*
 * Names one service variant to book, serialized as service_variant_id.
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import com.google.gson.annotations.SerializedName

data class TimeSlotSubbookingDto(
    @SerializedName("service_variant_id")
    val serviceVariantId: Int,
)

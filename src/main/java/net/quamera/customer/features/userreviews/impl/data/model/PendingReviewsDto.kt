/*
 * Holds two id sets, awaiting and seen, read by Gson; repeated ids in a JSON array collapse into
 * one entry.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class PendingReviewsDto(
    @SerializedName(value = "awaiting_appointment_ids")
    val awaitingAppointmentIds: Set<Int> = emptySet(),
    @SerializedName(value = "seen_appointment_ids")
    val seenAppointmentIds: Set<Int> = emptySet(),
)

package net.quamera.customer.booking.networking.request.params.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Opens a draft from a service recommendation that the inspiration-photo match returned.
 */
data class CreateDraftFromAppointmentRecommendationBodyParams(
    @SerializedName("appointment_recommendation_id")
    val recommendationId: String,
    @SerializedName("meta")
    val meta: MetaParams,
) : Serializable

package net.quamera.customer.booking.networking.request.params.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Contains params used during creating Appointment draft.
 */
data class CreateDraftAppointmentBodyParams(
    @SerializedName("business_id")
    val businessId: Int,
    @SerializedName("service_variant_id")
    val serviceVariantId: Int,
    @SerializedName("staffer_id")
    val stafferId: Int? = null,
    @SerializedName("booked_from")
    val bookedFrom: LocalDateTime? = null,
    @SerializedName("meta")
    val meta: MetaParams
): Serializable

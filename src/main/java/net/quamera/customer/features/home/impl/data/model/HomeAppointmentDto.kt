/*
 * Gson model of one appointment in the home response. Fields missing from the JSON keep these
 * defaults: 0 for the ids and null for the type and sub-bookings.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

@Suppress("JSON_FORMAT_REDUNDANT")
public data class HomeAppointmentDto(
    @SerializedName("appointment_uid")
    val appointmentUid: Int = 0,
    @SerializedName("appointment_id")
    val appointmentId: Int = 0,
    @SerializedName("appointment_type")
    val appointmentType: HomeAppointmentTypeDto? = null,
    @SerializedName("subbookings")
    val subbookings: List<HomeSubbookingDto>? = null,
)

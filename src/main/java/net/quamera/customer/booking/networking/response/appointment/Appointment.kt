/*
 * Holds one appointment as read from a JSON response through Gson's @SerializedName key mappings,
 * and implements Serializable so the whole object graph can go through Java serialization.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime
import net.quamera.customer.booking.networking.response.business.Business

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor, which Gson
 * uses; absent keys then keep these defaults, e.g. a missing show_medical_consent reads as false
 * rather than null.
 */
data class Appointment(
    @SerializedName("id") val id: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("appointment_version") val appointmentVersion: Long? = null,
    @SerializedName("booked_from") val bookedFrom: LocalDateTime? = null,
    @SerializedName("booked_till") val bookedTill: LocalDateTime? = null,
    @SerializedName("status") val status: AppointmentStatus? = null,
    @SerializedName("customer_note") val customerNote: String? = null,
    @SerializedName("business") val business: Business? = null,
    @SerializedName("subbookings") val subbookings: List<Subbooking>? = null,
    @SerializedName("total") val total: String? = null,
    @SerializedName("core_id") val coreId: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("long_wait_time") val longWaitTime: Boolean? = null,
    @SerializedName("show_medical_consent") val showMedicalConsent: Boolean = false,
    @SerializedName("mobile_details") val mobileDetails: MobileDetails? = null,
    @SerializedName("has_service_questions") val hasServiceQuestions: Boolean = false
): Serializable

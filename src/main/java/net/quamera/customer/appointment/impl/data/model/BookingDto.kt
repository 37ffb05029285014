/*
 * Gson model of one booking, with its times kept as raw strings and its status, service, business,
 * resources and payment held in nested DTOs. The type nests itself through extraBookings and
 * comboChildren, so any code that walks a whole booking must descend into both lists.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves that property null.
 */
internal data class BookingDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("appointment_uid")
    val appointmentUid: Int? = null,

    @SerializedName("status")
    val status: BookingStatusDto? = null,

    @SerializedName("booked_from")
    val bookedFrom: String? = null,

    @SerializedName("booked_till")
    val bookedTill: String? = null,

    @SerializedName("service")
    val service: BookingServiceDto? = null,

    @SerializedName("business")
    val business: BookingBusinessDto? = null,

    @SerializedName("resources")
    val resources: List<BookingResourceDto>? = null,

    @SerializedName("payment_info")
    val paymentInfo: BookingPaymentInfoDto? = null,

    @SerializedName("extra_bookings")
    val extraBookings: List<BookingDto>? = null,

    @SerializedName("combo_children")
    val comboChildren: List<BookingDto>? = null

)

/*
 * Represents one sub-booking of an appointment as Gson reads it, with its time window, wait time,
 * service, staffer and add-ons. Every field is nullable and defaults to null, so a missing key
 * stays null. Add-on totals and the wait time are kept as strings, not numbers.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime
import net.quamera.customer.booking.networking.response.addon.Addon
import net.quamera.customer.booking.networking.response.business.Staffer
import net.quamera.customer.booking.networking.response.service.Service

data class Subbooking(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("booked_from")
    val bookedFrom: LocalDateTime? = null,

    @SerializedName("booked_till")
    val bookedTill: LocalDateTime? = null,

    @SerializedName("wait_time")
    val waitTime: String? = null,

    @SerializedName("service")
    val service: Service? = null,

    @SerializedName("staffer")
    val staffer: Staffer? = null,

    @SerializedName("addons")
    val addons: List<Addon>? = null,

    @SerializedName("addons_total_price")
    val addonsTotalPrice: String? = null,

    @SerializedName("addons_total_duration")
    val addonsTotalDuration: String? = null,
) : Serializable

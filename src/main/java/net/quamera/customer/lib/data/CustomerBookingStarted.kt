/*
 * Carries the booking-start fields that Gson maps by their JSON keys. Each field is nullable and
 * defaults to null, so a missing key stays null. serviceId holds a list of service ids.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomerBookingStarted(
    @SerializedName("business_id")
    var businessId: Int? = null,
    @SerializedName("been_there_before")
    var beenThereBefore: Boolean? = null,
    @SerializedName("gender_code")
    var genderCode: String? = null,
    @SerializedName("service_id")
    var serviceId: ArrayList<Int>? = null,
    @SerializedName("booking_source")
    var bookingSource: String? = null,
) : Serializable

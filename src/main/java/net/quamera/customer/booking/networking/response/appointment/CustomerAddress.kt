/*
 * Describes a customer's address parsed from JSON; every field is nullable with a null default, so
 * missing keys leave gaps instead of failing parsing.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerAddress(
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("apartment_number") val apartmentNumber: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipcode: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
): Serializable

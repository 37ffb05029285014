package net.quamera.customer.booking.networking.request.params.address

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Contains parameters for add customer address call.
 */
data class AddCustomerAddressParams(
    @SerializedName("address_line_1")
    val addressLine1: String,
    @SerializedName("apartment_number")
    val apartmentNumber: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("zipcode")
    val zipcode: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("version")
    val version: String
): Serializable

/*
 * Holds the mobile-service address a booking sends, with the same JSON keys as the traveling
 * address it can be copied from.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The address sent with a booking of a mobile service.
 */
data class AppointmentTravelingParams @JvmOverloads constructor(
    @SerializedName("address_line_1") var addressLine1: String? = null,
    @SerializedName("apartment_number") var apartmentNumber: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("zipcode") var zipCode: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null
) : Serializable {

    /**
     * Copies the address and coordinates of a traveling address, dropping its formatted price and
     * policy.
     */
    constructor(traveling: AppointmentTraveling) : this(
        addressLine1 = traveling.addressLine1,
        apartmentNumber = traveling.apartmentNumber,
        city = traveling.city,
        zipCode = traveling.zipCode,
        latitude = traveling.latitude,
        longitude = traveling.longitude
    )
}

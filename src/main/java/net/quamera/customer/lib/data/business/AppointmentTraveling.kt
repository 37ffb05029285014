package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.cust.Coordinate

/**
 * The address a mobile service is performed at, with the travel fee and its policy.
 */
data class AppointmentTraveling(
    @SerializedName("formatted_price") val formattedPrice: String? = null,
    @SerializedName("policy") val policy: String? = null,
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("apartment_number") val apartmentNumber: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : Serializable {

    /**
     * Street and apartment, then zip code and city; on one line joined by ", " or on two lines.
     * Null when no part is set.
     */
    fun getAddressFormatted(inOneLine: Boolean): String? {
        val street = listOfNotNull(addressLine1, apartmentNumber).filter { it.isNotBlank() }.joinToString(" ")
        val place = listOfNotNull(zipCode, city).filter { it.isNotBlank() }.joinToString(" ")
        return listOf(street, place).filter { it.isNotEmpty() }
            .joinToString(if (inOneLine) ", " else "\n")
            .ifEmpty { null }
    }

    /**
     * True when street, zip code and city are set, whether or not the coordinates are.
     */
    fun isAddressCompleteExceptGeolocation(): Boolean =
        !addressLine1.isNullOrBlank() && !zipCode.isNullOrBlank() && !city.isNullOrBlank()

    /**
     * The same address as a Location; the coordinate is set only when both latitude and longitude are.
     */
    fun translateToLocation() = Location(
        address = addressLine1,
        coordinate = if (latitude != null && longitude != null) Coordinate(latitude, longitude) else null,
        city = city,
        zipCode = zipCode,
        address2 = apartmentNumber,
    )
}

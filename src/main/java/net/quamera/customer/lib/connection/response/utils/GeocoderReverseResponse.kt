/*
 * Gson-mapped reverse-geocoding result whose address, city and zip fields can be turned into a
 * Location for the app.
 */
package net.quamera.customer.lib.connection.response.utils

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Location

class GeocoderReverseResponse(
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("zip")
        val zipCode: String? = null,
        @SerializedName("country_code")
        val countryCode: String? = null,
        @SerializedName("label")
        val label: String? = null
) : BaseResponse() {

    /**
     * Only address, city and zipCode go into the Location; countryCode and label are dropped, and
     * nulls pass straight through.
     */
    fun getLocation(): Location {
        return Location(address, city = city, zipCode = zipCode)
    }
}

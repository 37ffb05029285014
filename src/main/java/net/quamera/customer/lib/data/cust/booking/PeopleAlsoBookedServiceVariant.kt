/*
 * A service variant that Gson maps from JSON: a nested service, a duration and a price string.
 * Each one is nullable.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PeopleAlsoBookedServiceVariant(

    @SerializedName("service")
    val service: PeopleAlsoBookedService? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("service_price")
    val servicePrice: String? = null

) : Serializable

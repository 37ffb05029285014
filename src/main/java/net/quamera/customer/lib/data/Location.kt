/*
 * Holds an address, optional coordinate, city, zip code and second address line, each read from
 * its JSON key by Gson.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.Coordinate

/**
 * JvmOverloads lets Java callers pass only leading arguments; omitted fields stay null.
 */
data class Location @JvmOverloads constructor(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("coordinate")
    val coordinate: Coordinate? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("zipcode")
    val zipCode: String? = null,
    @SerializedName("address2")
    val address2: String? = null
): Serializable

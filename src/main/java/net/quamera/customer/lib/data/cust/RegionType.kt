/*
 * COUNTRY is the only constant, and toString returns "country" to match its JSON name while name
 * stays COUNTRY.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class RegionType(private val value: String) {
    @SerializedName("country")
    COUNTRY("country");

    override fun toString() = value
}

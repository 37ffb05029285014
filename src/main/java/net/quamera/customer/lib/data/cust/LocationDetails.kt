/*
 * Open coordinate subclass adding a region type and display name, both nullable.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

open class LocationDetails(
    @SerializedName("type")
    val type: RegionType? = null,

    @SerializedName("name")
    val name: String? = null
) : Coordinate()

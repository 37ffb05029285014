/*
 * Location match holding a bounding box and a point, plus a private flag gating whether the point
 * is forwarded to search.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Match(
    @SerializedName("bounding_box")
    val boundingBox: BoundingBox? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("pass_location_geo_to_search")
    private val passLocationGeoToSearch: Boolean = false
) : Serializable {

    /**
     * Requires the flag and both coordinates; a missing latitude or longitude yields false.
     */
    fun canPassLocationGeoToSearch() =
        passLocationGeoToSearch && latitude != null && longitude != null
}

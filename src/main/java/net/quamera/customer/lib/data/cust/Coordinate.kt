/*
 * Open, serializable latitude and longitude pair read by Gson, which can also be built from a Maps
 * LatLng or an Android Location and turned into text.
 */
package net.quamera.customer.lib.data.cust

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.utils.GeoLocationUtils

open class Coordinate(
    @SerializedName("latitude") open val latitude: Double? = null,
    @SerializedName("longitude") open val longitude: Double? = null
) : Serializable {

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
    constructor(location: Location) : this(location.latitude, location.longitude)

    /**
     * Passes both values, which may be null, to GeoLocationUtils, and that utility decides the
     * output format.
     */
    fun toLocationString(): String {
        return GeoLocationUtils.getGeoLocationString(latitude, longitude)
    }
}

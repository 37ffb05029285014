/*
 * Builds "latitude,longitude" text from an Android Location or from two nullable doubles, using a
 * "%s,%s" template.
 */
package net.quamera.customer.lib.utils

import android.location.Location
import net.quamera.common.base.utils.StringUtils.formatSafe

object GeoLocationUtils {
    private const val GEO_LOCATION_FORMAT = "%s,%s"

    /**
     * The string formatted geolocation.
     * Commas are replaced with dots.
     */
    @JvmStatic
    fun getGeoLocationString(location: Location): String {
        return getGeoLocationString(location.latitude, location.longitude)
    }

    /**
     * Each coordinate is turned into text before formatting, so a null coordinate is passed on as
     * the text "null".
     */
    fun getGeoLocationString(latitude: Double?, longitude: Double?) = GEO_LOCATION_FORMAT.formatSafe(
        latitude.toString().replace(",", "."),
        longitude.toString().replace(",", ".")
    )
}

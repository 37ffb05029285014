/*
 * Holds a coordinate pair and an absolute expiry time in epoch milliseconds, and converts it to
 * and from a JSON string using the same three key constants both ways. Parse failures are logged
 * and return null instead of throwing, and isValid combines the coordinate range checks with the
 * expiry check.
 */
package com.salesforce.marketingcloud.cdp.location

import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import org.json.JSONObject

internal data class Location(val latitude: Double, val longitude: Double, val expirationTimestamp: Long) {
    fun toJsonString(): String = JSONObject().apply {
        put(KEY_LATITUDE, latitude)
        put(KEY_LONGITUDE, longitude)
        put(KEY_EXPIRATION, expirationTimestamp)
    }.toString()

    internal fun isValid(): Boolean {
        // Bounds are inclusive, so 90.0 and -180.0 pass; a NaN coordinate fails both range tests.
        return latitude in -90.0..90.0 && longitude in -180.0..180.0 && !isExpired()
    }

    private fun isExpired(): Boolean {
        return expirationTimestamp < System.currentTimeMillis()
    }

    companion object {
        private const val TAG = "Location"

        const val KEY_LOCATION = "location"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_EXPIRATION = "expiration"

        fun fromJsonString(json: String): Location? {
            try {
                val obj = JSONObject(json)

                val latitude = obj.getDouble(KEY_LATITUDE)
                val longitude = obj.getDouble(KEY_LONGITUDE)
                val expiration = obj.getLong(KEY_EXPIRATION)

                return Location(latitude, longitude, expiration)
            } catch (e: Exception) {
                CdpLogger.e(TAG) { "Unable to parse location from JSON: ${e.message}" }
            }

            return null
        }
    }
}

/*
 * Builds the metadata block attached to an appointment draft request, serialized under the meta
 * key. The companion's create fills in platform and device type with fixed literals and reads the
 * app version from the cache resolver, so callers supply only the booking source.
 */
package net.quamera.customer.booking.networking.request.params.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

/**
 * Contains params used during creating Appointment draft.
 */
data class MetaParams(
    @SerializedName("booking_source")
    val bookingSource: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("app_version")
    val appVersion: String?,
    @SerializedName("device_type")
    val deviceType: String?
): Serializable {

    companion object {
        fun create(bookingSource: String, cacheResolver: BasicCacheResolver): MetaParams {
            // The app version is whatever the resolver holds under the app_version_name key,
            // passing an empty default.
            return MetaParams(
                bookingSource = bookingSource,
                platform = "android",
                appVersion = cacheResolver.getString("app_version_name", ""),
                deviceType = "Android"
            )
        }
    }
}

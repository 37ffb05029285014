package net.quamera.shared.location.impl.data

import android.location.Location
import com.google.android.gms.location.Priority
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationPriority

/**
 * Ages of an acceptable cached fix: Balanced accepts one up to 30 s old and LowPower up to 60 s.
 * High's 0 forces a freshly computed fix.
 */
private const val BALANCED_MAX_AGE_MILLIS: Long = 30_000L
private const val HIGH_MAX_AGE_MILLIS: Long = 0L
private const val LOW_POWER_MAX_AGE_MILLIS: Long = 60_000L

/**
 * Maps the platform [Location] type to the module's [Coordinates] model.
 */
internal fun Location.toCoordinates(): Coordinates = Coordinates(
    latitude = latitude,
    longitude = longitude,
)

/**
 * Translates the library-neutral [LocationPriority] into Play Services' priority
 * constant.
 */
internal fun LocationPriority.toPlatformPriority(): Int = when (this) {
    LocationPriority.High -> Priority.PRIORITY_HIGH_ACCURACY
    LocationPriority.Balanced -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    LocationPriority.LowPower -> Priority.PRIORITY_LOW_POWER
}

/**
 * Maps each priority tier to a max-cached-fix age. High accuracy accepts no cached
 * fix; balanced/low-power accept progressively staler ones.
 */
internal fun LocationPriority.toMaxUpdateAgeMillis(): Long = when (this) {
    LocationPriority.High -> HIGH_MAX_AGE_MILLIS
    LocationPriority.Balanced -> BALANCED_MAX_AGE_MILLIS
    LocationPriority.LowPower -> LOW_POWER_MAX_AGE_MILLIS
}

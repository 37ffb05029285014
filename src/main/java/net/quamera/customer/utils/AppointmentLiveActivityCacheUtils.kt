/*
 * Keeps one list of appointment live-activity cache records, at most one per notification id,
 * serialized under a single key through CacheResolver. Each public call reads the whole list with
 * getAll, changes it in memory, and writes the whole list back with commitAll. Each record holds
 * the time it was saved, and clearCacheIfNeeded drops records that have reached the 24-hour
 * maximum age.
 */
package net.quamera.customer.utils

import com.google.gson.reflect.TypeToken
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityAttributes
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityCache
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AppointmentLiveActivityCacheUtils {

    private const val APPOINTMENT_LIVE_ACTIVITY_ATTRIBUTES = "appointment_live_activity_attributes"

    val APPOINTMENT_LIVE_ACTIVITY_CACHE_MAX_AGE: Duration = 24.toDuration(DurationUnit.HOURS)

    /**
     * Replaces any record with the same id and appends the new one with the current time, so
     * saving id 5 over the list [5, 7] gives [7, 5].
     */
    fun save(notificationId: Int, attributes: AppointmentLiveActivityAttributes, isPromoted: Boolean, cacheResolver: CacheResolver) {
        val newCache = AppointmentLiveActivityCache(
            notificationId = notificationId,
            timestamp = System.currentTimeMillis(),
            attributes = attributes,
            isPromoted = isPromoted
        )

        val existingCaches = getAll(cacheResolver).filter { it.notificationId != notificationId }
        val updatedCaches = existingCaches + newCache

        commitAll(updatedCaches, cacheResolver)
    }

    /**
     * Returns null when nothing is stored or no record has this id.
     */
    fun getCachedNotification(notificationId: Int, cacheResolver: CacheResolver): AppointmentLiveActivityCache? =
        getAll(cacheResolver).find { it.notificationId == notificationId }

    fun remove(notificationId: Int, cacheResolver: CacheResolver) {
        val updatedCaches = getAll(cacheResolver).filter { it.notificationId != notificationId }
        commitAll(updatedCaches, cacheResolver)
    }

    /**
     * Writes back only when at least one record has expired, so an unchanged list costs no write;
     * if every record has expired, commitAll clears the entry.
     */
    fun clearCacheIfNeeded(cacheResolver: CacheResolver) {
        val currentCaches = getAll(cacheResolver)
        if (currentCaches.isNotEmpty()) {
            val validCaches = currentCaches.filterNot { isCacheExpired(it.timestamp) }
            if (validCaches.size != currentCaches.size) {
                commitAll(validCaches, cacheResolver)
            }
        }
    }

    /**
     * A null result from getSerializedObject is treated as an empty list, so callers never handle
     * null.
     */
    private fun getAll(cacheResolver: CacheResolver): List<AppointmentLiveActivityCache> =
        cacheResolver.getSerializedObject<List<AppointmentLiveActivityCache>>(
            APPOINTMENT_LIVE_ACTIVITY_ATTRIBUTES,
            object : TypeToken<List<AppointmentLiveActivityCache>>() {}
        ) ?: emptyList()

    // An empty list clears the cache entry instead of storing an empty value
    private fun commitAll(caches: List<AppointmentLiveActivityCache>, cacheResolver: CacheResolver) {
        cacheResolver.commitSerializedObject(
            APPOINTMENT_LIVE_ACTIVITY_ATTRIBUTES,
            if (caches.isEmpty()) null else caches
        )
    }

    /**
     * The bound is inclusive: a record exactly 86,400,000 ms old counts as expired. A timestamp in
     * the future gives a negative difference and never expires.
     */
    private fun isCacheExpired(timestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val differenceInMilliseconds = currentTimestamp - timestamp
        return differenceInMilliseconds >= APPOINTMENT_LIVE_ACTIVITY_CACHE_MAX_AGE.inWholeMilliseconds
    }
}

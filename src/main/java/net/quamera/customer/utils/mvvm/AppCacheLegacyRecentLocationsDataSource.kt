/*
 * Reads the recent locations stored in AppCache under the recent_locations key and turns each into
 * a LocationHint for the search hub.
 */
package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.where.data.LegacyRecentLocationsDataSource
import net.quamera.customer.lib.data.RecentLocations

class AppCacheLegacyRecentLocationsDataSource @Inject constructor(
    private val appCache: AppCache,
) : LegacyRecentLocationsDataSource {

    /**
     * A missing cache entry or null locations list yields an empty list, and the cached order of
     * entries is kept.
     */
    override fun get(): List<LocationHint> =
        appCache.getSerializedObject("recent_locations", RecentLocations::class.java)
            ?.locations
            ?.map { LocationHint(it.hint, it.locationId, it.label, it.formattedAddress) }
            .orEmpty()
}

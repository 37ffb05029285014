/*
 * Two cache-backed helpers: one copies a saved manual location from the cache onto explore search
 * params, the other reads the first street hint from the cached recent locations.
 */
package net.quamera.customer.data

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.LastManualLocation
import net.quamera.customer.lib.data.RecentLocations
import net.quamera.customer.lib.data.cust.StreetHint

fun ExploreSearchParams.applyLastManualLocationIfAvailable(cacheResolver: BasicCacheResolver): Boolean {
    // If nothing is cached under the key, this returns false and leaves every field unchanged.
    val lastManualLocation: LastManualLocation = (cacheResolver.getSerializedObject(
        "last_manual_location",
        LastManualLocation::class.java
    ) ?: return false)

    coordinate = lastManualLocation.coordinate
    // A stored location id of 0 is treated as no id and becomes null.
    locationId = lastManualLocation.locationId.takeIf { it != 0 }
    locationName = lastManualLocation.locationName
    boundingBox = lastManualLocation.boundingBox
    boundingBoxPoint = lastManualLocation.boundingBoxPoint
    locationLabel = lastManualLocation.locationLabel

    return true
}

fun BasicCacheResolver.getMostRecentStreetHint(): StreetHint? {
    // The result is null when nothing is cached or when the locations list is null or empty.
    return this.getSerializedObject<RecentLocations>(
        "recent_locations",
        RecentLocations::class.java
    )
        ?.locations?.firstOrNull()
}

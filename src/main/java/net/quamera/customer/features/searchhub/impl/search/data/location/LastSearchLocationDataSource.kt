/*
 * Loads and saves the last manually chosen search location through BasicCacheResolver, converting
 * it with the LastManualLocation mappers on each side.
 */
package net.quamera.customer.features.searchhub.impl.search.data.location

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.getLastManualLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation

internal class LastSearchLocationDataSource @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
) {
    fun loadLastManualLocation(): SearchLocation.Manual? =
        cacheResolver.getLastManualLocation()?.toSearchLocationManual()

    /**
     * Saved under "last_manual_location"; a save is only read back if getLastManualLocation reads
     * this same key.
     */
    fun saveLastManualLocation(location: SearchLocation.Manual) {
        cacheResolver.commitSerializedObject(
            "last_manual_location",
            location.toLastManualLocation(),
        )
    }
}

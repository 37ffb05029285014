/*
 * Declares a source that synchronously returns a list of location hints.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

internal interface LegacyRecentLocationsDataSource {
    fun get(): List<LocationHint>
}

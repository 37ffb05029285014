/*
 * Recent location hints are exposed as a Flow of lists; add and clear suspend, while clearBlocking
 * offers a non-suspending clear.
 */
package net.quamera.customer.features.searchhub.api.where.domain

import kotlinx.coroutines.flow.Flow
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

interface RecentLocationsRepository {

    val locations: Flow<List<LocationHint>>

    suspend fun add(hint: LocationHint)

    suspend fun clear()

    @Deprecated("Migration bridge for the legacy AppCache reset path.")
    fun clearBlocking()
}

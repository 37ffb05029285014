/*
 * Keeps recent location hints in a DataStore holding a nullable DTO: reads map the stored DTO to
 * domain hints, and updates convert the current DTO, apply a caller's transform and store the
 * result as a DTO.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.where.data.model.recent.RecentLocationsDto
import net.quamera.customer.features.searchhub.impl.where.data.model.recent.toDomain
import net.quamera.customer.features.searchhub.impl.where.data.model.recent.toDto

class RecentLocationsLocalDataSource @Inject constructor(
    private val dataStore: DataStore<RecentLocationsDto?>,
) {

    /**
     * Emits null while nothing is stored, unlike an empty list.
     */
    val locations: Flow<List<LocationHint>?> = dataStore.data.map { dto ->
        dto?.toDomain()
    }

    suspend fun update(transform: suspend (List<LocationHint>?) -> List<LocationHint>) {
        // DataStore runs this read-modify-write atomically, so concurrent updates are serialised.
        dataStore.updateData { currentDto ->
            val currentItems = currentDto?.toDomain()
            // The transform receives null when nothing has been stored yet.
            transform(currentItems).toDto()
        }
    }
}

package net.quamera.customer.features.searchhub.impl.where.data

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.customer.features.searchhub.api.where.domain.RecentLocationsRepository
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.coroutines.write.AsyncWriteQueue

/**
 * Default [RecentLocationsRepository] implementation backed by [RecentLocationsLocalDataSource].
 *
 * [LegacyRecentLocationsDataSource] bridges the legacy store: the flow falls back to the legacy
 * list while the new store holds nothing, and [clearBlocking] serves the legacy AppCache reset path.
 */
internal class RealRecentLocationsRepository @Inject constructor(
    private val localDataSource: RecentLocationsLocalDataSource,

    // Migration bridge: source of the legacy recent locations.
    private val legacyDataSource: LegacyRecentLocationsDataSource,
    private val externalScope: CoroutineScope,
    private val asyncWriteQueue: AsyncWriteQueue,
) : RecentLocationsRepository {

    /**
     * On an upstream error this emits one empty list, and then the flow completes.
     */
    override val locations: Flow<List<LocationHint>> =
        localDataSource.locations
            .map { stored ->
                // Migration bridge: nothing stored yet - fall back to the legacy store.
                stored ?: legacyDataSource.get()
            }
            .catch { emit(emptyList()) }

    override suspend fun add(hint: LocationHint) {
        // Launched in externalScope so the write still finishes if the caller is cancelled; join
        // only makes the caller wait for it.
        externalScope
            .launch {
                localDataSource.update { currentList ->
                    // Migration bridge: on the first write, start from the legacy store's list.
                    val current = currentList ?: legacyDataSource.get()
                    // Newest hint goes first, any earlier copy is dropped, and the list is capped
                    // at five. For example, adding C to [A,B,C,D,E] gives [C,A,B,D,E], and adding
                    // F gives [F,A,B,C,D].
                    buildList(RECENT_LOCATIONS_LIMIT) {
                        add(hint)
                        current
                            .filter { it != hint }
                            .take(RECENT_LOCATIONS_LIMIT - 1)
                            .forEach { add(it) }
                    }
                }
            }
            .join()
    }

    override suspend fun clear() {
        // Stores an empty list rather than null, so the flow stops falling back to the legacy
        // store.
        localDataSource.update { emptyList() }
    }

    @Deprecated("Migration bridge for the legacy AppCache reset path.")
    override fun clearBlocking() {
        asyncWriteQueue.enqueueBlocking {
            clear()
        }
    }

    private companion object {
        const val RECENT_LOCATIONS_LIMIT = 5
    }
}

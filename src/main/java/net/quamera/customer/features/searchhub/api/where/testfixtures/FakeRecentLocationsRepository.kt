package net.quamera.customer.features.searchhub.api.where.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.customer.features.searchhub.api.where.domain.RecentLocationsRepository
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

/**
 * Test fake for [RecentLocationsRepository] — an in-memory list exposed through [locations].
 *
 * [add] puts the newest first, de-duped by equality (the same [LocationHint] re-selected moves to
 * the front), and emits it as a fresh list instance.
 */
class FakeRecentLocationsRepository(
    locations: List<LocationHint> = emptyList(),
) : RecentLocationsRepository {

    override val locations: MutableStateFlow<List<LocationHint>> = MutableStateFlow(locations)

    override suspend fun add(hint: LocationHint) {
        // Dropping any equal entry before prepending keeps the list duplicate-free. Re-adding the
        // current first entry builds an equal list, which MutableStateFlow does not re-emit.
        locations.value = listOf(hint) + locations.value.filterNot { it == hint }
    }

    override suspend fun clear() {
        locations.value = emptyList()
    }

    @Deprecated(message = "Migration bridge for the legacy AppCache reset path.")
    override fun clearBlocking() {
        locations.value = emptyList()
    }
}

/*
 * Handles one HandleWhereResult intent by branching on the type of its location, then ending with
 * the processor's location-updated output.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class SearchHubProcessorHandleWhereResult1(
    private val intent: SearchHubIntent.HandleWhereResult,
    private val processor: SearchHubProcessor,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Output<*, *, *>>
    ) {
        val location = intent.exitData.location

        // Only manual locations are saved as the last search location, and this step emits
        // nothing.
        if (location is SearchLocation.Manual) {
            processor.searchRepository.saveLastSearchLocation(
                searchLocation = location
            )
        }

        // A GPS location first gets its own current-GPS result, so collectors see it before the
        // general update below.
        if (location is SearchLocation.Gps) {
            collector.emit(
                value = result(
                    result = SearchHubResult.CurrentGpsLocationUpdated(
                        location = location
                    )
                )
            )
        }

        // Runs for every location type, so a manual or GPS location also ends with this output.
        collector.emit(
            value = processor.locationUpdatedResult(
                location = location
            )
        )
    }
}

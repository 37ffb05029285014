/*
 * Maps a HandleWhenResult intent to one WhenResultHandled result that copies its exit data's date
 * range and time of day.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun handleWhenResultMapping(intent: Any): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
    flow {
        // The cast runs lazily at collection, and any other intent type throws ClassCastException
        // there.
        val handleWhenResult = intent as ExploreIntent.HandleWhenResult
        emit(
            result(
                ExploreResult.WhenResultHandled(
                    dateRange = handleWhenResult.exitData.dateRange,
                    timeOfDay = handleWhenResult.exitData.timeOfDay,
                ),
            ),
        )
    }

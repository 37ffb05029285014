/*
 * Converts a filters result intent into one result holding the selected filters as an immutable
 * set; other intents throw ClassCastException on collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.collections.immutable.toImmutableSet
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

fun handleFiltersResultOutput(intent: Any): Flow<Output> = flow {
    intent as ExploreIntent.HandleFiltersResult

    emit(
        result(
            ExploreResult.FiltersResultHandled(intent.exitData.selected.toImmutableSet()),
        )
    )
}

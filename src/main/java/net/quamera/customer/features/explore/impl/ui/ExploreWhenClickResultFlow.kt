/*
 * Handles a when-click by reporting it to analytics and then emitting a navigation side effect
 * built from the current Explore state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.explore.impl.navigation.toSearchQueryContext
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class ExploreWhenClickResultFlow(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>
) :
    suspend (Any) -> Flow<Output> {
    override suspend fun invoke(intent: Any): Flow<Output> = flow {
        // The cast throws on collection if any other intent arrives.
        intent as ExploreIntent.WhenClick
        processor.searchQueryAnalytics.reportChooseDatetimeClicked(state.value)
        // state.value is read again here rather than reused, so the navigation context reflects
        // the state at emission time.
        emit(
            sideEffect(
                ExploreSideEffect.NavigateToWhen(
                    WhenEntryDataObject(
                        state.value.toSearchQueryContext()
                    )
                )
            )
        )
    }
}

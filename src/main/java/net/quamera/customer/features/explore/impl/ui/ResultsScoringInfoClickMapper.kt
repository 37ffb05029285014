/*
 * Turns a results scoring info click into a cold flow of outputs that emits its navigation side
 * effect.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

fun mapResultsScoringInfoClick(intent: ExploreIntent): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
    // The cast throws ClassCastException at collection time for any other intent type.
    emitResultsScoringInfoNavigation(intent as ExploreIntent.ResultsScoringInfoClick)
}

/*
 * Emits exactly one NavigateToResultsScoringInfo side effect into an output collector; nothing
 * from the click intent is read to build it.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend fun FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>.emitResultsScoringInfoNavigation(intent: ExploreIntent.ResultsScoringInfoClick) =
    emit(sideEffect(ExploreSideEffect.NavigateToResultsScoringInfo))

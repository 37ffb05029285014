package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Output flow for [ExploreIntent.HandleSearchHubDismissed]
 */
class HandleSearchHubDismissedOutputFlow(upstream: Flow<ExploreIntent.HandleSearchHubDismissed>) :
    Flow<Output> by upstream.map({ sideEffect(ExploreSideEffect.ExitExplore) })

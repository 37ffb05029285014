package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Filter flow for [ExploreIntent.HandleSearchHubResult]
 */
class HandleSearchHubResultFilter(upstream: Flow<ExploreIntent>) : Flow<ExploreIntent.HandleSearchHubResult> by upstream.filterIsInstance<ExploreIntent.HandleSearchHubResult>()

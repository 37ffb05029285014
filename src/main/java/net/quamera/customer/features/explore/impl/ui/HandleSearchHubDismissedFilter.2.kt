package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Filter flow for [ExploreIntent.HandleSearchHubDismissed]
 */
class HandleSearchHubDismissedFilter(upstream: Flow<ExploreIntent>) : Flow<ExploreIntent.HandleSearchHubDismissed> by upstream.filterIsInstance<ExploreIntent.HandleSearchHubDismissed>()

package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

/** Collects [upstream] through the details-result collector, which emits into this collector. */
internal suspend fun FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>.handleDetailsResultTransform(
    upstream: Flow<*>,
    intentsFlow: StateFlow<ExploreState>,
    processor: ExploreProcessor,
) = upstream.collect(handleDetailsResultCollector(this, intentsFlow, processor))

package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect call collects source again, wrapping that call's downstream collector.
 */
internal class SearchQueryFilterFlow(private val source: Flow<String>) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		// The filtering predicate is applied by the wrapping collector
		source.collect(SearchQueryChangeFilterCollector(collector))
	}
}

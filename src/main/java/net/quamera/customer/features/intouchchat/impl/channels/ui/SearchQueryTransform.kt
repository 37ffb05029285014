/*
 * Reports analytics for each query in the search query flow, and invoke suspends until that flow
 * completes or is cancelled.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class SearchQueryTransform(
	private val source: Flow<String>,
	private val processor: InTouchChannelsProcessor,
) {
	suspend operator fun invoke(collector: FlowCollector<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>>) {
		// The output collector is handed to the analytics collector, which does the reporting for
		// each query string.
		val sourceCollector = SearchQueryAnalyticsCollector(collector, processor)
		source.collect(sourceCollector)
	}
}

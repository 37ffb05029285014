/*
 * Reports a search-used analytics event for each query string it receives, tagged with the entry
 * source held by the processor.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class SearchQueryAnalyticsCollector(
	private val flowCollector: FlowCollector<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>>,
	private val processor: InTouchChannelsProcessor,
) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		// Only the entry source is reported, so the query text itself never reaches analytics.
		processor.analytics.reportSearchUsed(processor.entryData.entrySource)
	}
}

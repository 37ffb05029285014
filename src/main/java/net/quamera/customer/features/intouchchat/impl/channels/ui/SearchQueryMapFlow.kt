/*
 * Turns each item of an untyped flow into its query text, so every item must be a
 * SearchQueryChange intent.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryMapFlow(private val source: Flow<Any>) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		// An item of any other type makes this cast throw.
		source.collect { collector.emit((it as InTouchChannelsIntent.SearchQueryChange).query) }
	}
}

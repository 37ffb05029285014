/*
 * Passes on only SearchQueryChange intents from an untyped flow and drops every other item,
 * keeping their order.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryFilterIsInstanceFlow(private val source: Flow<Any>) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		source.collect { if (it is InTouchChannelsIntent.SearchQueryChange) collector.emit(it) }
	}
}

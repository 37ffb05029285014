/*
 * Wraps an upstream flow so each collection is filtered through HandleParentCategoryBackFilter,
 * leaving only ParentCategoryBack intents.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleParentCategoryBackFlow(private val upstream: Flow<Any>) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(HandleParentCategoryBackFilter(collector))
}

/*
 * Forwards only ParentCategoryBack intents to the wrapped collector and silently drops every other
 * value.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class HandleParentCategoryBackFilter(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		if (value is ExploreIntent.ParentCategoryBack) downstream.emit(value)
	}
}

/*
 * A collector wrapper that filters at emission time, built the same way as
 * HandleSortResultCollector but for subcategory clicks.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only subcategory click intents downstream.
internal class HandleSubcategoryClickCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped without error, because the when has no else branch.
        when (value) {
            is ExploreIntent.SubcategoryClick -> {
                downstream.emit(value)
            }
        }
    }
}

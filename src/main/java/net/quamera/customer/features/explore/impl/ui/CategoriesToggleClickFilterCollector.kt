/*
 * Forwards only category-toggle clicks to downstream and drops all other intents, keeping the
 * broad intent type.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesToggleClickFilterCollector(
    private val downstream: FlowCollector<ExploreIntent>,
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        // No cast is needed, since downstream accepts any intent.
        if (value is ExploreIntent.CategoriesToggleClick) {
            downstream.emit(value)
        }
    }
}

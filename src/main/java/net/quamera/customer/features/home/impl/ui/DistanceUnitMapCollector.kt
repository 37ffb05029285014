/*
 * Maps each config value to a flag that is true only when its distance unit is Miles.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.api.model.DistanceUnit

class DistanceUnitMapCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        // A null config compares as null against Miles, so it emits false rather than skipping.
        downstream.emit(value?.distanceUnit == DistanceUnit.Miles)
    }
}

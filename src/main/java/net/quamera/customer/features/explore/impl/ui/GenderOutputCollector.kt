/*
 * Maps each Gender from an untyped flow to one ExploreResult.GenderResolved redux output, in the
 * same order.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.customer.api.model.Gender
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class GenderOutputCollector(
    private val downstream: FlowCollector<Output>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-Gender value makes this cast throw, which ends collection.
        val gender = value as Gender
        downstream.emit(result(ExploreResult.GenderResolved(gender)))
    }
}

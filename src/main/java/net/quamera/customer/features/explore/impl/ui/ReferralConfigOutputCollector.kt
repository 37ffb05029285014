/*
 * Wraps each String from an untyped flow in an ExploreResult.ReferralConfigLoaded redux output,
 * one output per value.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class ReferralConfigOutputCollector(
    private val downstream: FlowCollector<Output>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw, which ends collection.
        val url = value as String
        downstream.emit(result(ExploreResult.ReferralConfigLoaded(url)))
    }
}

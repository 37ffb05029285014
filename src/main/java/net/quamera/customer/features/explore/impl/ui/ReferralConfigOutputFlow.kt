/*
 * Adapts an untyped flow into Output values, and each collect starts a fresh upstream collection
 * through a new ReferralConfigOutputCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class ReferralConfigOutputFlow(private val flow: Flow<*>) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) {
        flow.collect(ReferralConfigOutputCollector(collector))
    }
}

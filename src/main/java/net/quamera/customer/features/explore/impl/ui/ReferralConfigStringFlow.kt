/*
 * Presents an untyped flow as a Flow of String by collecting it through a new
 * ReferralConfigStringCollector on each collect call.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReferralConfigStringFlow(private val flow: Flow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReferralConfigStringCollector(collector))
    }
}

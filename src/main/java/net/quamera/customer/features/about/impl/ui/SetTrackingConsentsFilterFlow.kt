/*
 * Narrows an intent flow to its SetTrackingConsents intents by collecting the source through
 * SetTrackingConsentsFilterCollector. Each collect call starts a new collection of the source.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetTrackingConsentsFilterFlow(
    private val source: Flow<AboutContract.Intent>,
) : Flow<AboutContract.Intent.SetTrackingConsents> {
    override suspend fun collect(collector: FlowCollector<AboutContract.Intent.SetTrackingConsents>): Unit =
        source.collect(SetTrackingConsentsFilterCollector<AboutContract.Intent.SetTrackingConsents>(collector))
}

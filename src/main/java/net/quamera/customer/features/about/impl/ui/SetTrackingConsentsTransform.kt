/*
 * Consumes SetTrackingConsents intents and passes each intent's consents to the processor's
 * consent repository. invoke suspends until the source flow completes.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class SetTrackingConsentsTransform(
    private val source: Flow<AboutContract.Intent.SetTrackingConsents>,
    private val processor: AboutProcessor,
) {
    // Only stores the consents; nothing is emitted to the collector
    suspend operator fun invoke(
        collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
    ): Unit = source.collect {
        // collect runs this block for one intent at a time, so consents are written in the order
        // they arrive.
        processor.consentRepository.setConsents(it.consents)
    }
}

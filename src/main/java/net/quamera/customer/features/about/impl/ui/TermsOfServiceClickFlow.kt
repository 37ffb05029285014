/*
 * Wraps an untyped source flow as a flow of Output values by collecting it through a
 * TermsOfServiceClickCollector built from the downstream collector and the processor.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class TermsOfServiceClickFlow(
    private val source: Flow<Any?>,
    private val processor: AboutProcessor,
) : Flow<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>> {

    override suspend fun collect(collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>) {
        // Each collect call makes a fresh collector, so separate collections share no collector
        // state.
        source.collect(TermsOfServiceClickCollector(collector, processor))
    }
}

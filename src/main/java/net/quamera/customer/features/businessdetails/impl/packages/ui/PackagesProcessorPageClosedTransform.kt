/*
 * Runs the page-closed handling by collecting transformFlow through
 * PackagesProcessorPageClosedTransformCollector. That collector is given the output collector, the
 * state flow and the processor, so it can read the current state for each value.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

internal class PackagesProcessorPageClosedTransform(
    private val transformFlow: Flow<Boolean>,
    private val state: StateFlow<PackagesState>,
    private val processor: PackagesProcessor
) {
    /**
     * Suspends until transformFlow completes, and each call starts its own collection.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Output<PackagesIntent, PackagesResult, PackagesSideEffect>>
    ) {
        this.transformFlow.collect(
            PackagesProcessorPageClosedTransformCollector(
                collector,
                state,
                processor
            )
        )
    }

}

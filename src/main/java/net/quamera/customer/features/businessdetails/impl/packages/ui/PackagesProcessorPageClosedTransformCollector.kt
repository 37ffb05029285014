/*
 * Reports a cancel click to analytics for each Boolean received. The value itself is ignored, and
 * nothing is emitted to the output collector.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

internal class PackagesProcessorPageClosedTransformCollector(
    private val collector: FlowCollector<Output<PackagesIntent, PackagesResult, PackagesSideEffect>>,
    private val state: StateFlow<PackagesState>,
    private val processor: PackagesProcessor
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The state is read when each value arrives, so the report reflects the state at that
        // moment.
        with(state.value) {
            processor.analytics.reportCancelClicked(
                businessId,
                if (this.isFirstPageLoaded) with(processor) { isEmptyList() }
                    else null,
            )
        }
    }
}

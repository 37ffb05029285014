/*
 * Decides what opening the packages page does, based on one snapshot of the current state. If no
 * page has loaded yet, it loads page 1. Otherwise it reports that the view was opened and produces
 * no output.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.shared.lifecycle.redux.Output

internal class PackagesProcessorPageOpenedLoader(
    private val state: StateFlow<PackagesState>,
    private val processor: PackagesProcessor
) {
    suspend operator fun invoke(
        page: BusinessDetailsPage
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> {
        with(state.value) {
            // The first load asks for page 1 and passes this same snapshot, so loadPage sees the
            // state this decision was based on.
            return if (!this.isFirstPageLoaded) processor.loadPage(
                page = 1,
                state = this
            ) else {
                // Opened-view analytics are sent only on this path, and the first-load path does
                // not report here.
                processor.analytics.reportViewOpened(
                    businessId = businessId,
                    isEmpty = with(processor) { isEmptyList() },
                )
                // An empty flow adds nothing to the output stream when the first page is already
                // loaded.
                emptyFlow()
            }
        }
    }
}

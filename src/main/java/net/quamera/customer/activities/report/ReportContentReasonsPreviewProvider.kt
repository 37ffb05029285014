/*
 * Supplies exactly one mocked ReportContentReasonsViewModel for Compose previews. A
 * MockRequestsResolver is primed with the report-content mock requests, then handed with a default
 * entry data object to the factory, which returns the composable supplier.
 */
package net.quamera.customer.activities.report

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.report.MockedReportContentHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.report.ReportContentReasonsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReportContentReasonsPreviewProvider :
    BasePreviewProvider<ReportContentReasonsViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ReportContentReasonsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ReportContentReasonsViewModel> {
        // The mocks are registered inside apply so the resolver is already populated when it
        // reaches the factory.
        val requestsResolver = MockRequestsResolver().apply {
            MockedReportContentHelper.mockRequests(requestsResolver = this)
        }
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsResolver,
                entryDataObject = ReportContentReasonsViewModel.EntryDataObject(),
            ),
        )
    }
}

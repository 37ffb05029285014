/*
 * Supplies preview data for the connection logs screen as a one-element sequence: a mocked view
 * model built from a default entry data object, with requests answered by a mock resolver.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.debugpanel.ConnectionLogsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.ConnectionLogsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ConnectionLogsPreviewProvider : BasePreviewProvider<ConnectionLogsViewModel>() {

    /**
     * The resolver is handed to ConnectionLogsMocked inside apply, so the mocked connection log
     * requests are registered before the factory receives it.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ConnectionLogsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = ConnectionLogsViewModel.EntryDataObject(),
            requestsResolver = MockRequestsResolver().apply { ConnectionLogsMocked.mockConnectionLogs(this) }
        ),
    )
}

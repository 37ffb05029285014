/*
 * Builds a preview view model for the wait-list confirmation screen from fixed entry data and a
 * mocked request resolver. The preview never depends on a real server for the wait-list post. It
 * answers with a canned response in memory.
 */
package net.quamera.customer.activities.booking

import java.util.Date
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.WaitListRequest
import net.quamera.customer.lib.connection.response.cust.WaitListResponse
import net.quamera.customer.lib.data.cust.WaitList
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class WaitListConfirmPreviewProvider :
    BasePreviewProvider<WaitListConfirmViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<WaitListConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@androidx.compose.runtime.Composable () -> WaitListConfirmViewModel> {
        // Both dates are taken from the clock when the preview values are built.
        val dataObject = WaitListConfirmViewModel.EntryDataObject(
            135,
            -2,
            Date(),
            WaitList(Date())
        )
        // The sequence holds one supplier, so only one preview variant is produced.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = dataObject,
                requestsResolver = MockRequestsResolver().apply {
                    // Every post returns a response built from 0, whatever wait list is passed in.
                    mockRequests(object : WaitListRequest {
                        override fun post(waitList: WaitList): SimpleCall<WaitListResponse> {
                            return SimpleCall(WaitListResponse(0))
                        }
                    })
                }
            )
        )
    }
}

/*
 * Gives Compose previews a single StafferSelectionViewModel. It is built from fixed entry data and
 * a mock requests resolver that answers the staffer fetch request, so the screen renders from
 * mocked data.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable

import java.time.LocalTime

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.StafferSelectionViewModel
import net.quamera.customer.booking.mvvm.mocks.staffers.StreamlinedBookingStaffersMocked
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferSelectionPreviewProvider :
    BasePreviewProvider<StafferSelectionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StafferSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StafferSelectionViewModel> {
        // A 10:00 time, passed to the view model as the selected time slot.
        val startDate = LocalTime.of(10, 0)
        val entryDataObject = StafferSelectionViewModel.StafferSelectionEntryDataObject(
            businessId = 123,
            draftId = "",
            version = "",
            subbookingId = "",
            selectedTimeSlot = startDate,
            selectedStafferId = 1
        )
        val requestsResolver = BasicMockRequestsResolver().also {
            // with makes StreamlinedBookingStaffersMocked the receiver, so its
            // mockFetchStaffersRequest can be called on the new resolver before the resolver is
            // used.
            with(StreamlinedBookingStaffersMocked) {
                it.mockFetchStaffersRequest()
            }
        }

        // A one-element sequence, so exactly one preview variant is produced.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = requestsResolver
            )
        )
    }
}

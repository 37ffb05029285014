/*
 * Gives Compose previews of the booking summary and transaction screen a mocked view model. A
 * single sequence element means a single preview variant.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BookingSummaryAndTransactionPreviewProvider : BasePreviewProvider<BookingSummaryAndTransactionViewModel>() {

    /**
     * Each sequence element is a composable supplier. The supplier is obtained from the factory
     * passed in, which is given the entry data below.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BookingSummaryAndTransactionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BookingSummaryAndTransactionViewModel> {
        // A single preview from placeholder entry data: no date and no listing, so it shows a new
        // booking in create mode rather than an existing one.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                BookingSummaryAndTransactionEntryDataObject(
                    draftId = "1",
                    versionId = "1",
                    businessId = 1,
                    listingId = null,
                    bookingSource = AnalyticsConstants.BookingSource.Undefined,
                    businessName = "Business name",
                    businessLogoUrl = null,
                    mode = StreamlinedTimeSlotsMode.Create(),
                )
            ),
        )
    }
}

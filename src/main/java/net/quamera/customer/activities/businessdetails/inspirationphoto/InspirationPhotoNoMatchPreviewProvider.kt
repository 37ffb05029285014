/*
 * Supplies preview data for the no-match screen as one mocked view model built from a fixed entry
 * object. InspirationPhotoNoMatchActivity picks it up through its @PreviewParameter annotation.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoBookingHandoffParams
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoNoMatchViewModel

internal class InspirationPhotoNoMatchPreviewProvider : BasePreviewProvider<InspirationPhotoNoMatchViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<InspirationPhotoNoMatchViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> InspirationPhotoNoMatchViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = InspirationPhotoNoMatchViewModel.EntryDataObject(
                businessId = 42,
                bookingHandoffParams = InspirationPhotoBookingHandoffParams(
                    bookingSource = AnalyticsConstants.BookingSource.Undefined
                )
            )
        )
    )
}

/*
 * Provides one mocked InspirationPhotoAnalyzingViewModel for Compose previews, and the activity
 * names it in its @PreviewParameter annotation. It builds the entry data from fixed sample values
 * and passes it to the factory's mocked supplier. Unlike the policies-and-safety provider, it
 * passes no requests resolver argument.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoAnalyzingViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoBookingHandoffParams

internal class InspirationPhotoAnalyzingPreviewProvider :
    BasePreviewProvider<InspirationPhotoAnalyzingViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<InspirationPhotoAnalyzingViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> InspirationPhotoAnalyzingViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                InspirationPhotoAnalyzingViewModel.EntryDataObject(
                    businessId = 42,
                    inspoPhotoPath = "/preview/inspo.jpg",
                    currentNailsPhotoPath = null,
                    bookingHandoffParams = InspirationPhotoBookingHandoffParams(
                        bookingSource = AnalyticsConstants.BookingSource.Undefined,
                    ),
                ),
            )
        )
}

/*
 * Feeds Compose previews of the service match screen with one mocked ViewModel. provideValues
 * builds the entry data from fixed values plus the recommended treatment of the mocked full match
 * response. It then hands that data to the factory, which turns it into a composable supplier of
 * the ViewModel.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.inspirationphoto.InspirationPhotoServiceMatchMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoBookingHandoffParams
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoServiceMatchViewModel

internal class InspirationPhotoServiceMatchPreviewProvider :
    BasePreviewProvider<InspirationPhotoServiceMatchViewModel>() {

    /**
     * All values are built eagerly before the sequence is returned, so a missing mocked treatment
     * fails when this method runs, not later.
     */
    override fun provideValues(factory: CommonPreviewProvider<InspirationPhotoServiceMatchViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> InspirationPhotoServiceMatchViewModel> {
        // Passed as inspoPhotos, while referenceImageUrls below is passed as currentPhotos; each
        // list holds exactly one URL.
        val selectedImageUrls = listOf(
            "https://images.example/inspiration/photo_1.jpeg",
        )
        val referenceImageUrls = listOf(
            "https://images.example/inspiration/photo_2.jpeg",
        )
        // requireNotNull throws IllegalArgumentException if the mocked response has no recommended
        // treatment, so the preview fails at once instead of receiving null.
        val recommendedService =
            requireNotNull(InspirationPhotoServiceMatchMocked.fullMatchResponse.recommendedTreatment)
        // Only the booking source is set here; any other constructor parameters keep their
        // defaults.
        val bookingHandoffParams = InspirationPhotoBookingHandoffParams(
            bookingSource = AnalyticsConstants.BookingSource.Undefined,
        )

        // One-element sequence, so exactly one preview variant is rendered.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                InspirationPhotoServiceMatchViewModel.EntryDataObject(
                    businessId = 42,
                    recommendationId = "199ded9f-c803-4db6-b0b4-e06f67ae9d4f",
                    inspoPhotos = selectedImageUrls,
                    currentPhotos = referenceImageUrls,
                    recommendedTreatment = recommendedService,
                    bookingHandoffParams = bookingHandoffParams,
                )
            ),
        )
    }
}

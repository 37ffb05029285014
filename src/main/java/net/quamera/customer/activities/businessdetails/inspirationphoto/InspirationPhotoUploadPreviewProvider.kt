/*
 * Feeds previews of the upload screen, referenced by the activity's PreviewParameter, with one
 * mocked ViewModel. The entry data holds only business id 42 and handoff params with the Undefined
 * booking source; no photos are part of it.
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
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadViewModel

internal class InspirationPhotoUploadPreviewProvider :
    BasePreviewProvider<InspirationPhotoUploadViewModel>() {

    /**
     * sequenceOf with one supplier yields one preview variant; adding an element adds another.
     */
    override fun provideValues(factory: CommonPreviewProvider<InspirationPhotoUploadViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> InspirationPhotoUploadViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                InspirationPhotoUploadViewModel.EntryDataObject(
                    businessId = 42,
                    bookingHandoffParams = InspirationPhotoBookingHandoffParams(
                        bookingSource = AnalyticsConstants.BookingSource.Undefined,
                    ),
                )
            ),
        )
}

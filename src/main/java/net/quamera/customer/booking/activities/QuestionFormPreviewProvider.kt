/*
 * Gives preview tools one QuestionFormViewModel built from fixed entry data, with a mock resolver
 * that answers the service-questions request.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.QuestionFormViewModel
import net.quamera.customer.booking.mvvm.mocks.services.QuestionFormMocked
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuestionFormPreviewProvider : BasePreviewProvider<QuestionFormViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<QuestionFormViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuestionFormViewModel> {
        // Fixed sample values: business 1, draft and version "1", no listing or logo, an undefined
        // booking source and create mode.
        val mockEntryDataObject = QuestionFormViewModel.EntryDataObject(
            businessId = 1,
            draftId = "1",
            versionId = "1",
            listingId = null,
            bookingSource = AnalyticsConstants.BookingSource.Undefined,
            businessName = "Preview Business",
            businessLogoUrl = null,
            mode = StreamlinedTimeSlotsMode.Create()
        )

        // The sequence holds one supplier, so preview tools show a single state.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = mockEntryDataObject,
                requestsResolver = BasicMockRequestsResolver()
                    .apply {
                        // The with call brings QuestionFormMocked into scope so its
                        // mockServiceQuestionsRequest extension registers on this resolver, giving
                        // the view model questions to display.
                        with(QuestionFormMocked) { mockServiceQuestionsRequest() }
                    }
            )
        )
    }
}

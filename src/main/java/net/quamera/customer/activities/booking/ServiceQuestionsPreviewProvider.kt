/*
 * Supplies mocked ServiceQuestionsViewModel instances for Compose previews. provideValues asks the
 * factory handed over by BasePreviewProvider for one supplier, built from an entry data object
 * that wraps default BookingNavigationParams, and returns it as a one-element sequence.
 */
package net.quamera.customer.activities.booking

import net.quamera.customer.data.BookingNavigationParams
import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServiceQuestionsPreviewProvider : BasePreviewProvider<ServiceQuestionsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ServiceQuestionsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ServiceQuestionsViewModel> {
        // A single preview state; each further supplier in this sequence adds another preview
        // variant.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ServiceQuestionsViewModel.EntryDataObject(BookingNavigationParams()),
            ),
        )
    }
}

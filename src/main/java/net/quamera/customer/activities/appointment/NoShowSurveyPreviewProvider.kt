/*
 * Supplies mocked NoShowConfirmationViewModel instances to Compose previews. It builds one
 * supplier from the factory, pairing fixed entry data with a request resolver loaded with no-show
 * mocks, and uses the activity's preview init lambda to start it.
 */
package net.quamera.customer.activities.appointment

import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.NoShowConfirmationMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class NoShowSurveyPreviewProvider : BasePreviewProvider<NoShowConfirmationViewModel>() {
    /**
     * sequenceOf with a single element yields one preview variant.
     */
    override fun provideValues(factory: CommonPreviewProvider<NoShowConfirmationViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = NoShowConfirmationViewModel.EntryDataObject(0),
            requestsResolver = MockRequestsResolver().apply {
                // The mocks are registered on the resolver before it is handed to the factory, so
                // requests the view model makes while starting are answered from them.
                NoShowConfirmationMocked.mockRequests(this)
            },
            viewModelInit = noShowConfirmationPreview
        )
    )
}

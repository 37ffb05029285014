package net.quamera.customer.activities.appointment

import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.NoShowConfirmationMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

internal class NoShowSurveyPreviewProvider : BasePreviewProvider<NoShowConfirmationViewModel>() {
    /**
     * Yields exactly one supplier, which reuses noShowConfirmationPreview to start the view model.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            mockRequestsResolver = MockRequestsResolver().apply {
                // Inside apply, the new resolver is handed to the no-show mocks before the
                // supplier receives it.
                NoShowConfirmationMocked.mockRequests(this)
            },
            composablePreview = noShowConfirmationPreview
        )
    )
}

/*
 * Supplies a single mocked FeedbackViewModel for previews of the feedback screen.
 */
package net.quamera.customer.activities.settings.feedback

import androidx.compose.runtime.Composer

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.feedback.FeedbackViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class FeedbackPreviewProvider : BasePreviewProvider<FeedbackViewModel>() {

    /**
     * Unlike the About provider, no scenario lambda is passed; the mock is created only from a
     * default EntryDataObject.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<FeedbackViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<(Composer, Int) -> FeedbackViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            FeedbackViewModel.EntryDataObject()
        )
    )
}

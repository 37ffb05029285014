package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServiceQuestionsPreviewProvider : BasePreviewProvider<ServiceQuestionsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ServiceQuestionsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<(Composer, Int) -> ServiceQuestionsViewModel> {
        // A single preview state, rendering the mocked view model through ServiceQuestionsScreen;
        // each further supplier in this sequence adds another preview variant.
        return sequenceOf(
            factory.getMockedViewModelSupplier(content = { ServiceQuestionsScreen(it) }),
        )
    }
}

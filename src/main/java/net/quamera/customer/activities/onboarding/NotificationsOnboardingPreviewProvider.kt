package net.quamera.customer.activities.onboarding

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.onboarding.NotificationsOnboardingViewModel

internal class NotificationsOnboardingPreviewProvider : BasePreviewProvider<NotificationsOnboardingViewModel>() {
    /**
     * A single preview, fed an empty MyQuameraResponse as the login response, so no real account
     * data is needed.
     */
    override fun provideValues(factory: CommonPreviewProvider<NotificationsOnboardingViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = NotificationsOnboardingViewModel.EntryDataObject(
                myQuameraResponse = MyQuameraResponse()
            )
        )
    )
}

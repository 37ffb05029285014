package net.quamera.customer.activities.settings

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.settings.NotificationPermissionOnboardingViewModel

private class NotificationPermissionPreviewProvider :
    QuameraPreviewProvider<NotificationPermissionOnboardingViewModel>() {
    /**
     * One preview only. No requestsResolver is passed, so the factory's defaults apply.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<NotificationPermissionOnboardingViewModel>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            content = {},
        ),
    )
}

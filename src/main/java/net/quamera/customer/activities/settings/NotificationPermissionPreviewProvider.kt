/*
 * Gives previews one NotificationPermissionOnboardingViewModel supplier, built by the factory with
 * empty content and no request resolver argument, so the screen has a single preview state.
 */
package net.quamera.customer.activities.settings

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.NotificationPermissionOnboardingViewModel

private class NotificationPermissionPreviewProvider :
    BasePreviewProvider<NotificationPermissionOnboardingViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<NotificationPermissionOnboardingViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            content = {},
        ),
    )
}

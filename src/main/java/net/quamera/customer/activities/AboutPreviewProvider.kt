/*
 * Supplies two mocked AboutViewModel suppliers for previews that differ only in showFcmToken, so
 * the About screen is rendered both with and without the token line.
 */
package net.quamera.customer.activities

import net.quamera.customer.mvvm.AboutViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider

internal class AboutPreviewProvider : BasePreviewProvider<AboutViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<AboutViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            showFcmToken = false
        },
        factory.getMockedViewModelSupplier {
            showFcmToken = true
        }
    )
}

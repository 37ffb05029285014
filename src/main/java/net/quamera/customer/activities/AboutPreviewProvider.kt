package net.quamera.customer.activities

import net.quamera.customer.mvvm.AboutViewModel
import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider

/**
 * The two previews differ only in showFcmToken, so the bottom block renders both with and without
 * the token line.
 */
internal class AboutPreviewProvider : QuameraPreviewProvider<AboutViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<AboutViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            showFcmToken = false
        },
        factory.getMockedViewModelSupplier {
            showFcmToken = true
        }
    )
}

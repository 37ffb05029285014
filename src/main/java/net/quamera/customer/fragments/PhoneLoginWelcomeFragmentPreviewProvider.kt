/*
 * Supplies the phone-login welcome fragment's previews with one mocked view model. It is built
 * through the factory with no resolver arguments.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PhoneLoginWelcomeFragmentPreviewProvider : BasePreviewProvider<PhoneLoginWelcomeViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<PhoneLoginWelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PhoneLoginWelcomeViewModel> {
        // Each supplier in this sequence becomes one preview variant, so there is exactly one
        // here.
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                PhoneLoginWelcomeViewModel()
            },
        )
    }
}

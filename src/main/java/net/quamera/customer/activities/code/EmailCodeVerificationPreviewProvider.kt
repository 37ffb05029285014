/*
 * Supplies one mocked email verification view model for previews, started with a sample address.
 */
package net.quamera.customer.activities.code

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.code.EmailCodeVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class EmailCodeVerificationPreviewProvider :
    BasePreviewProvider<EmailCodeVerificationViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<EmailCodeVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                // Starts the mocked model with a sample address and a false flag, the only state
                // this preview sets.
                start(EmailCodeVerificationViewModel.EntryDataObject("email@example.com", false))
            }
        )
}

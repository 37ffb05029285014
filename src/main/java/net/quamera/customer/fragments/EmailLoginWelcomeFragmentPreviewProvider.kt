/*
 * Gives preview tooling one mocked EmailLoginWelcomeFragmentViewModel, built by the base
 * provider's factory with an empty configuration block, so no extra setup is applied to the mock.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class EmailLoginWelcomeFragmentPreviewProvider :
    BasePreviewProvider<EmailLoginWelcomeFragmentViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<EmailLoginWelcomeFragmentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> EmailLoginWelcomeFragmentViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}

/*
 * Supplies three preview entries for the mobile payment introduction screen. Each entry is a
 * factory supplier whose lambda composes the content of a fresh activity instance. All three pass
 * identical arguments to the factory.
 */
package net.quamera.customer.activities.mobilepayments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.mobilepayments.IntroduceMobilePaymentViewModel

/**
 * Provides mocked view models for previews of [IntroduceMobilePaymentActivity].
 */
private class IntroduceMobilePaymentPreviewProvider :
    BasePreviewProvider<IntroduceMobilePaymentViewModel>() {
    /**
     * `sequenceOf` receives suppliers that are already built, so all three are created as soon as
     * `provideValues` is called.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<IntroduceMobilePaymentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            IntroduceMobilePaymentActivity().Content()
        },
        factory.getMockedViewModelSupplier {
            IntroduceMobilePaymentActivity().Content()
        },
        factory.getMockedViewModelSupplier {
            IntroduceMobilePaymentActivity().Content()
        }
    )
}

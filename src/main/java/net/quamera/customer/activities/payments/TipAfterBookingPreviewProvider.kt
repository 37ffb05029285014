/*
 * Supplies previews of the tip screen with a single mocked view model supplier, built by the base
 * factory with an empty configuration lambda. The sequence therefore yields exactly one preview
 * variant.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.TipAfterBookingViewModel

private class TipAfterBookingPreviewProvider : BasePreviewProvider<TipAfterBookingViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<TipAfterBookingViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}

package net.quamera.customer.activities.payments

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.TipSelectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview of TipSelectionActivity, backed by a mocked config that holds exactly one currency.
 */
internal class TipSelectionPreviewProvider : BasePreviewProvider<TipSelectionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<TipSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = TipSelectionViewModel.EntryDataObject(
                subtotal = 100.0,
                taxesAndFees = 10.0,
                selectedTipAmount = 15.0,
            ),
            cacheResolver = MockCacheResolver().apply {
                // Throws if the mocked currency has no code, so the preview fails instead of
                // rendering without one.
                val code = currency.code!!
                // The default currency code equals the only key in currencies, so looking up the
                // selected currency by code always finds it.
                val mockedConfig = Config(
                    currencies = hashMapOf(code to currency),
                    defaultCurrency = code,
                )
                this.mockedConfig = mockedConfig
            },
        )
    )
}

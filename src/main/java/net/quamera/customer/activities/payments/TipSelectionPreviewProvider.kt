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
            mockCacheResolver = MockCacheResolver().apply {
                // Throws if the mock cache has no currency, so the preview fails instead of
                // rendering without one.
                val currency = getCurrency()!!
                // currencyId equals the only key in currencies, so looking up the selected
                // currency by id always finds it.
                val mockedConfig = Config(
                    currencies = hashMapOf(currency.code to currency),
                    currencyId = currency.code,
                )
                this.mockedConfig = mockedConfig
            },
            mockedComposable = {
                TipSelectionActivity(
                    navigator = mockNavigator(),
                    viewModel = it,
                )
            },
        )
    )
}

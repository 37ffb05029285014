/*
 * Supplies one mocked tip-selection view model for previews. It is built from fixed entry data and
 * a mock cache resolver whose config lists only that resolver's own currency, which is also the
 * default.
 */
package net.quamera.customer.payments.android.activities

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.TipSelectionViewModel
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

class TipSelectionPreviewProvider : BasePreviewProvider<TipSelectionViewModel>() {

    /**
     * Returns a single-element sequence, so previews get exactly one variant.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory) =
        sequenceOf(factory.getMockedViewModelSupplier(
            entryData = TipSelectionEntryDataObject(20.0, 3.0, 10.0),
            cacheResolver = getCacheResolver(),
        ))

    private fun getCacheResolver(): CommonCacheResolver {
        val resolver = BasicMockCacheResolver()

        // Throws if the mock resolver has no currency.
        val currency = resolver.currency!!
        resolver.mockedConfig = Config(
            currencies = hashMapOf(currency.code.orEmpty() to currency),
            defaultCurrency = currency.code
        )
        return resolver
    }
}

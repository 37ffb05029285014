/*
 * Supplies one mocked PayWithMethodViewModel for Compose previews. A mock cache resolver gets a
 * config built from its own currency, and a fixed entry object describes a 50.0 payment. The
 * factory turns both into the single supplier returned.
 */
package net.quamera.customer.payments.android.activities.transactionhandling

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.transactionhandling.PayWithMethodViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PayWithMethodPreviewProvider : BasePreviewProvider<PayWithMethodViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PayWithMethodViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PayWithMethodViewModel> {

        val resolver = BasicMockCacheResolver().also {
            // The !! throws if the mock resolver has no currency, so the preview depends on that
            // mock providing one.
            val currency = it.currency!!
            // The config lists that one currency and names it as the default, so currency lookups
            // in the view model resolve to it.
            it.mockedConfig = Config(
                currencies = hashMapOf(currency.code.orEmpty() to currency),
                defaultCurrency = currency.code,
            )
        }

        val data = PayWithMethodEntryDataObject(
            paymentSource = "",
            selectedPaymentMethodIndex = 0,
            transactionValue = 50.0,
            cancellationPolicy = "",
            businessId = 0,
        )

        val supplier = factory.getMockedViewModelSupplier(
            entryData = data, cacheResolver = resolver,
        )

        return sequenceOf(supplier)
    }
}

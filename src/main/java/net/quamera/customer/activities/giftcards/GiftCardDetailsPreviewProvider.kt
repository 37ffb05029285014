/*
 * Supplies two mocked GiftCardDetailsViewModel instances for Compose previews, both built from the
 * same entry data and from request resolvers that GiftCardDetailsMocked fills. The first supplier
 * also gets a cache resolver whose config lookup returns a fresh Config, and an init step that
 * fires the services-names click handler. The second leaves the cache resolver and init step to
 * the factory's defaults.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardDetailsMocked
import net.quamera.customer.mvvm.base.mocks.giftcards.MockedGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardDetailsPreviewProvider(
) : BasePreviewProvider<GiftCardDetailsViewModel>() {

    /**
     * Returns a new resolver on each call, so each supplier gets its own instance with the mocked
     * requests registered.
     */
    fun getRequestResolver(): MockRequestsResolver {
        return MockRequestsResolver().apply {
            GiftCardDetailsMocked.mockRequests(requestsResolver = this)
        }
    }

    fun getCacheResolver(): MockCacheResolver {
        // Anonymous subclass that overrides only getConfig; every other cache lookup keeps
        // MockCacheResolver's behaviour.
        return object : MockCacheResolver() {
            /**
             * Ignores withoutCheck and always returns a default config.
             */
            override fun getConfig(withoutCheck: Boolean): Config? {
                return Config()
            }
        }
    }

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable (() -> GiftCardDetailsViewModel)> {
        // Both suppliers receive this same entry object.
        val entryDataObject = GiftCardDetailsViewModel.EntryDataObject(
            voucherTemplate = MockedGiftCardsHelper.getVoucherTemplate(),
            businessId = 1000,
            businessName = "Gift Card business name",
            businessAddress = "Gift Card business address",
            businessLogoUrl = "Gift Card business logo url",
        )

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = getRequestResolver(),
                cacheResolver = getCacheResolver(),
                viewModelInit = {
                    // Simulate a click on the services names entry
                    it.servicesNamesParams?.showServicesNamesType?.onClick?.invoke()
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = getRequestResolver(),
            ),
        )
    }
}

/*
 * Feeds previews four mocked PhonePrefixViewModel suppliers, each given a fresh default
 * EntryDataObject. The first three get a cache resolver whose mocked Config lists the +1 and +48
 * prefixes; the fourth omits the cacheResolver argument.
 */
package net.quamera.customer.activities.settings

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.PrefixCountryData
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PhonePrefixPreviewProvider: BasePreviewProvider<PhonePrefixViewModel>() {
    /**
     * The sequence order sets the preview order, and the first three entries are built with
     * identical arguments.
     */
    override fun provideValues(factory: CommonPreviewProvider<PhonePrefixViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PhonePrefixViewModel.EntryDataObject(),
            cacheResolver = prepareCacheResolver(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PhonePrefixViewModel.EntryDataObject(),
            cacheResolver = prepareCacheResolver(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PhonePrefixViewModel.EntryDataObject(),
            cacheResolver = prepareCacheResolver(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PhonePrefixViewModel.EntryDataObject(),
        ),
    )

    /**
     * Each call builds a new MockCacheResolver and Config, so no two suppliers share one instance.
     * Both the whitelist and the map hold the same two prefixes: +1 maps to two country codes (us,
     * ca) and +48 to one (pl).
     */
    private fun prepareCacheResolver() =
        MockCacheResolver(
            mockedConfig = Config(
                whitelistSmsForRegistration = listOf("+1", "+48"),
                prefixCodeToCountryCode = mapOf(
                    "+1" to PrefixCountryData(countries = listOf("us", "ca")),
                    "+48" to PrefixCountryData(countries = listOf("pl")),
                ),
            )
        )
}

/*
 * Supplies the currency formatting spec, preferring the currency from the current config and
 * falling back to the cached Currency.
 */
package net.quamera.customer.utils.currency

import javax.inject.Inject

import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.shared.currency.api.CurrencySpec
import net.quamera.shared.currency.api.CurrencySpecProvider
import net.quamera.shared.currency.api.currencySpec

class RealCurrencySpecProvider @Inject constructor(
    private val configRepository: ConfigRepository,
    private val cacheResolver: CacheResolver,
) : CurrencySpecProvider {

    override suspend fun get(): CurrencySpec? {
        // Config wins over the cache, and a null config or a config with a null currency falls
        // through to the cached copy.
        val config = configRepository.get()?.currency
        if (config != null) return config
        val cached = cacheResolver.currency?.toCurrencySpec()
        if (cached != null) return cached
        // The result is null when neither source has a currency.
        return null
    }
}

/**
 * Passes the cached fields to currencySpec by position, so this order must match that function's
 * parameters.
 */
private fun Currency.toCurrencySpec(): CurrencySpec {
    return currencySpec(
        code,
        symbol,
        decimalSeparator,
        groupSeparator,
        decimalLength,
        negativeSign,
        precedes,
        space,
    )
}

/*
 * A Dagger binding that supplies RealCurrencySpecProvider wherever a CurrencySpecProvider is
 * injected.
 */
package net.quamera.customer.utils.currency

import dagger.Binds
import dagger.Module

import net.quamera.shared.currency.api.CurrencySpecProvider

@Module
abstract class CurrencyModule {
    @Binds
    abstract fun bindCurrencySpecProvider(provider: RealCurrencySpecProvider): CurrencySpecProvider
}

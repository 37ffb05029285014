/*
 * A Dagger module that binds RealCurrencyFormatter, built through its injected constructor,
 * wherever a CurrencyFormatter is requested.
 */
package net.quamera.shared.currency.impl.di

import dagger.Binds
import dagger.Module
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.currency.impl.RealCurrencyFormatter

@Module
internal abstract class CurrencyFormatterModule {

    @Binds
    abstract fun bindCurrencyFormatter(formatter: RealCurrencyFormatter): CurrencyFormatter
}

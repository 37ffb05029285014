/*
 * Dagger module that adds nothing itself and only includes CurrencyFormatterModule's bindings.
 */
package net.quamera.shared.currency.impl.di;

import dagger.Module;

@Module(
    includes = {
        CurrencyFormatterModule.class
    }
)
public final class HiltWrapper_CurrencyFormatterModule {
}

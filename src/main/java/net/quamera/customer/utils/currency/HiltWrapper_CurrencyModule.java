/*
 * Empty module whose only role is pulling in CurrencyModule's bindings.
 */
package net.quamera.customer.utils.currency;

@dagger.Module(includes = CurrencyModule.class)
public final class HiltWrapper_CurrencyModule {
}

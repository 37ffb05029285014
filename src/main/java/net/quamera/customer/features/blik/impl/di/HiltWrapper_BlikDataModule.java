/*
 * Dagger module that adds nothing of its own and only brings in BlikDataModule's bindings through
 * includes.
 */
package net.quamera.customer.features.blik.impl.di;

@dagger.Module(
    includes = {
        BlikDataModule.class
    }
)
public final class HiltWrapper_BlikDataModule {
}

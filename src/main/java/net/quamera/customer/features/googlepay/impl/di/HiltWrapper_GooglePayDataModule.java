/*
 * Pulls GooglePayDataModule's bindings into the Dagger graph through this empty including module.
 */
package net.quamera.customer.features.googlepay.impl.di;

@dagger.Module(
    includes = GooglePayDataModule.class
)
public final class HiltWrapper_GooglePayDataModule {
}

/*
 * Empty Dagger module whose sole effect is including HomeDataModule's bindings.
 */
package net.quamera.customer.features.home.impl.data;

@dagger.Module(includes = HomeDataModule.class)
public final class HiltWrapper_HomeDataModule {
}

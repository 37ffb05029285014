/*
 * Dagger module whose only effect is to include ConfigDataModule's bindings.
 */
package net.quamera.customer.config.impl.data;

@dagger.Module(
    includes = ConfigDataModule.class
)
public final class HiltWrapper_ConfigDataModule {
}

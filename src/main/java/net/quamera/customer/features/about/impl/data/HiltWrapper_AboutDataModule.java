/*
 * Dagger module whose only effect is to include AboutDataModule's bindings.
 */
package net.quamera.customer.features.about.impl.data;

@dagger.Module(
    includes = AboutDataModule.class
)
public final class HiltWrapper_AboutDataModule {
}

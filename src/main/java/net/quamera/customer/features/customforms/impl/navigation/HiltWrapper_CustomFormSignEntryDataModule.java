/*
 * Includes CustomFormSignEntryDataModule, adding its bindings to the Dagger graph.
 */
package net.quamera.customer.features.customforms.impl.navigation;

@dagger.Module(includes = CustomFormSignEntryDataModule.class)
public final class HiltWrapper_CustomFormSignEntryDataModule {
}

/*
 * Includes CustomFormSignedEntryDataModule, adding its bindings to the Dagger graph.
 */
package net.quamera.customer.features.customforms.impl.navigation;

@dagger.Module(includes = CustomFormSignedEntryDataModule.class)
public final class HiltWrapper_CustomFormSignedEntryDataModule {
}

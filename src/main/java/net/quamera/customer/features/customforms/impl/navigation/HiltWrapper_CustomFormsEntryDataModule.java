/*
 * Includes CustomFormsEntryDataModule so its bindings join the Dagger graph.
 */
package net.quamera.customer.features.customforms.impl.navigation;

@dagger.Module(includes = CustomFormsEntryDataModule.class)
public final class HiltWrapper_CustomFormsEntryDataModule {
}

/*
 * Includes CustomFormPopUpEntryDataModule so its bindings join the Dagger graph.
 */
package net.quamera.customer.features.customforms.impl.navigation;

@dagger.Module(includes = CustomFormPopUpEntryDataModule.class)
public final class HiltWrapper_CustomFormPopUpEntryDataModule {
}

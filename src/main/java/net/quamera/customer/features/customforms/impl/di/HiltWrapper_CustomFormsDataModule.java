/*
 * Pulls CustomFormsDataModule's bindings into the graph by including it as a module.
 */
package net.quamera.customer.features.customforms.impl.di;

@dagger.Module(includes = CustomFormsDataModule.class)
public final class HiltWrapper_CustomFormsDataModule {
}

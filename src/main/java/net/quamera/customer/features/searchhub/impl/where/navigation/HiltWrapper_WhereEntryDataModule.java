/*
 * Dagger module that adds no bindings and only includes WhereEntryDataModule.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation;

@dagger.Module(
    includes = WhereEntryDataModule.class
)
public final class HiltWrapper_WhereEntryDataModule {
}

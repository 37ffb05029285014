/*
 * Dagger module with no bindings of its own that only pulls in LocationHintDataModule.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

@dagger.Module(
    includes = LocationHintDataModule.class
)
public final class HiltWrapper_LocationHintDataModule {
}

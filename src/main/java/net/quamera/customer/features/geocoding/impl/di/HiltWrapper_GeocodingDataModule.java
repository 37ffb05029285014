/*
 * Pulls GeocodingDataModule's bindings into the Dagger graph through this empty including module.
 */
package net.quamera.customer.features.geocoding.impl.di;

@dagger.Module(
    includes = GeocodingDataModule.class
)
public final class HiltWrapper_GeocodingDataModule {
}

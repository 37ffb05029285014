/*
 * Module whose only job is to include LicencesDataModule's bindings.
 */
package net.quamera.customer.features.licences.impl.data;

@dagger.Module(
    includes = LicencesDataModule.class
)
public final class HiltWrapper_LicencesDataModule {
}

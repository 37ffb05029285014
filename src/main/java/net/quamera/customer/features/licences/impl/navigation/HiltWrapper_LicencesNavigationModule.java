/*
 * Module whose only job is to include LicencesNavigationModule's bindings.
 */
package net.quamera.customer.features.licences.impl.navigation;

@dagger.Module(
    includes = LicencesNavigationModule.class
)
public final class HiltWrapper_LicencesNavigationModule {
}

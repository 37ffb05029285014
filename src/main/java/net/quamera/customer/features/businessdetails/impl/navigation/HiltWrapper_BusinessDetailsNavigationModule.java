/*
 * Exposes BusinessDetailsNavigationModule to Dagger by including it in this empty module.
 */
package net.quamera.customer.features.businessdetails.impl.navigation;

@dagger.Module(includes = BusinessDetailsNavigationModule.class)
public final class HiltWrapper_BusinessDetailsNavigationModule {
}

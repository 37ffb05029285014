/*
 * Includes CustomFormNavigationModule so its bindings join the Dagger graph.
 */
package net.quamera.customer.features.customforms.impl.navigation;

@dagger.Module(includes = CustomFormNavigationModule.class)
public final class HiltWrapper_CustomFormNavigationModule {
}

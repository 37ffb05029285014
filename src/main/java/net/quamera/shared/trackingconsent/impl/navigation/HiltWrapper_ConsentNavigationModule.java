package net.quamera.shared.trackingconsent.impl.navigation;

/**
 * Dagger module that only includes ConsentNavigationModule and declares no bindings itself.
 */
@dagger.Module(includes = ConsentNavigationModule.class)
public final class HiltWrapper_ConsentNavigationModule {
}

package net.quamera.shared.trackingconsent.impl.di;

/**
 * Dagger module that only includes ConsentModule and declares no bindings itself.
 */
@dagger.Module(includes = ConsentModule.class)
public final class HiltWrapper_ConsentModule {
}

/*
 * Dagger module that adds nothing itself and only includes LocationModule's bindings.
 */
package net.quamera.shared.location.impl.di;

import dagger.Module;

@Module(
    includes = {
        LocationModule.class
    }
)
public final class HiltWrapper_LocationModule {
}

/*
 * Dagger module that adds nothing itself and only includes DateModule's bindings.
 */
package net.quamera.shared.date;

import dagger.Module;

@Module(
    includes = {
        DateModule.class
    }
)
public final class HiltWrapper_DateModule {
}

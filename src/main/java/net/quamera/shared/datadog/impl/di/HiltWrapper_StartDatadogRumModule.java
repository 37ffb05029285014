/*
 * Dagger module that adds nothing itself and only includes StartDatadogRumModule's bindings.
 */
package net.quamera.shared.datadog.impl.di;

import dagger.Module;

@Module(
    includes = {
        StartDatadogRumModule.class
    }
)
public final class HiltWrapper_StartDatadogRumModule {
}

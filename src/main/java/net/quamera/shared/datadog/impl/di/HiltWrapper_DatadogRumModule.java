/*
 * Dagger module that adds nothing itself and only includes DatadogRumModule's bindings.
 */
package net.quamera.shared.datadog.impl.di;

import dagger.Module;

@Module(
    includes = {
        DatadogRumModule.class
    }
)
public final class HiltWrapper_DatadogRumModule {
}

/*
 * Dagger module with no bindings of its own; it only brings AnalyticsModule into the graph.
 */
package net.quamera.shared.analytics.impl.di;

@dagger.Module(
    includes = {
        AnalyticsModule.class
    }
)
public final class HiltWrapper_AnalyticsModule {
}

/*
 * Dagger module with no bindings of its own; it only includes SegmentAnalyticsClientModule.
 */
package net.quamera.shared.analytics.impl.provider.segment;

@dagger.Module(
    includes = SegmentAnalyticsClientModule.class
)
public final class HiltWrapper_SegmentAnalyticsClientModule {
}

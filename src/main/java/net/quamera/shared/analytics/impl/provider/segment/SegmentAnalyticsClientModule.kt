/*
 * Registers SegmentAnalyticsClient twice under AnalyticsProvider.Segment: once in the
 * AnalyticsClient map for general calls and once in the ScreenTrackableAnalyticsClient map, so
 * code that injects the screen map can send screen events to Segment.
 */
package net.quamera.shared.analytics.impl.provider.segment

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.api.provider.ScreenTrackableAnalyticsClient
import net.quamera.shared.analytics.impl.di.AnalyticsProviderKey

@Module
abstract class SegmentAnalyticsClientModule {

    @Binds
    @IntoMap
    @AnalyticsProviderKey(AnalyticsProvider.Segment)
    abstract fun bindSegmentClient(impl: SegmentAnalyticsClient): AnalyticsClient

    @Binds
    @IntoMap
    @AnalyticsProviderKey(AnalyticsProvider.Segment)
    abstract fun bindSegmentScreenClient(impl: SegmentAnalyticsClient): ScreenTrackableAnalyticsClient
}

/*
 * Applies the same Segment trait injection to screen events that InjectTraitsTrackInterceptor
 * applies to track events. When the provider is Segment and a SegmentContext is present, the built
 * traits are merged into it. Otherwise the screen event is returned unchanged.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment

import javax.inject.Inject
import net.quamera.shared.analytics.api.TrackScreenInterceptor
import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.model.SegmentContext
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class InjectTraitsTrackScreenInterceptor @Inject constructor(
    private val traitsProvider: SegmentTraitsProvider
) : TrackScreenInterceptor {
    override fun intercept(
        provider: AnalyticsProvider,
        event: ScreenEvent
    ): ScreenEvent {
        if (provider == AnalyticsProvider.Segment) {
            // Without a Segment context there is nothing to enrich, so the event falls through to
            // the unchanged return.
            val context = event.context[SegmentContext.Key] as SegmentContext?
            if (context != null) {
                return event.copy(
                    context = event.context.plus(
                        context.copy(
                            traits = context.traits + traitsProvider.buildTraits()
                        )
                    )
                )
            }
        }
        return event
    }
}

/*
 * For Segment events that carry a SegmentContext, merges the traits from SegmentTraitsProvider
 * into that context's traits and puts the updated context back on the event. Events for other
 * providers, or events without a Segment context, are returned as they are.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment

import javax.inject.Inject
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.SegmentContext
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class InjectTraitsTrackInterceptor @Inject constructor(
    private val traitsProvider: SegmentTraitsProvider
) : TrackInterceptor {
    override fun intercept(
        provider: AnalyticsProvider,
        event: AnalyticsEvent
    ): AnalyticsEvent {
        if (provider == AnalyticsProvider.Segment) {
            // The context is looked up by its key. A missing entry gives null and skips the
            // injection.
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

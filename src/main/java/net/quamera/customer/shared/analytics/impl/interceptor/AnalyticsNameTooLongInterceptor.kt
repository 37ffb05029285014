/*
 * Warns developers with an error toast when an event name is longer than the allowed length,
 * without altering the event.
 */
package net.quamera.customer.shared.analytics.impl.interceptor

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class AnalyticsNameTooLongInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cacheResolver: BasicCacheResolver
) : TrackInterceptor {
    override fun intercept(provider: AnalyticsProvider, event: AnalyticsEvent): AnalyticsEvent {
        // Runs only when the same cached flag that lets debug builds send events is set.
        if (cacheResolver.getBoolean("send_analytics_events_on_debug")) {
            val eventName = event.name
            val eventLength = eventName.length
            // A name of exactly 40 characters passes; a 45-character name shows the localized
            // message followed by the name and "45 characters.".
            if (eventLength > EVENT_NAME_MAX_LENGTH) {
                val msg = "${context.getString(R.string.firebase_event_name_length_error)} - $eventName - $eventLength characters."
                UiUtils.showErrorToast(context, msg)
            }
        }

        // The event is returned unchanged in every case.
        return event
    }

    companion object {
        private const val EVENT_NAME_MAX_LENGTH = 40
    }
}

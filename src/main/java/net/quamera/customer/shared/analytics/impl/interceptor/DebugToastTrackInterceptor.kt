/*
 * Shows a toast and writes a log line for each event whose name appears in a watched set kept in
 * the cache, so the provider, name and properties of that event can be seen on the device; the
 * event itself is never changed.
 */
package net.quamera.customer.shared.analytics.impl.interceptor

import android.content.Context
import android.util.Log
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class DebugToastTrackInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cacheResolver: BasicCacheResolver
) : TrackInterceptor {
    override fun intercept(provider: AnalyticsProvider, event: AnalyticsEvent): AnalyticsEvent {
        // The set is deserialized on each call; if it is missing, the null result makes the check
        // false and nothing is shown.
        val watchedEvents = cacheResolver.getSerializedObject("analytics_events_show_as_toast_v2", WATCHED_EVENTS_TYPE)
        if (watchedEvents?.contains(event.name) == true) {
            val message = buildMessage(provider, event)

            UiUtils.showInfoToast(
                context = context,
                text = message
            )

            // Logcat gets plain newlines instead of the HTML breaks used in the toast.
            Log.i(TAG, message.replace(HTML_LINE_BREAK, "\n"))
        }

        return event
    }

    private fun buildMessage(provider: AnalyticsProvider, event: AnalyticsEvent): String {
        // HTML line breaks between properties, so it can work with HTML text in TextView
        val propertiesText = event.properties.entries.joinToString(HTML_LINE_BREAK) { (key, value) ->
            "$key: $value"
        }

        return context.getString(
            R.string.debug_panel_analytics_events_toast,
            provider.name,
            event.name,
            propertiesText
        )
    }

    private companion object {
        private const val TAG = "DebugToastInterceptor"
        private const val HTML_LINE_BREAK = "<br>"
        /**
         * The anonymous subclass keeps the Set<String> generic type available at runtime for Gson.
         */
        private val WATCHED_EVENTS_TYPE = object : TypeToken<Set<String>>() {}
    }
}

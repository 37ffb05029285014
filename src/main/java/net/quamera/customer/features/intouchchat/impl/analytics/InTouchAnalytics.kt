/*
 * Sends every in-touch chat analytics event under one Firebase event name,
 * CUSTOMER_IN_TOUCH_CHAT_ACTION. The screen, the action and the extra fields in the properties are
 * what tell one event from another. Each per-screen analytics class calls report with a fixed
 * screen name and forwards its own arguments.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

class InTouchAnalytics @Inject constructor(private val analyticsEngine: AnalyticsEngine) {

    fun report(
        screenName: InTouchScreenName,
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String? = null,
        ctaId: String? = null,
        attachmentCount: Int? = null,
        isBlocked: Boolean? = null,
    ) {
        // Screen name, action and the entry_source pair go in on every call. The four optional
        // fields are then added through putIfNotNull, and their null defaults stand for whatever a
        // caller leaves out.
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
            "entry_source" to entrySource,
        ).apply {
            putIfNotNull("channel_id", channelId)
            putIfNotNull("cta_id", ctaId)
            putIfNotNull("attachment_count", attachmentCount)
            putIfNotNull("is_blocked", isBlocked)
        }

        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    AnalyticsConstants.Event.CUSTOMER_IN_TOUCH_CHAT_ACTION.eventName,
                    properties,
                )
            }
        }
    }
}

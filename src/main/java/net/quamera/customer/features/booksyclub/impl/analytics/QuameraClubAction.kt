/*
 * Sends one Quamera Club Firebase event. The screen and action become the base params, the
 * caller's lambda can add more through a builder, and then the engine tracks the event under the
 * chosen name.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

/**
 * The default event is CUSTOMER_QUAMERA_CLUB_ACTION; callers pass another event to reuse the same
 * screen and action params.
 */
internal fun AnalyticsEngine.reportQuameraClubAction(
    screenName: QuameraClubActionScreenName,
    eventAction: QuameraClubActionEventAction,
    event: AnalyticsConstants.Event = AnalyticsConstants.Event.CUSTOMER_QUAMERA_CLUB_ACTION,
    properties: QuameraClubEventProperties.() -> Unit = {},
) {
    val firebaseEventParams = createFirebaseEventProperties(screenName, eventAction)
    val eventProperties = QuameraClubEventPropertiesBuilder(firebaseEventParams)
    // This runs before track because the event below sends firebaseEventParams, the same object
    // the builder wraps. With the default empty lambda, the params stay as they were created.
    properties(eventProperties)
    track {
        firebase {
            AnalyticsEvent(
                name = event.eventName,
                properties = firebaseEventParams
            )
        }
    }
}

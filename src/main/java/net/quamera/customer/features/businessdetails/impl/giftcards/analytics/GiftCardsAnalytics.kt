/*
 * Sends analytics events for the gift card chooser screen. Each public report method only picks an
 * action and passes it to reportAction. That method builds Firebase properties for the
 * choose-gift-card screen, adds the business id and tracks one event, so all three actions share
 * an event name and differ only by action.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.analytics

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

internal class GiftCardsAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) {

    fun reportViewOpened(businessId: Int) =
        reportAction(eventAction = GiftCardsEventAction.VIEW_OPENED, businessId = businessId)

    fun reportCancelClicked(businessId: Int) =
        reportAction(eventAction = GiftCardsEventAction.CANCEL_CLICKED, businessId = businessId)

    fun reportProceedClicked(businessId: Int) =
        reportAction(eventAction = GiftCardsEventAction.PROCEED_CLICKED, businessId = businessId)

    private fun reportAction(eventAction: GiftCardsEventAction, businessId: Int) {
        val eventProperties = createFirebaseEventProperties(
            screenName = GiftCardsScreenName.CHOOSE_GIFT_CARD,
            eventAction = eventAction,
        )
        // putBusinessIdToProperties is reached through with(BasicAnalyticsUtils), and it takes the
        // cache resolver along with the id.
        with(BasicAnalyticsUtils) {
            eventProperties.putBusinessIdToProperties(businessId = businessId, cacheResolver = cacheResolver)
        }

        // The event is built lazily inside firebase { }, which is passed to the engine's track
        // call.
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    name = AnalyticsConstants.Event.GIFT_CARD_ACTION.eventName,
                    properties = eventProperties,
                )
            }
        }
    }

}

/*
 * Sends inspiration photo upload and result events as a single customer temporary action Firebase
 * event, told apart by screen name. Both public methods feed the private
 * reportCustomerTemporaryAction. It builds the base properties from screen and action, adds the
 * business id through BasicAnalyticsUtils with the cache resolver, merges any extra properties,
 * and then hands the event to the analytics engine.
 */
package net.quamera.customer.analytics.features.inspirationphoto

import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

class RealInspirationPhotoAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) : InspirationPhotoAnalytics {

    override fun reportUploadAction(
        eventAction: CustomerTemporaryActionEventAction,
        businessId: Int,
    ) = reportCustomerTemporaryAction(
        CustomerTemporaryActionScreenName.AI_INSPO_UPLOAD,
        eventAction,
        businessId
    )

    /**
     * Only result events add the match_flag property; upload events send no extra keys.
     */
    override fun reportResultAction(
        eventAction: CustomerTemporaryActionEventAction,
        matchFlag: Boolean,
        businessId: Int,
    ) = reportCustomerTemporaryAction(
        CustomerTemporaryActionScreenName.AI_INSPO_RESULT,
        eventAction,
        businessId,
        mapOf(
            "match_flag" to matchFlag
        )
    )

    /**
     * Later steps change properties in place, so the map built here must be writable. Extra keys
     * are put after the business id, so any extra key with the same name replaces it.
     */
    private fun reportCustomerTemporaryAction(
        screenName: CustomerTemporaryActionScreenName,
        eventAction: CustomerTemporaryActionEventAction,
        businessId: Int,
        additionalProperties: Map<String, Any>? = null,
    ) {
        val properties = createFirebaseEventProperties(
            screenName = screenName,
            eventAction = eventAction,
        ).also {
            BasicAnalyticsUtils.putBusinessIdToProperties(
                properties = it,
                businessId = businessId,
                cacheResolver = cacheResolver,
            )
        }

        additionalProperties?.let {
            properties.putAll(additionalProperties)
        }

        // Inside track, the event goes only to the firebase target, and its name is the same for
        // both screens.
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    name = AnalyticsConstants.Event.CUSTOMER_TEMPORARY_ACTION.eventName,
                    properties = properties,
                )
            }
        }
    }
}

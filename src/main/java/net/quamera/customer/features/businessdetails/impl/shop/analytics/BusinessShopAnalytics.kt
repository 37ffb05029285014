/*
 * Reports a click on a business's shop link as a single analytics event, sent only to the Firebase
 * destination of the injected engine.
 */
package net.quamera.customer.features.businessdetails.impl.shop.analytics

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

class BusinessShopAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) {

    fun reportShopLinkClicked(businessId: Int) {
        // The map is mutable because the shared helper below writes the business entry into it.
        val properties = mutableMapOf<String, Any>()
        // The helper is given the cache resolver along with the id. It must run before tracking so
        // the event is built with the filled map.
        BasicAnalyticsUtils.putBusinessIdToProperties(
            properties = properties,
            businessId = businessId,
            cacheResolver = cacheResolver
        )
        // Only a Firebase builder is given here, so no other analytics destination receives this
        // event.
        analyticsEngine.track {
            firebase { AnalyticsEvent(name = AnalyticsConstants.Event.ECOMMERCE_LINK_CLICKED.eventName, properties = properties) }
        }
    }
}

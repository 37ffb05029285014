/*
 * Reports choose-package screen actions to Firebase through the analytics engine. The three public
 * report methods each pick a PackageEventAction and pass it to one private builder. That builder
 * sets the screen name, the action and a fixed business-profile click source. It then adds the
 * business id with the help of the cache resolver, adds the empty-list flag, and tracks a single
 * PACKAGES_ACTION event.
 */
package net.quamera.customer.features.businessdetails.impl.packages.analytics

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.features.packages.api.analytics.PackageEventAction
import net.quamera.customer.features.packages.api.analytics.PackageEventSource
import net.quamera.customer.features.packages.api.analytics.PackageScreenName
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

/**
 * Firebase analytics for the choose-package screen.
 */
class PackagesAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) {

    fun reportViewOpened(businessId: Int, isEmptyList: Boolean) {
        reportAction(PackageEventAction.VIEW_OPENED, businessId, isEmptyList)
    }

    /**
     * isEmptyList is nullable only here, so a cancel can be reported before the list state is
     * known.
     */
    fun reportCancelClicked(businessId: Int, isEmptyList: Boolean?) {
        reportAction(PackageEventAction.CANCEL_CLICKED, businessId, isEmptyList)
    }

    fun reportProceedClicked(businessId: Int, isEmptyList: Boolean) {
        reportAction(PackageEventAction.PROCEED_CLICKED, businessId, isEmptyList)
    }

    // Sends a PACKAGES_ACTION event with the business id and, when known, whether the list was empty.
    private fun reportAction(eventAction: PackageEventAction, businessId: Int, isEmptyList: Boolean?) {
        // The click source is always BUSINESS_PROFILE, whichever action is reported.
        val properties = createFirebaseEventProperties(
            PackageScreenName.CHOOSE_PACKAGE,
            eventAction,
            "click_source" to PackageEventSource.BUSINESS_PROFILE,
        )
        // The cache resolver is handed over with the id, so the business data added comes from
        // that helper.
        BasicAnalyticsUtils.putBusinessIdToProperties(properties, businessId, cacheResolver)
        properties.putIfNotNull("is_empty_list", isEmptyList)
        // The properties map must be fully filled before this call because the event is built from
        // that same map.
        analyticsEngine.track {
            firebase { AnalyticsEvent(AnalyticsConstants.Event.PACKAGES_ACTION.eventName, properties) }
        }
    }
}

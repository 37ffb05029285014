/*
 * Implements BasicAnalyticsResolver mostly by forwarding to the injected AnalyticsHelper; screen
 * views instead go straight to SegmentCommonUtils by screen name. The protected sendEvent and
 * sendSegmentEvent let subclasses send their own events through the same helper.
 * reportErrorResponse builds a property map from the request details, skipping absent or
 * non-positive values, and sends it as a request-error event to one destination.
 */
package net.quamera.customer.basic.android.resolvers

import net.quamera.common.base.core.android.resolvers.CoreRealAnalyticsResolver
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType

open class BasicRealAnalyticsResolver(protected val analyticsHelper: AnalyticsHelper) : CoreRealAnalyticsResolver(), BasicAnalyticsResolver {

    protected fun sendEvent(event: AnalyticsConstants.Event, properties: Map<String, Any?>?, eventTypes: List<EventDestinationType>) {
        // toMutableMap builds a new map, so the helper may change it without touching the caller's
        // map; a null map stays null.
        analyticsHelper.sendEvent(event, properties?.toMutableMap(), eventTypes)
    }

    protected fun sendSegmentEvent(event: SegmentEvent, properties: Map<SegmentEventProperty, Any?>? = null) {
        analyticsHelper.sendSegmentEvent(event, properties)
    }

    override fun updateFirebaseUserProperties() {
        analyticsHelper.setUserProperties()
    }

    override fun screenOpen(screen: SegmentScreen) = SegmentCommonUtils.screenOpen(screen.screenName)

    override fun reportErrorResponse(requestUrl: String?, requestMethod: String?, requestTime: Int?, statusCode: Int?, errorMessage: String?) {
        val props = mutableMapOf<String, Any?>()

        // Error details are added first, so any key set below with the same name overwrites what
        // this call stored.
        BasicAnalyticsUtils.putErrorInformationToProperties(props, statusCode, null, errorMessage)

        if (!requestUrl.isNullOrEmpty()) {
            // A null or empty URL adds no key; otherwise the URL is shortened by BasicEventUtils
            // before it is stored.
            props["Request_Url"] = BasicEventUtils.trimPropertyValueToMax100Signs(requestUrl)
        }

        if (!requestMethod.isNullOrEmpty()) {
            props["Request_Method"] = requestMethod
        }

        // Zero or negative values are left out, so requestTime 0 or statusCode -1 add no
        // Request_Time or Status_Code key.
        if (requestTime != null && requestTime > 0) {
            props["Request_Time"] = requestTime
        }

        if (statusCode != null && statusCode > 0) {
            props["Status_Code"] = statusCode
        }

        // Every error report from this class carries the fixed value "live", whatever the request
        // was.
        props["Deployment_Level"] = "live"

        // The destination list holds only FIREBASE, so this event goes to no other destination
        // type.
        sendEvent(
                AnalyticsConstants.Event.REQUEST_ERROR,
                props,
                listOf(EventDestinationType.FIREBASE)
        )
    }
}

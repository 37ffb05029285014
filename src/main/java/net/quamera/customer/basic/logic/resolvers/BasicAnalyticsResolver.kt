package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.customer.analytics.definitions.segment.SegmentScreen

interface BasicAnalyticsResolver : CoreAnalyticsResolver {
    fun updateFirebaseUserProperties()
    /**
     * Every value may be null; missing ones are left out of the event.
     */
    fun reportErrorResponse(
        requestUrl: String?,
        requestMethod: String?,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String?,
    )

    fun screenOpen(
        screen: SegmentScreen,
    )
}

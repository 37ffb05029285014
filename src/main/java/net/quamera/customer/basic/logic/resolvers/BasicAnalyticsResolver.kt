package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.customer.analytics.definitions.segment.SegmentScreen

interface BasicAnalyticsResolver : CoreAnalyticsResolver {
    fun updateFirebaseUserProperties()
    /**
     * requestTime and statusCode may be null, while the URL, method and errorMessage are always
     * required.
     */
    fun reportErrorResponse(
        requestUrl: String,
        requestMethod: String,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String,
    )

    fun screenOpen(
        screen: SegmentScreen,
    )
}

/*
 * Gives tests an analytics resolver whose screen, error-response and user-property calls do
 * nothing, while every other behaviour comes from CoreMockAnalyticsResolver.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockAnalyticsResolver
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver

open class BasicMockAnalyticsResolver: CoreMockAnalyticsResolver(), BasicAnalyticsResolver {
    override fun screenOpen(screen: SegmentScreen) {
    }

    /**
     * All five parameters are nullable and ignored, so any combination is accepted, including all
     * nulls.
     */
    override fun reportErrorResponse(
        requestUrl: String?,
        requestMethod: String?,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String?
    ) {
    }

    override fun updateFirebaseUserProperties() {
    }
}

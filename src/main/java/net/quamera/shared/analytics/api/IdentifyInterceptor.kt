/*
 * Rewrites user info for one provider and returns the UserInfo to use instead.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

interface IdentifyInterceptor {
    fun intercept(provider: AnalyticsProvider, userInfo: UserInfo): UserInfo
}

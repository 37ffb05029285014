package com.salesforce.marketingcloud.mobileappmessaging.analytics

/**
 * The analytics switch of the MobileAppMessaging module: the app turns engagement analytics on or
 * off at runtime.
 */
interface AnalyticsManager {
    fun areAnalyticsEnabled(): Boolean

    fun enableAnalytics()

    fun disableAnalytics()
}

/*
 * Contract for reporting a customer profile action; settingValue is optional and defaults to null.
 */
package net.quamera.customer.analytics.features.customerprofile

interface CustomerProfileAnalytics {
    fun reportCustomerProfileAction(
        screenName: CustomerProfileScreenName,
        eventAction: CustomerProfileEventAction,
        settingValue: CustomerProfileSettingValue? = null,
    )
}

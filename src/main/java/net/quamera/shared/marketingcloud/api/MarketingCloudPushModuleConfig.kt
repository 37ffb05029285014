/*
 * Holds the FCM sender id, integration name and notification icon resource id.
 */
package net.quamera.shared.marketingcloud.api

data class MarketingCloudPushModuleConfig(
    val fcmSenderId: String,
    val integrationName: String,
    val notificationIconResId: Int,
)

/*
 * Declares checking whether a Firebase RemoteMessage can be handled, supplying the push token, and
 * enabling or disabling notifications.
 */
package net.quamera.shared.marketingcloud.api

import com.google.firebase.messaging.RemoteMessage

interface MarketingCloudPushClient {
    fun canHandle(message: RemoteMessage): Boolean

    fun setPushToken(token: String)

    fun setPushNotificationsEnabled(enabled: Boolean)
}

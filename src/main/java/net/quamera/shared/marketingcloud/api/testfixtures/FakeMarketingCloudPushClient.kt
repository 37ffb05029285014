/*
 * Fake push client that keeps only the most recent push token, appends every enabled flag in call
 * order, and never claims a message, because canHandle always returns false.
 */
package net.quamera.shared.marketingcloud.api.testfixtures

import com.google.firebase.messaging.RemoteMessage
import net.quamera.shared.marketingcloud.api.MarketingCloudPushClient

public class FakeMarketingCloudPushClient : MarketingCloudPushClient {
    public var lastPushToken: String? = null
        private set
    public val pushNotificationsEnabledValues: MutableList<Boolean> = mutableListOf()

    override fun setPushToken(token: String) {
        lastPushToken = token
    }

    override fun setPushNotificationsEnabled(enabled: Boolean) {
        pushNotificationsEnabledValues += enabled
    }

    override fun canHandle(message: RemoteMessage): Boolean = false
}

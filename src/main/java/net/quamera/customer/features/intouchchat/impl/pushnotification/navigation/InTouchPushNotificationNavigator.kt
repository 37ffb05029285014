package net.quamera.customer.features.intouchchat.impl.pushnotification.navigation

import android.content.Context
import android.content.Intent

/**
 * Builds the intent a chat notification opens.
 */
internal interface InTouchPushNotificationNavigator {
    fun createChannelIntent(context: Context, channelType: String, channelId: String): Intent
}

package com.salesforce.marketingcloud.pushfeature.notifications

import androidx.annotation.DrawableRes

/**
 * How the app's marketing notifications look and open: the small icon, and optionally the tap
 * intent and the channel.
 */
data class NotificationCustomizationOptions(
    @DrawableRes val smallIconResId: Int,
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
    val channelIdProvider: NotificationManager.NotificationChannelIdProvider?,
) {
    companion object {
        @JvmStatic
        fun create(
            @DrawableRes smallIconResId: Int,
            launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
            channelIdProvider: NotificationManager.NotificationChannelIdProvider?,
        ): NotificationCustomizationOptions = NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}

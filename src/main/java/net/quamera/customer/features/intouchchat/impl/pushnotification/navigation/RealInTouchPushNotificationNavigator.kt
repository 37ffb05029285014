/*
 * Builds the Intent a tapped chat notification launches: it targets InTouchChannelActivity and
 * carries a WithChannel entry object whose entry source is PUSH.
 */
package net.quamera.customer.features.intouchchat.impl.pushnotification.navigation

import android.content.Context
import android.content.Intent

import javax.inject.Inject

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.channel.InTouchChannelActivity

/**
 * Opens the channel screen with the channel of the push as its entry data.
 */
internal class RealInTouchPushNotificationNavigator @Inject constructor() : InTouchPushNotificationNavigator {

    override fun createChannelIntent(context: Context, channelType: String, channelId: String): Intent =
        Intent(context, InTouchChannelActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(
                ENTRY_DATA_OBJECT,
                InTouchChannelEntryDataObject.WithChannel(
                    channelType = channelType,
                    channelId = channelId,
                    entrySource = InTouchEntrySource.PUSH,
                ),
            )

    private companion object {
        // The channel screen must read its entry data under this same key.
        const val ENTRY_DATA_OBJECT = "entry_data_object"
    }
}

package net.quamera.shared.marketingcloud.impl.inapp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.salesforce.marketingcloud.UrlHandler
import javax.inject.Inject
import net.quamera.common.base.utils.PendingIntentFlagsUtils

/**
 * Opens links from push and in-app messages with a view intent, so app links reach the app's own
 * deep link handling and web links the browser.
 */
internal class MarketingCloudUrlHandler @Inject constructor() : UrlHandler {

    override fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent? =
        PendingIntent.getActivity(
            context,
            url.hashCode(),
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT),
        )
}

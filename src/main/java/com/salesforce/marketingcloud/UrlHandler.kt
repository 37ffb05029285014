package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context

/**
 * Turns a link from a push or in-app message into the intent that opens it. [urlSource] names
 * where the link came from. Returning null leaves the link unopened.
 */
fun interface UrlHandler {
    fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent?
}

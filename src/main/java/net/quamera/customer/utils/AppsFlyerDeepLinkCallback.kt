/*
 * Handles a deep link that AppsFlyer delivers. It logs the link and splits it into an action and a
 * parameter list. It then saves traffic data and reports the action, tagged with the AppsFlyer
 * entry source, before handing both to the caller's callback.
 */
package net.quamera.customer.utils

import android.util.Log

import net.quamera.customer.activities.base.BaseActivity

private class AppsFlyerDeepLinkCallback(
    private val activity: BaseActivity,
    private val callback: (action: String, params: List<String>) -> Unit
) : (String) -> Unit {

    override fun invoke(deepLink: String) {
        Log.i(DeepLinkUtils.TAG, "AppsFlyer deep link found: $deepLink")
        val parsed = DeepLinkUtils.parseDeepLinkActionAndParams(deepLink = deepLink)
        val action = parsed.first
        val params = parsed.second

        DeepLinkUtils.saveTrafficDataAndReportAction(
            activity = activity,
            deepLinkUrl = deepLink,
            entrySource = DeepLinkUtils.EntrySource.APPS_FLYER,
            action = action,
            params = params
        )
        // The callback runs only after saving and reporting return, so the report precedes
        // whatever the caller does.
        callback(action, params)
    }
}

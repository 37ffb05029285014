/*
 * Shows the first or second layer of the consent banner and passes the user's resulting choices to
 * the callback as app-level service consents. Each call builds a new banner, and a null response
 * or null consent list yields an empty list.
 */
package net.quamera.customer.utils.analytics.consent

import android.content.Context
import com.usercentrics.sdk.UsercentricsBanner

object AnalyticsConsentNavigatorUtils {

    fun showFirstLayerConsentScreen(context: Context, callback: (List<AnalyticsServiceConsent>) -> Unit) {
        val banner = UsercentricsBanner(context)
        banner.showFirstLayer { response ->
            val consents = response?.consents?.toServiceConsent() ?: emptyList()
            callback(consents)
        }
    }

    fun showSecondLayerConsentScreen(context: Context, callback: (List<AnalyticsServiceConsent>) -> Unit) {
        val banner = UsercentricsBanner(context)
        banner.showSecondLayer { response ->
            val consents = response?.consents?.toServiceConsent() ?: emptyList()
            callback(consents)
        }
    }
}

/*
 * Works through the AppsFlyer SDK singleton: init configures and starts it, applyConsent sets
 * consent data, and subscribeForDeepLink forwards found deep link values to a callback.
 */
package net.quamera.customer.basic.android.utils.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.deeplink.DeepLinkResult
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty

object AppsFlyerUtils {

    fun init(application: Application, key: String) {
        val appsFlyer = AppsFlyerLib.getInstance()
        // No conversion listener is passed here, and start must follow init so the SDK runs with
        // the given key.
        appsFlyer.init(key, null, application)
        appsFlyer.start(application)
    }

    /**
     * A GDPR user shares data and gets personalised ads only with consent; other users are not
     * asked.
     */
    fun applyConsent(gdpr: Boolean, hasConsent: Boolean) {
        AppsFlyerLib.getInstance().setConsentData(
            if (gdpr) AppsFlyerConsent.forGDPRUser(hasConsent, hasConsent) else AppsFlyerConsent.forNonGDPRUser()
        )
    }

    /**
     * The callback runs later, when the SDK resolves a deep link, not during this call.
     */
    fun subscribeForDeepLink(onDeepLink: (String) -> Unit) {
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                // A null deep link or null value skips the callback; letNotEmpty then gates the
                // call on the string itself.
                deepLinkResult.deepLink?.deepLinkValue?.let { deepLinkValue ->
                    deepLinkValue.letNotEmpty { deepLink ->
                        onDeepLink(deepLink)
                    }
                }
            }
        }
    }
}

package net.quamera.customer.basic.android.utils.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.deeplink.DeepLinkResult
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty

object AppsFlyerUtils {

    fun init(application: Application, key: String) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(key, null, application)
        // start() runs only from the session-ready callback, not directly after init.
        appsFlyer.registerSessionReadyListener {
            appsFlyer.start()
        }
    }

    fun subscribeForDeepLink(onDeepLink: (String) -> Unit) {
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                deepLinkResult.deepLink?.deepLinkValue?.let { deepLinkValue ->
                    deepLinkValue.letNotEmpty { deepLink ->
                        onDeepLink(deepLink)
                    }
                }
            }
        }
    }
}

// Stand-in for the SFMC SDK's Data Cloud module (not served): builds the event upload request.
package com.salesforce.marketingcloud.cdp.http

import android.os.Build
import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.sfmcsdk.components.http.Request

internal object CdpRequestHelper {
    private const val VERSION = "1.0"

    fun getUserAgent(config: CdpConfig): String =
        "${config.appName}/${config.appVersionName} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) CdpSdk/$VERSION"

    /** A POST of [body] to the config's endpoint, named after the event upload and tagged with [eventIds]. */
    fun generateEventRequest(config: CdpConfig, body: String, eventIds: String): Request =
        Request.Builder()
            .method("POST")
            .url("${config.endpoint.trimEnd('/')}/web/events/${config.appId}")
            .requestBody(body)
            .name("EVENT")
            .tag(eventIds)
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", getUserAgent(config))
            .build()
}

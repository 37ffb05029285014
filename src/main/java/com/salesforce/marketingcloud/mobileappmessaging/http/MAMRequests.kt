/*
 * Describes each mobile app messaging HTTP endpoint as an enum constant with its method, path,
 * content type and default rate limit, and turns a constant plus a MobileAppMessagingConfig into a
 * Request. toRequest fills in any missing rate limit and name from the constant. createRequest
 * then builds the URL, sets method, body, name and tag, applies a positive rate limit, and writes
 * the standard headers before any caller headers.
 */
package com.salesforce.marketingcloud.mobileappmessaging.http

import android.os.Build
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.sfmcsdk.components.http.Request
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.Locale

enum class MAMRequests(
    val method: String,
    val path: String,
    val contentType: String = "application/json",
    val acceptType: String = "application/json",
    val defaultRateLimit: Long = 0L
) {
    /**
     * REGISTRATION, MANUAL_FLUSH and INBOX_USER_INITIATED carry a default rate limit of 60; every
     * other constant keeps 0, which createRequest treats as no rate limit.
     */
    REGISTRATION(method = "POST", path = "/events/register", defaultRateLimit = 60L),
    ENGAGEMENT(method = "POST", path = "/events/engagement"),
    CUSTOM_EVENT(method = "POST", path = "/events/custom"),
    /**
     * MANUAL_FLUSH posts to the same path as CUSTOM_EVENT; only its default rate limit and default
     * request name differ.
     */
    MANUAL_FLUSH(method = "POST", path = "/events/custom", defaultRateLimit = 60L),
    BILLING(method = "POST", path = "/events/billing"),
    IAM(method = "POST", path = "/inappmessage"),
    INBOX(method = "POST", path = "/inbox"),
    INBOX_USER_INITIATED(method = "POST", path = "/inbox", defaultRateLimit = 60L),
    APP_CONFIG(method = "GET", path = "/appconfig");

    companion object {
        const val TAG = "MAMRequests"
        private const val HEADER_TENANT_ID = "x-sfdc-tenant-id"
        private const val HEADER_APP_ID = "x-sfdc-mobile-app-id"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_USER_AGENT = "User-Agent"
        private const val BEARER_TOKEN_FORMAT = "Bearer %s"
        private const val USER_AGENT_FORMAT = "MarketingCloudNextSdk/%s (Android %s; %s; %s/%s) %s/%s"
    }

    private fun Request.Builder.addStandardHeaders(config: MobileAppMessagingConfig) {
        addOrReplaceHeader(HEADER_TENANT_ID, config.tenantId)
        addOrReplaceHeader(HEADER_APP_ID, config.moduleApplicationId)
        addOrReplaceHeader(HEADER_AUTHORIZATION, BEARER_TOKEN_FORMAT.format(config.accessToken))
        addOrReplaceHeader(HEADER_CONTENT_TYPE, contentType)
        addOrReplaceHeader(HEADER_USER_AGENT, getUserAgent(config))
    }

    private fun buildUrl(config: MobileAppMessagingConfig): String {
        // No separator is added between endpointUrl and the fixed prefix, so endpointUrl must end
        // with a slash: an endpointUrl of E/ with REGISTRATION gives
        // E/platform/messaging/mobileapp/v1/events/register.
        return "${config.endpointUrl}platform/messaging/mobileapp/v1$path"
    }

    private fun getUserAgent(config: MobileAppMessagingConfig): String {
        // A failing package name lookup becomes the literal text null instead of aborting the
        // request; the version lookup below then runs with that text and falls back the same way.
        val packageName = try {
            config.appPackageName
        } catch (e: Exception) {
            "null"
        }
        val appVersionName = try {
            config.context.packageManager.getPackageInfo(packageName, 0).versionName ?: "null"
        } catch (e: Exception) {
            "null"
        }

        // Locale.US governs how the format is applied, while the device's default locale still
        // appears as one of the fields.
        return String.format(
            Locale.US,
            USER_AGENT_FORMAT,
            MobileAppMessaging.sdkVersionName,
            Build.VERSION.RELEASE,
            Locale.getDefault().toString(),
            Build.MANUFACTURER,
            Build.MODEL,
            packageName,
            appVersionName,
        )
    }

    private fun createRequest(
        config: MobileAppMessagingConfig,
        requestBody: String?,
        rateLimit: Long,
        requestName: String,
        additionalHeaders: Map<String, String>,
        tag: String?,
    ): Request {
        val url = buildUrl(config)

        SdkLogger.MAM.d(TAG) { "Creating ${this.name} request to: $url" }

        val requestBuilder = Request.Builder()
            .method(method)
            .url(url)
            .requestBody(requestBody)
            .name(requestName)
            .tag(tag)

        // Only a positive limit is applied; for example, ENGAGEMENT with no override gets 0 and
        // skips rateLimit, and an explicit 0 also turns off REGISTRATION's 60.
        if (rateLimit > 0) {
            requestBuilder.rateLimit(rateLimit)
        }

        requestBuilder.addStandardHeaders(config)
        // Caller headers go through addOrReplaceHeader after the standard ones, so a caller key
        // that matches a standard header name is written last.
        additionalHeaders.forEach { (key, value) ->
            requestBuilder.addOrReplaceHeader(key, value)
        }

        return requestBuilder.build()
    }

    fun toRequest(
        config: MobileAppMessagingConfig,
        requestBody: String? = null,
        additionalHeaders: Map<String, String> = emptyMap(),
        rateLimit: Long? = null,
        requestName: String? = null,
        tag: String? = null,
    ): Request = createRequest(
        config = config,
        requestBody = requestBody,
        rateLimit = rateLimit ?: defaultRateLimit,
        requestName = requestName ?: getDefaultRequestName(),
        additionalHeaders = additionalHeaders,
        tag = tag
    )

    private fun getDefaultRequestName(): String {
        return when (this) {
            REGISTRATION -> "REGISTRATION"
            ENGAGEMENT -> "ENGAGEMENT"
            CUSTOM_EVENT -> "CUSTOM_EVENT"
            MANUAL_FLUSH -> "MANUAL_FLUSH"
            BILLING -> "BILLING"
            IAM -> "IAM"
            INBOX -> "INBOX"
            // INBOX_USER_INITIATED reuses the INBOX name, so both produce requests named INBOX;
            // every other constant uses its own enum name.
            INBOX_USER_INITIATED -> "INBOX"
            APP_CONFIG -> "APP_CONFIG"
        }
    }
}

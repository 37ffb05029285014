/*
 * Holds the checked settings for the mobile app messaging module and connects it to the SDK's
 * module startup. A Builder collects four required strings and an analytics flag, checks that each
 * string is present and not blank, then calls the private constructor. At init the config caches
 * the package name, version and app name from the Context, stores the context, and starts
 * MobileAppMessaging. Only a usable status leads to listener.ready. The lateinit fields stay unset
 * until init runs.
 */
package com.salesforce.marketingcloud.mobileappmessaging

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.mam.MamModuleConfig

/**
 * Configuration class for Mobile App Messaging module
 */
data class MobileAppMessagingConfig private constructor(
    override val moduleApplicationId: String,
    val tenantId: String,
    val accessToken: String,
    val endpointUrl: String,
    val analyticsEnabled: Boolean
) : MamModuleConfig(moduleApplicationId) {

    companion object {
        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * Set during init through updateApplicationInfo; reading any of these four fields before init
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var appPackageName: String
    internal lateinit var context: Context
    internal lateinit var appVersionName: String
    internal lateinit var appName: String

    /**
     * Application info and the context are stored before MobileAppMessaging.init is called. If the
     * status is not usable, the failure is only logged and listener.ready is never called. A
     * usable status with a null instance also skips ready.
     */
    override fun init(context: Context, components: SFMCSdkComponents, listener: ModuleReadyListener) {
        // Cache application info for later use
        updateApplicationInfo(context)

        // Store the application context
        this.context = context

        // Initialize the module when the SDK is initializing
        MobileAppMessaging.init(context, this, components) { status ->
            if (status.isUsable) {
                SdkLogger.MAM.d("MobileAppMessagingConfig") { "MobileAppMessaging initialized successfully" }
                // Signal readiness to SFMCSdk
                MobileAppMessaging.instance?.let { listener.ready(it) }
            } else {
                SdkLogger.MAM.e("MobileAppMessagingConfig") {
                    "MobileAppMessaging initialization failed: ${status.unrecoverableException?.message}"
                }
            }
        }
    }

    override fun notifyReady() {
        // Notify the SFMC SDK that the module is ready
        MobileAppMessaging.notifyReady()
    }


    private fun updateApplicationInfo(context: Context) {
        // Cache package name
        this.appPackageName = context.packageName

        // Cache version name and code
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                appPackageName,
                0
            )
            // For example, versionName "1.2" and versionCode 5 give "1.2 : 5". A null versionName
            // is formatted as "null : 5".
            this.appVersionName = String.format(
                "%s : %s",
                packageInfo.versionName,
                packageInfo.versionCode
            )
        } catch (e: Exception) {
            // On any lookup failure this stores the text "null", not a Kotlin null, so the field
            // is still initialized afterwards.
            this.appVersionName = "null"
        }

        // Cache application name
        try {
            this.appName = context
                .packageManager
                .getApplicationLabel(context.applicationInfo)
                .toString()
        } catch (e: Exception) {
            this.appName = "null"
        }
    }

    /**
     * Builder for creating MobileAppMessagingConfig instances
     */
    class Builder {
        /**
         * These start as null so build can tell which fields were never set; only analyticsEnabled
         * has a default, false.
         */
        private var moduleApplicationId: String? = null
        private var tenantId: String? = null
        private var accessToken: String? = null
        private var endpointUrl: String? = null
        private var analyticsEnabled: Boolean = false

        fun moduleApplicationId(moduleApplicationId: String) = apply { this.moduleApplicationId = moduleApplicationId }
        fun tenantId(tenantId: String) = apply { this.tenantId = tenantId }
        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun endpointUrl(endpointUrl: String) = apply { this.endpointUrl = endpointUrl }
        fun analyticsEnabled(analyticsEnabled: Boolean) = apply { this.analyticsEnabled = analyticsEnabled }

        fun build(): MobileAppMessagingConfig {
            // Each field is checked in two steps: a null value fails the first check with "is
            // required", while an empty or whitespace-only value such as "  " passes it and fails
            // the second with "cannot be blank". After all eight checks pass, the !! below cannot
            // throw.
            require(moduleApplicationId != null) { "moduleApplicationId is required" }
            require(!moduleApplicationId.isNullOrBlank()) { "moduleApplicationId cannot be blank" }
            require(tenantId != null) { "tenantId is required" }
            require(!tenantId.isNullOrBlank()) { "tenantId cannot be blank" }
            require(accessToken != null) { "accessToken is required" }
            require(!accessToken.isNullOrBlank()) { "accessToken cannot be blank" }
            require(endpointUrl != null) { "endpointUrl is required" }
            require(!endpointUrl.isNullOrBlank()) { "endpointUrl cannot be blank" }

            return MobileAppMessagingConfig(
                moduleApplicationId = moduleApplicationId!!,
                tenantId = tenantId!!,
                accessToken = accessToken!!,
                endpointUrl = endpointUrl!!,
                analyticsEnabled = analyticsEnabled
            )
        }
    }
}

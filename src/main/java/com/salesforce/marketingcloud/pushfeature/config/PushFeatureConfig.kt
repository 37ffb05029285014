package com.salesforce.marketingcloud.pushfeature.config

import android.content.Context
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.pushfeature.PushFeatureInitializationStatus
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.pushfeature.PushFeatureModuleConfig
import kotlin.jvm.JvmStatic

/**
 * Configuration class for the SFMCSdkPush feature module
 * 
 * This class contains all the configuration options needed to initialize
 * and customize the SFMCSdkPush functionality within the SFMCSdk framework.
 * 
 * @param senderId The Firebase Cloud Messaging sender ID (optional)
 * @param notificationCustomizationOptions Custom options for how notifications are displayed
 * @param shouldShowNotificationListener Callback to determine if a notification should be displayed
 * @param urlHandler Custom handler for URL actions triggered by notifications
 */
data class PushFeatureConfig(
    @JvmField val senderId: String?,
    @JvmField val notificationCustomizationOptions: NotificationCustomizationOptions,
    @JvmField val shouldShowNotificationListener: NotificationManager.ShouldShowNotificationListener?,
    @JvmField val urlHandler: UrlHandler?,
) : PushFeatureModuleConfig() {
    
    /**
     * Companion object for PushFeatureConfig
     */
    companion object {
        private const val TAG = "PushFeatureConfig"
        
        /**
         * Factory method for creating a PushFeatureConfig builder
         * 
         * @return Builder instance
         */
        @JvmStatic
        fun builder(): Builder { return Builder() }
    }
    
    /**
     * Validates the configuration for consistency and required fields
     * 
     * @throws IllegalArgumentException if configuration is invalid
     */
    private fun validateConfiguration() {
        // The public constructor bypasses the builder's check, so init repeats it. null is
        // allowed, but "" or "  " is rejected.
        if (senderId != null && senderId.isBlank()) {
            throw IllegalArgumentException("senderId cannot be blank if provided")
        }
        
        SdkLogger.Push.d(TAG) { "Configuration validation passed" }
    }

    /**
     * Includes the module application ID; callbacks are compared by identity
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushFeatureConfig) return false
        // The listener and URL handler are compared by reference. Two configs holding equal but
        // distinct callback objects are therefore not equal.
        return moduleApplicationId == other.moduleApplicationId &&
            senderId == other.senderId &&
            notificationCustomizationOptions == other.notificationCustomizationOptions &&
            shouldShowNotificationListener === other.shouldShowNotificationListener &&
            urlHandler === other.urlHandler
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: the callbacks contribute their identityHashCode, and each
        // null field contributes 0.
        var result = moduleApplicationId.hashCode()
        result = 31 * result + (senderId?.hashCode() ?: 0)
        result = 31 * result + notificationCustomizationOptions.hashCode()
        result = 31 * result + (shouldShowNotificationListener?.let { System.identityHashCode(it) } ?: 0)
        result = 31 * result + (urlHandler?.let { System.identityHashCode(it) } ?: 0)
        return result
    }
    
    /**
     * Initializes the PushFeature module with this configuration
     * 
     * This method handles the initialization process including:
     * - Validating the configuration
     * - Initializing the PushFeature singleton
     * - Notifying the listener when ready or if initialization fails
     * 
     * @param context The application context
     * @param components The SFMCSdk components needed for initialization
     * @param listener Callback that will be notified when the module is ready or if initialization fails
     */
    override fun init(context: Context, components: SFMCSdkComponents, listener: ModuleReadyListener) {
        try {
            SdkLogger.Push.d(TAG) { "Initializing Push Feature Module with application ID: $moduleApplicationId" }
            
            // An IllegalArgumentException from validation lands in the outer catch and is reported
            // as ready(null).
            validateConfiguration()
            
            // listener is notified from this completion callback, not directly by init.
            PushFeature.init(context, this, components) { initStatus: PushFeatureInitializationStatus ->
                SdkLogger.Push.d(TAG) { "PushFeature initialization completed with status: $initStatus" }
                
                // Any exception here, including one from getInstance or from
                // listener.ready(instance), is reported as ready(null) instead of escaping the
                // callback.
                try {
                    if (initStatus.isUsable()) {
                        val instance = PushFeature.getInstance()
                        SdkLogger.Push.d(TAG) { "PushFeature module is ready" }
                        listener.ready(instance)
                    } else {
                        // getUnrecoverableException may return null, in which case the message
                        // logs as "null".
                        SdkLogger.Push.e(TAG) { "PushFeature initialization failed: ${initStatus.getUnrecoverableException()?.message}" }
                        listener.ready(null)
                    }
                } catch (e: Exception) {
                    SdkLogger.Push.e(TAG, e) { "Failed to get PushFeature instance after initialization" }
                    listener.ready(null)
                }
            }
            
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Failed to initialize Push Feature Module" }
            listener.ready(null)
        }
    }
    
    /**
     * Notify the PushFeature that it is ready for use
     */
    override fun notifyReady() {
        PushFeature.notifyReady()
    }

    /**
     * Converts this configuration to a builder for modification and rebuilding
     * 
     * @return Builder instance with this configuration's values
     */
    fun toBuilder(): Builder {
        // The four field values are copied by reference. The callbacks in a rebuilt config are the
        // same instances, so the identity comparison in equals still matches them.
        return Builder(this)
    }
    
    /**
     * Builder class for constructing PushFeatureConfig instances
     */
    class Builder() {
        private var senderId: String? = null
        /**
         * This is the only required field, and build fails while it is still null.
         */
        private var notificationCustomizationOptions: NotificationCustomizationOptions? = null
        private var shouldShowNotificationListener: NotificationManager.ShouldShowNotificationListener? = null
        private var urlHandler: UrlHandler? = null
        
        /**
         * Creates a Builder with values from an existing PushFeatureConfig
         * 
         * @param config PushFeatureConfig to copy values from
         */
        constructor(config: PushFeatureConfig) : this() {
            senderId = config.senderId
            notificationCustomizationOptions = config.notificationCustomizationOptions
            shouldShowNotificationListener = config.shouldShowNotificationListener
            urlHandler = config.urlHandler
        }
        
        /**
         * Sets the Firebase Cloud Messaging sender ID
         * 
         * @param senderId The FCM sender ID (optional)
         * @return Builder instance for method chaining
         */
        fun setSenderId(senderId: String?) = apply { this.senderId = senderId }
        
        /**
         * Sets the notification customization options
         * 
         * @param notificationCustomizationOptions Custom options for notification display
         * @return Builder instance for method chaining
         */
        fun setNotificationCustomizationOptions(notificationCustomizationOptions: NotificationCustomizationOptions) =
            apply { this.notificationCustomizationOptions = notificationCustomizationOptions }
        
        /**
         * Sets the listener for determining if a notification should be shown
         * 
         * @param shouldShowNotificationListener Callback for notification display decisions
         * @return Builder instance for method chaining
         */
        fun setShouldShowNotificationListener(shouldShowNotificationListener: NotificationManager.ShouldShowNotificationListener?) =
            apply { this.shouldShowNotificationListener = shouldShowNotificationListener }
        
        /**
         * Sets the custom URL handler for notification actions
         * 
         * @param urlHandler Custom handler for processing notification URLs
         * @return Builder instance for method chaining
         */
        fun setUrlHandler(urlHandler: UrlHandler?) =
            apply { this.urlHandler = urlHandler }

        /**
         * Builds and returns a PushFeatureConfig instance
         *
         * @return A new PushFeatureConfig instance with the configured values
         * @throws IllegalStateException if required fields are missing or invalid
         */
        fun build(): PushFeatureConfig {
            val notificationCustomizationOptions =
                checkNotNull(this.notificationCustomizationOptions) { "notificationCustomizationOptions == null" }
            
            // The !! is needed because a mutable property cannot be smart cast. The check accepts
            // null and rejects blank strings.
            if (senderId != null && senderId!!.isBlank()) {
                throw IllegalStateException("The senderId cannot be empty if provided.")
            }
            
            // The builder reports a blank senderId with IllegalStateException, while init reports
            // the same rule with IllegalArgumentException.
            return PushFeatureConfig(
                senderId = senderId,
                notificationCustomizationOptions = notificationCustomizationOptions,
                shouldShowNotificationListener = shouldShowNotificationListener,
                urlHandler = urlHandler,
            )
        }
    }
}

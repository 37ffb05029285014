/*
 * Holds the inbox module's two flags and starts the inbox feature when the SDK calls init. init
 * passes this config to InboxFeature.init. In the status callback, it hands the feature instance
 * to the module listener when the status is usable. It hands over null on a failed status or on
 * any exception during startup or instance lookup. Equality, hashing and toString cover the
 * application ID and both flags. Builder starts from defaults or from an existing config's flags,
 * and both companion factories build through it.
 */
package com.salesforce.marketingcloud.inboxfeature.config

import android.content.Context
import com.salesforce.marketingcloud.inboxfeature.InboxFeature
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.inboxfeature.InboxFeatureModuleConfig

class InboxFeatureConfig(
    val inboxEnabled: Boolean = true,
    val markMessageReadOnInboxNotificationOpen: Boolean = true
) : InboxFeatureModuleConfig() {
    
    override fun init(
        context: Context,
        components: SFMCSdkComponents,
        listener: ModuleReadyListener
    ) {
        // This outer catch only covers exceptions thrown synchronously by InboxFeature.init.
        // Failures inside the status callback have their own catch, so the listener still receives
        // null.
        try {
            SdkLogger.Inbox.d(TAG) { "Initializing InboxFeature with application ID: ${moduleApplicationId}" }
            
            InboxFeature.init(context, this, components) { status ->
                SdkLogger.Inbox.d(TAG) { "InboxFeature initialization completed with status: $status" }
                try {
                    // Only isUsable decides between the instance and null; unrecoverableException
                    // is used just for the log message.
                    if (status.isUsable) {
                        listener.ready(InboxFeature.getInstance())
                    } else {
                        SdkLogger.Inbox.e(TAG) {
                            "InboxFeature initialization failed: ${status.unrecoverableException?.message}"
                        }
                        listener.ready(null)
                    }
                } catch (e: Exception) {
                    SdkLogger.Inbox.e(TAG, e) { "Failed to get InboxFeature instance after initialization" }
                    listener.ready(null)
                }
            }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to initialize InboxFeature" }
            listener.ready(null)
        }
    }

    /**
     * Forwards the SDK's readiness signal straight to InboxFeature.
     */
    override fun notifyReady() {
        InboxFeature.notifyReady()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses, so only exact InboxFeatureConfig instances can
        // be equal.
        if (javaClass != other?.javaClass) return false
        val that = other as InboxFeatureConfig
        if (this.moduleApplicationId != that.moduleApplicationId) return false
        if (this.inboxEnabled != that.inboxEnabled) return false
        if (this.markMessageReadOnInboxNotificationOpen != that.markMessageReadOnInboxNotificationOpen) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal configs hash equally.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + moduleApplicationId.hashCode()
        hash = 31 * hash + inboxEnabled.hashCode()
        hash = 31 * hash + markMessageReadOnInboxNotificationOpen.hashCode()
        return hash
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

    override fun toString(): String = "InboxFeatureConfig(" +
        "moduleApplicationId=${this.moduleApplicationId}, " +
        "inboxEnabled=${this.inboxEnabled}, " +
        "markMessageReadOnInboxNotificationOpen=${this.markMessageReadOnInboxNotificationOpen}" +
        ")"


    class Builder @JvmOverloads constructor() {

        /**
         * this() runs the property initializers first, so these copied flag values overwrite the
         * defaults.
         */
        constructor(config: InboxFeatureConfig) : this() {
            _inboxEnabled = config.inboxEnabled
            _markMessageReadOnInboxNotificationOpen = config.markMessageReadOnInboxNotificationOpen
        }

        /**
         * These defaults match InboxFeatureConfig's constructor defaults, so an untouched builder
         * yields the same flags as InboxFeatureConfig().
         */
        private var _inboxEnabled = true
        private var _markMessageReadOnInboxNotificationOpen = true

        /**
         * Provides Kotlin property syntax; the set methods below write the same backing fields but
         * return the builder for chaining.
         */
        var inboxEnabled: Boolean
            get() = _inboxEnabled
            set(value) {
                _inboxEnabled = value
            }

        var markMessageReadOnInboxNotificationOpen: Boolean
            get() = _markMessageReadOnInboxNotificationOpen
            set(value) {
                _markMessageReadOnInboxNotificationOpen = value
            }

        fun setInboxEnabled(inboxEnabled: Boolean): Builder =
            apply { this._inboxEnabled = inboxEnabled }

        fun setMarkMessageReadOnInboxNotificationOpen(value: Boolean): Builder =
            apply { this._markMessageReadOnInboxNotificationOpen = value }

        fun build(): InboxFeatureConfig {
            return InboxFeatureConfig(
                inboxEnabled = _inboxEnabled,
                markMessageReadOnInboxNotificationOpen = _markMessageReadOnInboxNotificationOpen
            )
        }
    }

    companion object {
        private const val TAG = "InboxFeatureConfig"
        
        @JvmStatic
        fun builder(): Builder = Builder()
        
        /**
         * Lets Kotlin callers write InboxFeatureConfig { inboxEnabled = false }, applying the
         * block to a fresh builder and then building.
         */
        inline operator fun invoke(init: Builder.() -> Unit): InboxFeatureConfig = builder().apply(init).build()
    }
}

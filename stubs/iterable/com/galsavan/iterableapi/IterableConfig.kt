// Stand-in for the Iterable SDK (not served): start-up settings.
package com.galsavan.iterableapi

class IterableConfig private constructor(
    val autoPushRegistration: Boolean,
    val pushIntegrationName: String?,
    val inAppHandler: IterableInAppHandler?,
    val urlHandler: IterableUrlHandler?,
    val allowedProtocols: Array<String>,
) {
    class Builder {
        private var autoPushRegistration = true
        private var pushIntegrationName: String? = null
        private var inAppHandler: IterableInAppHandler? = null
        private var urlHandler: IterableUrlHandler? = null
        private var allowedProtocols: Array<String> = emptyArray()

        fun setAutoPushRegistration(enabled: Boolean) = apply { autoPushRegistration = enabled }
        fun setPushIntegrationName(name: String) = apply { pushIntegrationName = name }
        fun setInAppHandler(handler: IterableInAppHandler) = apply { inAppHandler = handler }
        fun setUrlHandler(handler: IterableUrlHandler) = apply { urlHandler = handler }
        fun setAllowedProtocols(protocols: Array<String>) = apply { allowedProtocols = protocols }
        fun build() = IterableConfig(autoPushRegistration, pushIntegrationName, inAppHandler, urlHandler, allowedProtocols)
    }
}

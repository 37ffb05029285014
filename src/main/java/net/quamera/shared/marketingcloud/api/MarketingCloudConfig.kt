/*
 * Bundles the required push and messaging module configs with a Data360 config that defaults to
 * null.
 */
package net.quamera.shared.marketingcloud.api

data class MarketingCloudConfig(
    val pushModule: MarketingCloudPushModuleConfig,
    val messagingModule: MarketingCloudMessagingModuleConfig,
    val data360Module: MarketingCloudData360ModuleConfig? = null,
)

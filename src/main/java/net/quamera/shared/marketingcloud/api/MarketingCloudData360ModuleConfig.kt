/*
 * Holds the app id and endpoint URL for the Data360 module.
 */
package net.quamera.shared.marketingcloud.api

data class MarketingCloudData360ModuleConfig(
    val appId: String,
    val endpointUrl: String,
)

/*
 * Holds the module application id, tenant id, endpoint URL and access token strings.
 */
package net.quamera.shared.marketingcloud.api

data class MarketingCloudMessagingModuleConfig(
    val moduleApplicationId: String,
    val tenantId: String,
    val endpointUrl: String,
    val accessToken: String,
)

@file:JvmName("MarketingCloudData360ModuleConfigKt")

package net.quamera.shared.marketingcloud.api

/**
 * Builds an MC Data 360 module config when both [appId] and [endpointUrl] are non-blank.
 * Returns null if both are blank or if only one is set.
 */
fun createMarketingCloudData360ModuleConfig(
    appId: String,
    endpointUrl: String,
): MarketingCloudData360ModuleConfig? {
    // Trimming first makes whitespace-only input count as blank and strips padding from stored
    // values.
    val trimmedAppId = appId.trim()
    val trimmedEndpointUrl = endpointUrl.trim()

    val blankAppId = trimmedAppId.isEmpty()
    val blankEndpointUrl = trimmedEndpointUrl.isEmpty()

    // E.g. (" id ", " ") gives null; (" id ", " url ") gives ("id", "url").
    return when {
        blankAppId && blankEndpointUrl -> null
        // Half-configured input also yields null, so no error is raised.
        blankAppId || blankEndpointUrl -> null
        else ->
            MarketingCloudData360ModuleConfig(
                appId = trimmedAppId,
                endpointUrl = trimmedEndpointUrl,
            )
    }
}

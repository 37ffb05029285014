/*
 * Builds the request configuration for the shared networking code from global Request state and
 * the build's version name.
 */
package net.quamera.customer.shared.resources.config

import javax.inject.Inject
import net.quamera.customer.lib.connection.request.Request
import net.quamera.shared.resources.config.RequestConfigDataSource
import net.quamera.shared.resources.config.SharedBuildConfig
import net.quamera.shared.resources.config.model.RequestConfig

class RealRequestConfigDataSource @Inject constructor(
    private val sharedBuildConfig: SharedBuildConfig
) : RequestConfigDataSource {
    /**
     * Each read builds a fresh RequestConfig from the current Request values; baseUrl is
     * serverAddress plus a fixed path segment, and a null server or key yields an empty apiKey.
     */
    override val config: RequestConfig
        get() = RequestConfig(
            serverAddress = Request.serverAddress,
            deviceId = Request.deviceId,
            baseUrl = "${Request.serverAddress}/SERVICE_PLACEHOLDER/",
            apiKey = Request.server?.apiKey ?: "",
            appVersion = sharedBuildConfig.versionName,
            userAgent = Request.userAgent,
            acceptedLanguage = Request.acceptedLanguage,
            apiCountry = Request.apiCountry,
            userPseudoId = Request.userPseudoId,
            analyticsTokens = Request.analyticsTokens
        )
}

package net.quamera.shared.marketingcloud.impl.data

import java.net.URI

internal fun normalizeMarketingCloudEndpointUrl(endpointUrl: String): String {
    require(endpointUrl.isNotEmpty()) { "endpointUrl must not be empty" }

    val uri = URI(endpointUrl)
    val scheme = uri.scheme
    val host = uri.host

    // Input without a scheme or host is returned unchanged.
    if (scheme.isNullOrEmpty() || host.isNullOrEmpty()) return endpointUrl

    val path = uri.path.orEmpty()
    if (path.isEmpty() || path == "/") {
        return "$scheme://$host/"
    }

    return endpointUrl
}

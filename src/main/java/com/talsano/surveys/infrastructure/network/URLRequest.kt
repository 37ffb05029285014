package com.talsano.surveys.infrastructure.network

import java.net.URI

/**
 * A JSON request: body is sent as application/json when not null.
 */
data class URLRequest(
    val uri: URI,
    val method: String = "GET",
    val body: String? = null,
    val headers: Map<String, String> = emptyMap(),
)

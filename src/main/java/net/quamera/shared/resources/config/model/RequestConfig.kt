/*
 * Immutable data class grouping these request settings, with generated equality and copy; only
 * apiCountry may be null.
 */
package net.quamera.shared.resources.config.model

data class RequestConfig(
    val serverAddress: String,
    val deviceId: String,
    val baseUrl: String,
    val apiKey: String,
    val appVersion: String,
    val userAgent: String,
    val acceptedLanguage: String,
    val apiCountry: String?,
    val userPseudoId: String,
    val analyticsTokens: String,
)

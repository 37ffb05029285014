/*
 * Collects compile-time string constants for HTTP header names and two content-type values. Each
 * const val is inlined at every use site, so a changed value reaches other modules only after they
 * recompile.
 */
package net.quamera.customer.lib.constants

object NetworkConstants {

    const val ACCESS_TOKEN_KEY = "X-ACCESS-TOKEN"
    const val API_KEY = "X-Api-Key"
    const val USER_PSEUDO_ID = "X-User-Pseudo-ID"

    const val VERSION_KEY = "X-Version"

    const val ACCEPT_LANGUAGE_KEY = "Accept-Language"

    const val HCAPTCHA_TOKEN = "X-HCaptcha-Token"

    /**
     * Unlike the other custom header keys, this one has no "X-" prefix.
     */
    const val QUAMERA_REQUEST_ID_KEY = "BksReqID"
    const val TIMESTAMP_KEY = "X-REQUEST-TIMESTAMP"
    const val FINGERPRINT_KEY = "X-FINGERPRINT"
    const val CONTENT_TYPE_KEY = "Content-Type"

    const val USER_AGENT_KEY = "User-Agent"

    const val APPLICATION_JSON = "application/json"

    /**
     * This is only the type prefix, not a full media type like APPLICATION_JSON.
     */
    const val MULTIPART = "multipart"

    const val ANALYTICS_TOKENS_KEY = "X-Analytics-Tokens"

    const val NETHONE_ATTEMPT_REFERENCE = "X-nethone-attempt-reference"

}

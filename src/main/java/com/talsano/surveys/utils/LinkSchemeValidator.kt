/*
 * Accepts a link only when its scheme is http or https, ignoring case.
 */
package com.talsano.surveys.utils

internal object LinkSchemeValidator {
    private val ALLOWED_SCHEMES = setOf("http", "https")

    fun isAllowed(link: String?): Boolean = link
        ?.substringBefore(':', "")
        ?.lowercase() in ALLOWED_SCHEMES
}

/*
 * Holds a nullable country code and a noZipCodes flag that defaults to false.
 */
package net.quamera.customer.config.api.model

data class CountryConfig(
    val code: String?,
    val noZipCodes: Boolean = false,
)

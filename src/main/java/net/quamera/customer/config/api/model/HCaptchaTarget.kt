/*
 * A required path paired with a list of method strings, empty by default.
 */
package net.quamera.customer.config.api.model

data class HCaptchaTarget(
    val path: String,
    val methods: List<String> = listOf(),
)

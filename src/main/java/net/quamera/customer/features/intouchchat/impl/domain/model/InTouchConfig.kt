/*
 * Domain config whose API key and stream user id are never null.
 */
package net.quamera.customer.features.intouchchat.impl.domain.model

internal data class InTouchConfig(
    val apiKey: String,
    val streamUserId: String,
)

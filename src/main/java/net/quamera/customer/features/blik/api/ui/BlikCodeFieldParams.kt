/*
 * Input for BlikCodeField: the current code text and an optional error message.
 */
package net.quamera.customer.features.blik.api.ui

import net.quamera.shared.resources.text.TextResource

data class BlikCodeFieldParams(
    val code: String,
    val error: TextResource?,
)

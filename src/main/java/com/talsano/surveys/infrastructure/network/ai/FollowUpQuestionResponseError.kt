/*
 * Serializable shape of a follow-up question error response; its error text may be null.
 */
package com.talsano.surveys.infrastructure.network.ai

import kotlinx.serialization.Serializable

@Serializable
internal data class FollowUpQuestionResponseError(
    val error: String?
)

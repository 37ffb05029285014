package com.talsano.surveys.entities.models

import kotlinx.serialization.Serializable

/**
 * The person answering surveys on this device, identified by a uuid made on first use.
 */
@Serializable
data class Respondent(
    val uuid: String,
)

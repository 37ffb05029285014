/*
 * Serializable request body for an event name and properties; its public constructor always sets
 * type to "mobile".
 */
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
internal class EventSuggestionRequestBody private constructor(
    val type: String,
    val name: String,
    val properties: List<String>
) {
    constructor(name: String, properties: List<String>) : this(
        "mobile",
        name,
        properties
    )
}

/*
 * Turns an event suggestion request body into its JSON text.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.infrastructure.network.EventSuggestionRequestBody
import kotlinx.serialization.json.Json

internal interface SuggestionsSerializer {
    fun serializeEventSuggestion(body: EventSuggestionRequestBody): String
}

/**
 * Encodes through the Json instance it is given, so the configuration from
 * JsonSerializationProvider applies when that instance is passed in.
 */
internal class TalsanoSuggestionsSerializer(private val jsonSerialization: Json) : SuggestionsSerializer {
    override fun serializeEventSuggestion(body: EventSuggestionRequestBody): String =
        jsonSerialization.encodeToString(EventSuggestionRequestBody.serializer(), body)
}

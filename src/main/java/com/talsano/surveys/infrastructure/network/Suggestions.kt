/*
 * Sends an event suggestion as a JSON POST. The request factory serializes the body and targets
 * the suggestions URL, and the API then hands the request to the HTTP client. The response body is
 * ignored, and HTTP and I/O failures reach the caller.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.serialization.SuggestionsSerializer
import java.io.IOException

/**
 * Reports a tracked event name, with its property names, so the dashboard can offer it for
 * targeting.
 */
internal interface SuggestionsApi {
    @Throws(HttpException::class, IOException::class)
    fun sendEventSuggestion(body: EventSuggestionRequestBody)
}

internal class TalsanoSuggestionsApi(
    private val httpClient: TalsanoHttpClient,
    private val requestFactory: SuggestionsRequestFactory,
) : SuggestionsApi {
    override fun sendEventSuggestion(body: EventSuggestionRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createEventSuggestionRequest(body))
    }
}

internal interface SuggestionsRequestFactory {
    fun createEventSuggestionRequest(body: EventSuggestionRequestBody): URLRequest
}

internal class TalsanoSuggestionsRequestFactory(
    private val urlProvider: UrlProvider,
    private val serializer: SuggestionsSerializer,
) : SuggestionsRequestFactory {
    override fun createEventSuggestionRequest(body: EventSuggestionRequestBody) = URLRequest(
        uri = urlProvider.resolveSuggestionsUrl(),
        method = "POST",
        body = serializer.serializeEventSuggestion(body),
    )
}

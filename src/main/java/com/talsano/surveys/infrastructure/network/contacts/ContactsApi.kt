/*
 * Sends contact data to the contacts endpoints. Each TalsanoContactsApi call asks the request
 * factory for a request made from an endpoint name, the body and that body's serializer, then
 * passes the request to the HTTP client; only evaluateTargeting reads the reply. The two request
 * body classes here pair the user and respondent with their payload and a metadata block filled in
 * by default.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.contacts.api.ContactsRequestFactory
import com.talsano.surveys.contacts.serializer.ContactsSerializer
import com.talsano.surveys.infrastructure.network.TalsanoHttpClient
import java.io.IOException
import kotlinx.serialization.Serializable

/**
 * metadata is built when the body is constructed, unless the caller passes one.
 */
@Serializable
internal class UserAttributesRequestBody(
    val user: ContactsApiModels.User,
    val respondent: ContactsApiModels.Respondent,
    val attributes: List<ContactsApiModels.Attribute>,
    val metadata: ContactsApiModels.Metadata = ContactsApiModels.buildMetadata("1.0.0"),
)

@Serializable
internal class SurveyInteractionsRequestBody(
    val user: ContactsApiModels.User,
    val respondent: ContactsApiModels.Respondent,
    val interactions: List<ContactsApiModels.SurveyInteraction>,
    val metadata: ContactsApiModels.Metadata = ContactsApiModels.buildMetadata("1.0.0"),
)

/**
 * The contacts endpoints: events, verification, attributes, survey interactions and the backend
 * targeting evaluation. Each call throws on an HTTP or I/O failure.
 */
internal interface ContactsApi {
    fun sendUserEvents(body: UserEventsRequestBody)
    fun verifyUser(body: UserVerificationRequestBody)
    fun sendAttributes(body: UserAttributesRequestBody)
    fun sendSurveyInteractions(body: SurveyInteractionsRequestBody)
    fun evaluateTargeting(body: BackendTargetingRequestBody): BackendTargetingResult
}

internal class TalsanoContactsApi(
    private val httpClient: TalsanoHttpClient,
    private val requestFactory: ContactsRequestFactory,
    private val serializer: ContactsSerializer,
) : ContactsApi {
    /**
     * The response is dropped, and HTTP or I/O failures propagate from the HTTP client.
     */
    override fun sendUserEvents(body: UserEventsRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createRequest("events", UserEventsRequestBody.serializer(), body))
    }

    override fun verifyUser(body: UserVerificationRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createRequest("verify", UserVerificationRequestBody.serializer(), body))
    }

    override fun sendAttributes(body: UserAttributesRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createRequest("attributes", UserAttributesRequestBody.serializer(), body))
    }

    override fun sendSurveyInteractions(body: SurveyInteractionsRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createRequest("interactions", SurveyInteractionsRequestBody.serializer(), body))
    }

    /**
     * A null body becomes an IOException, so callers see a failure instead of a missing result.
     * Any other body is handed to the serializer to decode.
     */
    override fun evaluateTargeting(body: BackendTargetingRequestBody): BackendTargetingResult {
        val response = httpClient.loadUrlResponse(requestFactory.createRequest("targeting", BackendTargetingRequestBody.serializer(), body))
            ?: throw IOException("Empty targeting response")
        return serializer.deserializeBackendTargetingResult(response)
    }
}

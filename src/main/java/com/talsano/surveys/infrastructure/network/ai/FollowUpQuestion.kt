/*
 * Requests an AI follow-up question for a text answer. The repository checks for a workspace key,
 * builds the request body and calls the API. The API runs the HTTP call on the I/O dispatcher, has
 * the request factory serialize the body into a POST to the follow-up URL, and decodes the reply.
 * Failures travel up as exceptions, and the repository logs each one and turns it into
 * FollowUpQuestionEvent.Error.
 */
package com.talsano.surveys.infrastructure.network.ai

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.environment.WorkspaceKeyStore
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.TalsanoHttpClient
import com.talsano.surveys.infrastructure.network.URLRequest
import com.talsano.surveys.presentation.text.FollowUpQuestionEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The text question, the respondent's answers so far and the follow-up questions already asked.
 */
@Serializable
internal data class FollowUpQuestionRequestBody(
    @SerialName("point_id") val pointId: Long,
    val answers: List<String>,
    val questions: List<String>,
    val language: String?,
)

@Serializable
internal data class FollowUpQuestionResponse(val question: String)

internal interface FollowUpQuestionSerializer {
    fun serializeRequestBody(body: FollowUpQuestionRequestBody): String
    fun deserializeResponse(rawData: String): FollowUpQuestionResponse
    fun deserializeError(rawData: String): FollowUpQuestionResponseError
}

internal class TalsanoFollowUpQuestionSerializer(private val jsonSerialization: Json) : FollowUpQuestionSerializer {
    override fun serializeRequestBody(body: FollowUpQuestionRequestBody) =
        jsonSerialization.encodeToString(FollowUpQuestionRequestBody.serializer(), body)

    override fun deserializeResponse(rawData: String) =
        jsonSerialization.decodeFromString(FollowUpQuestionResponse.serializer(), rawData)

    override fun deserializeError(rawData: String) =
        jsonSerialization.decodeFromString(FollowUpQuestionResponseError.serializer(), rawData)
}

internal interface FollowUpQuestionRequestFactory {
    fun createFollowUpQuestionRequest(body: FollowUpQuestionRequestBody): URLRequest
}

internal class TalsanoFollowUpQuestionRequestFactory(
    private val serializer: FollowUpQuestionSerializer,
    private val urlProvider: UrlProvider,
) : FollowUpQuestionRequestFactory {
    override fun createFollowUpQuestionRequest(body: FollowUpQuestionRequestBody) = URLRequest(
        uri = urlProvider.resolveFollowUpQuestionUrl(),
        method = "POST",
        body = serializer.serializeRequestBody(body),
    )
}

internal interface FollowUpQuestionApi {
    /**
     * Throws on an HTTP or I/O failure; an HttpException carries the error message the server
     * sent, when it sent one.
     */
    suspend fun requestFollowUpQuestion(body: FollowUpQuestionRequestBody): FollowUpQuestionResponse
}

internal class TalsanoFollowUpQuestionApi(
    private val requestFactory: FollowUpQuestionRequestFactory,
    private val serializer: FollowUpQuestionSerializer,
    private val httpClient: TalsanoHttpClient,
    private val ioDispatcher: CoroutineDispatcher,
) : FollowUpQuestionApi {
    /**
     * withContext moves the blocking HTTP call onto ioDispatcher, so this can be called from the
     * main thread.
     */
    override suspend fun requestFollowUpQuestion(body: FollowUpQuestionRequestBody) = withContext(ioDispatcher) {
        val response = try {
            httpClient.loadUrlResponse(requestFactory.createFollowUpQuestionRequest(body))
        } catch (e: HttpException) {
            // Replaces the raw error body with the server's message when the body decodes as an
            // error, and keeps the body as it is when decoding fails. runCatching makes a
            // malformed body fall back to the raw text instead of hiding the HTTP failure behind a
            // decode error.
            val message = e.errorBody?.let { runCatching { serializer.deserializeError(it).error }.getOrNull() }
            // The response code is kept, so canRetry gives the same answer for the rethrown
            // exception. An IOException is not caught here and passes through unchanged.
            throw HttpException(e.responseCode, message ?: e.errorBody)
        }
        // A successful call with no body becomes an IOException instead of an attempt to decode
        // null.
        serializer.deserializeResponse(response ?: throw IOException("Empty follow-up response"))
    }
}

/**
 * Asks for an AI follow-up question on a text answer; any failure gives FollowUpQuestionEvent.Error.
 */
internal interface FollowUpQuestionRepository {
    suspend fun requestFollowUpQuestion(
        pointId: Long,
        answers: List<String>,
        questions: List<String>,
        languageCode: String?,
    ): FollowUpQuestionEvent
}

internal class TalsanoFollowUpQuestionRepository(
    private val api: FollowUpQuestionApi,
    private val workspaceKeyStore: WorkspaceKeyStore,
    private val logger: SdkLogger,
) : FollowUpQuestionRepository {
    override suspend fun requestFollowUpQuestion(
        pointId: Long,
        answers: List<String>,
        questions: List<String>,
        languageCode: String?,
    ): FollowUpQuestionEvent {
        // The follow-up URL cannot be built without a stored key, so this returns Error without
        // sending a request.
        if (workspaceKeyStore.workspaceKey == null) return FollowUpQuestionEvent.Error
        return try {
            val response = api.requestFollowUpQuestion(FollowUpQuestionRequestBody(pointId, answers, questions, languageCode))
            // A blank question counts as a failure. For example, a reply whose question is three
            // spaces gives Error.
            response.question.takeIf { it.isNotBlank() }?.let { FollowUpQuestionEvent.Success(it) } ?: FollowUpQuestionEvent.Error
        } catch (e: Exception) {
            // Logs the server's error text when an HttpException carries one, and the exception
            // message otherwise.
            logger.error("FollowUp", "Follow-up question failed: ${(e as? HttpException)?.errorBody ?: e.message}", e)
            FollowUpQuestionEvent.Error
        }
    }
}

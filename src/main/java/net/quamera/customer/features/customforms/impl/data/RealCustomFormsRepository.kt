/*
 * Adapts the injected custom-forms service to the domain repository, converting responses to
 * domain models and every outcome into a Result. Each method wraps its service call in
 * runCatching, then calls ensureActive on failure, so a cancelled coroutine rethrows
 * CancellationException rather than returning it as an ordinary failure.
 */
package net.quamera.customer.features.customforms.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.data.model.toDomain
import net.quamera.customer.features.customforms.impl.data.model.toDto
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
internal class RealCustomFormsRepository @Inject constructor(
    private val service: CustomFormsService,
) : CustomFormsRepository {

    override suspend fun getCustomForms(page: Int, perPage: Int): Result<CustomFormsPage> =
        runCatching {
            service.getCustomForms(page = page, perPage = perPage).toDomain()
        }
            .onFailure { coroutineContext.ensureActive() }

    override suspend fun getCustomForm(consentUuid: String, secret: String?): Result<CustomForm> =
        runCatching {
            // A response with a null customForm turns into an IllegalStateException, so callers
            // get a failed Result naming the consentUuid; a null secret is forwarded as is.
            service.getCustomForm(consentUuid, secret)
                .customForm
                ?.toDomain()
                ?: error("Custom form not found for consentUuid=$consentUuid")
        }
            .onFailure { coroutineContext.ensureActive() }

    override suspend fun updateCustomForm(
        consentUuid: String,
        customForm: CustomForm,
    ): Result<Unit> = runCatching {
        service.updateCustomForm(consentUuid, customForm.toDto())
    }
        .onFailure { coroutineContext.ensureActive() }

    override suspend fun signCustomForm(
        consentUuid: String,
        signaturePng: ByteArray,
    ): Result<Unit> = runCatching {
        // The raw bytes are sent labelled image/png, with no check here that they are a PNG.
        val body = signaturePng.toRequestBody("image/png".toMediaTypeOrNull())
        service.signCustomForm(consentUuid, body)
    }
        .onFailure { coroutineContext.ensureActive() }

    override suspend fun sendCustomFormEmail(consentUuid: String): Result<Unit> = runCatching {
        service.sendCustomFormEmail(consentUuid)
    }
        .onFailure { coroutineContext.ensureActive() }
}

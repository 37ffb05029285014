/*
 * Domain contract for custom forms: paged listing, loading one form by UUID, signing it with PNG
 * signature bytes, emailing it, and sending an updated form. Each suspend call returns a Result
 * that wraps either the value or the failure.
 */
package net.quamera.customer.features.customforms.impl.domain

import net.quamera.customer.features.customforms.api.model.CustomForm

interface CustomFormsRepository {
    suspend fun getCustomForms(page: Int, perPage: Int): Result<CustomFormsPage>
    /**
     * The secret is optional, as FromDeeplink carries it.
     */
    suspend fun getCustomForm(consentUuid: String, secret: String?): Result<CustomForm>
    suspend fun signCustomForm(consentUuid: String, signaturePng: ByteArray): Result<Unit>
    suspend fun sendCustomFormEmail(consentUuid: String): Result<Unit>
    suspend fun updateCustomForm(consentUuid: String, customForm: CustomForm): Result<Unit>
}

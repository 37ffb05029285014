/*
 * Stubs the two requests a customer's form signing makes, so tests can drive signing without a
 * server. The extension hands mockRequests a CustomFormRequest and a CustomFormSignatureRequest.
 * Each returns an EmptyResponse with a status from HttpStatusUtils.getStatus, driven by its own
 * flag, so saving the form and uploading the signature can fail independently.
 */
package net.quamera.customer.mvvm.base.mocks.customforms

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormRequest
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormSignatureRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.RequestBody

object CustomFormSignedMocked {

    /**
     * Both flags default to false. Pass true to only one to exercise a failure at that single
     * step.
     */
    fun MockRequestsResolver.mockCustomFormSigned(
        isSignError: Boolean = false,
        isSignatureError: Boolean = false,
    ) {
        mockRequests(
            object : CustomFormRequest {
                // Loading a form has no place in this stub. A call to get throws
                // ShouldNotBeCalledException, so a test that reaches it fails at once instead of
                // receiving an invented form.
                override fun get(
                    consentUuid: String,
                    secret: String
                ): Nothing = throw ShouldNotBeCalledException()

                override fun put(
                    consentUuid: String,
                    customForm: CustomForm
                ) = SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(isSignError),
                )
            },
            object : CustomFormSignatureRequest {
                // The body is never read, so any signature payload gets the same empty reply.
                override fun post(
                    consentUuid: String,
                    body: RequestBody
                ) = SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(isSignatureError),
                )
            }
        )
    }

}

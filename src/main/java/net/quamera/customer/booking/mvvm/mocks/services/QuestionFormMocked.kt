/*
 * Supplies canned service-question data and an extension that hands a fake ServiceQuestionsRequest
 * to a BasicMockRequestsResolver. The fake's read method always returns questionsMocked. Its save
 * method echoes the questions it was sent. Both methods wrap the result in a SimpleCall whose
 * status comes from HttpStatusUtils.getStatus with the same isError flag. The extension returns
 * the resolver itself, so further mocks can be chained onto the call.
 */
package net.quamera.customer.booking.mvvm.mocks.services

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.networking.request.api.servicequestions.ServiceQuestionsRequest
import net.quamera.customer.booking.networking.request.params.servicequestions.SaveServiceQuestionsParams
import net.quamera.customer.booking.networking.response.servicequestions.ServiceQuestionsResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.cust.ServiceQuestion

object QuestionFormMocked {

    /**
     * The getter builds a new list on every access. It holds three questions: the first leaves its
     * answer to the constructor default, while the second and third set one.
     */
    val questionsMocked: List<ServiceQuestion>
        get() = listOf(
            ServiceQuestion(
                question = "What is your hair type?",
            ),
            ServiceQuestion(
                question = "What is your allergies?",
                answer = "I have none"
            ),
            ServiceQuestion(
                question = "Do you have any special requests or conditions we should know about before your appointment?",
                answer = "I'm looking for a subtle honey-balayage with face-framing layers." +
                    "My hair is quite thick, so I may need extra time for the dry." +
                    "I'm currently using a retinol, so please avoid any harsh facial waxes or scrubs during the treatment." +
                    "I need to be out by 4 PM for a meeting. Looking forward to it!"
            )
        )

    /**
     * isError is captured once and shared by both overridden methods, so a single call makes reads
     * and saves report the same status. apply returns the receiver resolver.
     */
    fun BasicMockRequestsResolver.mockServiceQuestionsRequest(isError: Boolean = false) = this.apply {
        mockRequests(
            object : ServiceQuestionsRequest {
                // draftId is ignored, so every draft gets the same version "1" and the same
                // questionsMocked list.
                override fun getServiceQuestions(draftId: String): SimpleCall<ServiceQuestionsResponse> {
                    return SimpleCall(
                        response = ServiceQuestionsResponse(
                            version = "1",
                            serviceQuestions = questionsMocked
                        ),
                        responseCode = HttpStatusUtils.getStatus(isError = isError)
                    )
                }

                // The response carries body.serviceQuestions unchanged, so a test can check what
                // was saved by reading the response. draftId is ignored here as well.
                override fun putServiceQuestions(
                    draftId: String,
                    body: SaveServiceQuestionsParams
                ): SimpleCall<ServiceQuestionsResponse> {
                    return SimpleCall(
                        response = ServiceQuestionsResponse(
                            version = "1",
                            serviceQuestions = body.serviceQuestions
                        ),
                        responseCode = HttpStatusUtils.getStatus(isError = isError)
                    )
                }
            }
        )
    }
}

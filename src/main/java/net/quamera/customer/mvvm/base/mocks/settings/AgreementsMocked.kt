package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.mvvm.base.mocks.login.MockedAccountRequestHelper
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object AgreementsMocked {

    /**
     * Chooses what get() returns: the default list, an empty list, or no body with an error
     * status.
     */
    enum class AgreementsResponseType {
        DEFAULT,
        EMPTY,
        ERROR
    }

    /**
     * Three sample agreements; only the first sets isRequired = true, and the other two use the
     * constructor's default.
     */
    val defaultAgreements = listOf(
        Agreement(
            isRequired = true,
            title = "Akceptuję Regulamin i Potwierdzam zapoznanie się z Polityką",
            description = "Regulamin"
        ),
        Agreement(
            title = "Chcę otrzymywać informacje o promocjach i usługach Exampla",
            description = "Promocje 1"
        ),
        Agreement(
            title = "Chcę otrzymywać od Exampla informacje o promocjach i usługach firm współpracujących z Exampla",
            description = "Promocje 2"
        )
    )

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        agreementsResponseType: AgreementsResponseType = AgreementsResponseType.DEFAULT
    ) {
        requestsResolver.mockRequest(
            object : AgreementsRequest {
                // DEFAULT gives defaultAgreements, EMPTY gives an empty list, and ERROR gives a
                // null body with status 400; the first two use status 200.
                override fun get(): SimpleCall<AgreementsResponse> = SimpleCall(
                    when (agreementsResponseType) {
                        AgreementsResponseType.DEFAULT -> AgreementsResponse(agreements = defaultAgreements)
                        AgreementsResponseType.EMPTY -> AgreementsResponse(emptyList())
                        AgreementsResponseType.ERROR -> null
                    },
                    if (agreementsResponseType == AgreementsResponseType.ERROR) {
                        400
                    } else {
                        200
                    }
                )

                // Update ignores its params and always answers with an empty AgreementsResponse.
                override fun update(params: AgreementsUpdateParams): SimpleCall<AgreementsResponse> =
                    SimpleCall(AgreementsResponse())
            }
        )

        // Uses the helper's default accountDeletionSuccess, which is true.
        MockedAccountRequestHelper.mockRequests(
            requestsResolver = requestsResolver
        )
    }
}

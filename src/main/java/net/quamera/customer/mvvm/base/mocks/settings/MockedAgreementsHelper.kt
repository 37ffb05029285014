/*
 * Registers a fake AgreementsRequest with a mock resolver so that get answers with a fixed
 * agreement list, an empty list, or a null body with code 400, depending on the chosen enum value.
 * The update call always returns a bare AgreementsResponse whatever the params. defaultAgreements
 * holds the three sample agreements used by the DEFAULT case.
 */
package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedAgreementsHelper {

    /**
     * Selects which outcome the mocked get call produces.
     */
    enum class AgreementsResponseType {
        DEFAULT, EMPTY, ERROR,
    }

    /**
     * Each call hands a new AgreementsRequest to the resolver's mockRequest; the resolver decides
     * what that does to any earlier registration.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        agreementsResponseType: AgreementsResponseType = AgreementsResponseType.DEFAULT,
    ) {
        requestsResolver.mockRequest(object : AgreementsRequest {
            override fun get(): SimpleCall<AgreementsResponse> {
                return SimpleCall(
                    response = when (agreementsResponseType) {
                        AgreementsResponseType.DEFAULT -> AgreementsResponse(
                            agreements = defaultAgreements
                        )
                        AgreementsResponseType.EMPTY -> AgreementsResponse(
                            agreements = emptyList()
                        )
                        // ERROR gives a null response and pairs it with code 400; DEFAULT and
                        // EMPTY both report 200.
                        AgreementsResponseType.ERROR -> null
                    },
                    responseCode = if (agreementsResponseType == AgreementsResponseType.ERROR) 400 else 200
                )
            }

            // Ignores params and sets no responseCode, so SimpleCall's own default applies.
            override fun update(
                params: AgreementsUpdateParams
            ): SimpleCall<AgreementsResponse> {
                return SimpleCall(response = AgreementsResponse())
            }
        })
    }

    /**
     * Only the first entry sets agreed to true; the other two take Agreement's default.
     */
    val defaultAgreements = listOf(
        Agreement(
            agreed = true,
            name = "Akceptuję Regulamin i Potwierdzam zapoznanie się z Polityką",
            text = "Regulamin",
        ),
        Agreement(
            name = "Chcę otrzymywać informacje o promocjach i usługach Quamera",
            text = "Promocje 1",
        ),
        Agreement(
            name = "Chcę otrzymywać od Quamera informacje o promocjach i usługach firm " +
                "współpracujących z Quamera",
            text = "Promocje 2",
        ),
    )
}

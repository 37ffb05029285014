/*
 * Registers fake agreements and medical agreements endpoints on a MockRequestsResolver for consent
 * screens. mockRequests installs both endpoints one after the other on every call. Only the
 * AgreementsRequest get call varies, following AgreementsResponseType. The update call and the
 * whole medical endpoint return fixed bodies that ignore their inputs. The standard list is kept
 * in defaultAgreements, so tests can compare it with what DEFAULT returns.
 */
package net.quamera.customer.mvvm.base.mocks.settings.agreements

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.medicalagreements.MedicalAgreementsResponse
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedAgreementsHelper {

    /**
     * Three agreements written in Polish. Only the first sets isRequired. The other two give only
     * title and description, so their other fields keep the Agreement defaults.
     */
    val defaultAgreements: List<Agreement> = listOf(
        Agreement(
            isRequired = true,
            title = "Akceptuję Regulamin i Potwierdzam zapoznanie się z Polityką",
            description = "Regulamin",
        ),
        Agreement(
            title = "Chcę otrzymywać informacje o promocjach i usługach Quamera",
            description = "Promocje 1",
        ),
        Agreement(
            title = "Chcę otrzymywać od Quamera informacje o promocjach i usługach firm współpracujących z Quamera",
            description = "Promocje 2",
        ),
    )

    /**
     * DEFAULT is used when no type is passed. Both request interfaces are registered whatever the
     * type.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        agreementsResponseType: AgreementsResponseType = AgreementsResponseType.DEFAULT,
    ) {
        requestsResolver.mockRequests(
            object : AgreementsRequest {
                override fun get(): SimpleCall<AgreementsResponse> {
                    // The status depends only on the type. ERROR gives 400 with a null body.
                    // DEFAULT and EMPTY both give 200, so EMPTY differs from DEFAULT only by its
                    // empty agreements list.
                    val requestStatus = if (agreementsResponseType == AgreementsResponseType.ERROR) {
                        400
                    } else {
                        200
                    }
                    return SimpleCall(
                        response = when (agreementsResponseType) {
                            AgreementsResponseType.DEFAULT -> AgreementsResponse(
                                agreements = defaultAgreements,
                            )
                            AgreementsResponseType.EMPTY -> AgreementsResponse(
                                agreements = emptyList(),
                            )
                            // ERROR sends no body at all, so consumers receive a null response
                            // paired with 400.
                            AgreementsResponseType.ERROR -> null
                        },
                        responseCode = requestStatus,
                    )
                }

                // Ignores params and answers with an AgreementsResponse built from its defaults,
                // the same for every type.
                override fun update(params: AgreementsUpdateParams): SimpleCall<AgreementsResponse> = SimpleCall(
                    response = AgreementsResponse(),
                )
            }
        )
        requestsResolver.mockRequests(
            object : MedicalAgreementsRequest {
                // Always one medical consent, carrying only its name.
                override fun get(): SimpleCall<MedicalAgreementsResponse> = SimpleCall(
                    response = MedicalAgreementsResponse(
                        agreements = listOf(
                            Agreement(
                                name = "medical_data_consent",
                            ),
                        )
                    ),
                )

                // Passes neither a response nor a status, so whatever SimpleCall uses by default
                // applies.
                override fun patch(params: MedicalAgreementsParams): SimpleCall<EmptyResponse> = SimpleCall()
            }
        )
    }

    /**
     * Affects only AgreementsRequest get. The update call and the medical endpoint behave the same
     * for all three values.
     */
    enum class AgreementsResponseType {
        DEFAULT,
        EMPTY,
        ERROR,
    }
}

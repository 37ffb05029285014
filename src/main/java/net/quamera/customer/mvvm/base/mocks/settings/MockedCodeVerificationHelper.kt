/*
 * Holds fixed test data and a fake email-change endpoint for code verification. mockRequests
 * registers a ChangeEmailRequest on the given resolver, and both of its calls ignore their
 * parameters and return fixed bodies. Requesting a code gives an empty EmailChangeResponse.
 * Confirming the change gives an account whose Customer is built with only cellPhone given.
 */
package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.ChangeEmailRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmailChangeResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.EmailChangeParams
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedCodeVerificationHelper {

    /**
     * Positional format pattern: argument 1 is formatted as an integer and argument 2 as a string.
     * For example, String.format(DESCRIPTION_STRING, 3, "min") gives "3 min". The backslash keeps
     * Kotlin from reading $d and $s as string templates.
     */
    const val DESCRIPTION_STRING: String = "%1\$d %2\$s"

    // "0123"
    val defaultCode: String = List(4) { it }.joinToString(separator = "")

    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequests(
            object : ChangeEmailRequest {

                override fun postRequestEmailConfirmationCode(params: RequestEmailConfirmationCodeParams): SimpleCall<EmailChangeResponse> =
                    SimpleCall(response = EmailChangeResponse())

                override fun putEmailChange(params: EmailChangeParams): SimpleCall<AccountResponse> = SimpleCall(
                    response = AccountResponse(
                        customer = Customer(
                            cellPhone = "+48666777888",
                        )
                    )
                )
            }
        )
    }
}

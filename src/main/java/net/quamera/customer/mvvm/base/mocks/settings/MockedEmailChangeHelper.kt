package net.quamera.customer.mvvm.base.mocks.settings

import net.quamera.common.base.navigation.BaseEntryDataObject

import net.quamera.customer.lib.connection.request.cust.ChangeEmailRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmailChangeResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.EmailChangeParams
import net.quamera.customer.lib.data.cust.NewEmail
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedEmailChangeHelper {

    /**
     * Positional format pattern: argument 1 is printed as a decimal integer and argument 2 as a
     * string, so formatting 5 and "min" gives "5 min".
     */
    const val DESCRIPTION_STRING = "%1\$d %2\$s"

    /**
     * Evaluates once to "0123": the range 0..3 becomes [0, 1, 2, 3], and joinToString concatenates
     * the digits with no separator.
     */
    val defaultCode = (0..3).toList().joinToString("")

    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequest(object : ChangeEmailRequest {
            // Not mocked; always throws.
            override fun post(newEmail: NewEmail, first: String?, second: String?): Nothing {
                throw BaseEntryDataObject()
            }

            // Ignores params and always succeeds with a default-constructed response.
            override fun postRequestEmailConfirmationCode(params: RequestEmailConfirmationCodeParams): SimpleCall<EmailChangeResponse> {
                return SimpleCall(EmailChangeResponse())
            }

            // Ignores params, so every confirmation attempt succeeds with the same account.
            override fun putEmailChange(params: EmailChangeParams): SimpleCall<AccountResponse> {
                return SimpleCall(AccountResponse(customer = Customer(phoneNumber = "+48666777888")))
            }
        })
    }

}

/*
 * Wraps the club waitlist endpoint for view models as extension functions. A GET reads the
 * caller's waitlist status and a POST joins it. Both hand the call to resolve, which turns it into
 * a Result.
 */
package net.quamera.customer.basic.logic.utils.booksyclub

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubWaitlistRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.booksyclub.QuameraClubWaitlistResponse

object QuameraClubWaitlistUtils {

    /**
     * The no-break space keeps the amount and the currency together on one line when the text
     * wraps.
     */
    const val AMOUNT_OF_MONEY_IN_REWARDS = "100\u00a0zł"

    /**
     * showError has no default, so every status check must choose whether failures are shown to
     * the user.
     */
    suspend fun BasicViewModel<*, *, *, *, *, *, *, *, *, *>.getQuameraClubWaitlistStatus(
        showError: Boolean,
    ): Result<QuameraClubWaitlistResponse> {
        // Call endpoint
        val callQuameraClubWaitlist =
            getRequestEndpoint(QuameraClubWaitlistRequest::class.java).get()
        // No showLoader is passed, so resolve's own default decides whether a loader appears
        // during the status check.
        return resolve(callQuameraClubWaitlist, showErrorFromException = showError)
    }

    /**
     * Uses the same request class as the status check, but sends a POST. Its body-less
     * EmptyResponse means success is signalled only by the Result.
     */
    suspend fun BasicViewModel<*, *, *, *, *, *, *, *, *, *>.postQuameraClubWaitlist(
        showError: Boolean = true,
        showLoader: Boolean = true,
    ): Result<EmptyResponse> {
        // Call endpoint
        val callQuameraClubWaitlist =
            getRequestEndpoint(QuameraClubWaitlistRequest::class.java).post()
        // Both flags default to true, so a plain call shows a loader and surfaces errors. Pass
        // false to run the request silently.
        return resolve(
            callQuameraClubWaitlist,
            showLoader = showLoader,
            showErrorFromException = showError
        )
    }
}

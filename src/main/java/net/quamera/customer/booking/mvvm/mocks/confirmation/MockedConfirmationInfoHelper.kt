/*
 * Serves a fixed confirmation summary for tests: a single service from 10:00 to 11:00 on a fixed
 * day, with a subtotal equal to its price. The resolver extension registers a
 * GetConfirmationInfoRequest whose answer ignores the draft id. It returns the resolver, so
 * further mocks can be chained after it.
 */
package net.quamera.customer.booking.mvvm.mocks.confirmation

import java.time.LocalDate
import java.time.LocalTime
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.networking.request.api.confirmation.GetConfirmationInfoRequest
import net.quamera.customer.booking.networking.response.confirmation.ConfirmationInfoResponse
import net.quamera.customer.booking.networking.response.confirmation.ServiceSummary
import net.quamera.customer.booking.networking.response.confirmation.TotalSummary
import net.quamera.customer.lib.connection.utils.HttpStatusUtils

internal object MockedConfirmationInfoHelper {

    private val MOCK_DATE = LocalDate.of(2025, 10, 2)
    private val MOCK_START_TIME = LocalTime.of(10, 0)
    /**
     * The end time is one hour after MOCK_START_TIME, so the single service spans 10:00 to 11:00.
     */
    private val MOCK_END_TIME = LocalTime.of(11, 0)

    /**
     * apply makes the call return the resolver itself. isError changes only the response code; the
     * body is still filled in.
     */
    fun BasicMockRequestsResolver.mockConfirmationInfoRequest(
        isError: Boolean = false,
    ) = apply {
        mockRequests(object : GetConfirmationInfoRequest {
            override fun getConfirmationInfo(draftId: String): SimpleCall<ConfirmationInfoResponse> {
                // The same body is returned for any draftId. totalSummary repeats the service
                // price, so the subtotal and the single service always agree.
                return SimpleCall(
                    response = ConfirmationInfoResponse(
                        header = "Review and confirm",
                        subheader = "Subheader",
                        date = MOCK_DATE,
                        time = MOCK_START_TIME,
                        businessInfo = "Test Business • 30088, Stone Mountain, GA",
                        serviceSummary = listOf(
                            ServiceSummary(
                                name = "Pedicure",
                                price = "$10.00",
                                bookedFrom = MOCK_START_TIME,
                                bookedTill = MOCK_END_TIME
                            )
                        ),
                        totalSummary = TotalSummary(name = "Subtotal:", price = "$10.00")
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
            }
        })
    }
}

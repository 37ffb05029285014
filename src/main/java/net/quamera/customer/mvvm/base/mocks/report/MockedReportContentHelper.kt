/*
 * Provides a canned report-content API. mockRequests passes the resolver a ReportContentRequest
 * whose getReasons returns defaultReasons in a SimpleCall and whose post accepts any Report with
 * an empty response. The reason list pairs each ReportReason with its display text. Callers
 * receive the reasons in the order they are listed.
 */
package net.quamera.customer.mvvm.base.mocks.report

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.ReportContentRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.ReportContentReasonsResponse
import net.quamera.customer.lib.data.cust.Report
import net.quamera.customer.lib.data.cust.ReportReason
import net.quamera.customer.lib.data.cust.ReportReasonWithText
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedReportContentHelper {
    /**
     * The list has ten entries, one for each reason named here, with OTHER last. Code that matches
     * on position or on text depends on this order and wording.
     */
    val defaultReasons: List<ReportReasonWithText> = listOf(
        ReportReasonWithText(
            reason = ReportReason.SEXUAL_CONTENT,
            text = "Sexual content",
        ),
        ReportReasonWithText(
            reason = ReportReason.CHILDREN_SEXUAL_EXPLOITATION,
            text = "Sexual exploitation of children",
        ),
        ReportReasonWithText(
            reason = ReportReason.REPULSIVE_CONTENT,
            text = "Violent or repulsive content",
        ),
        ReportReasonWithText(
            reason = ReportReason.ABUSIVE_CONTENT,
            text = "Hateful or abusive content",
        ),
        ReportReasonWithText(
            reason = ReportReason.HARMFUL_DANGEROUS,
            text = "Harmful dangerous acts",
        ),
        ReportReasonWithText(
            reason = ReportReason.INFRINGES_INTELLECTUAL_RIGHT,
            text = "Infringement of intellectual property rights",
        ),
        ReportReasonWithText(
            reason = ReportReason.INFRINGES_USER_RIGHT,
            text = "Infringement of personal rights",
        ),
        ReportReasonWithText(
            reason = ReportReason.PROMOTES_TERRORISM,
            text = "Promotes terrorism",
        ),
        ReportReasonWithText(
            reason = ReportReason.SPAM_OR_MISLEADING,
            text = "Spam or misleading",
        ),
        ReportReasonWithText(
            reason = ReportReason.OTHER,
            text = "Other",
        ),
    )

    /**
     * Unlike the referral helpers, this takes the resolver as a parameter rather than as an
     * extension receiver. It returns whatever mockRequests returns, not the resolver.
     */
    fun mockRequests(requestsResolver: MockRequestsResolver) = requestsResolver.mockRequests(
        object : ReportContentRequest {
            override fun getReasons() = SimpleCall(
                response = ReportContentReasonsResponse(reasons = defaultReasons),
            )

            // The report is never inspected, so every submission succeeds.
            override fun post(
                report: Report
            ) = SimpleCall(
                response = EmptyResponse(),
            )
        })
}

package net.quamera.customer.features.searchhub.api.search.testfixtures

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext

/**
 * A [SearchQueryAnalytics] test fake that records every `report` call verbatim.
 *
 * Each [Report] mirrors one `report(...)` invocation; [singleReport] asserts exactly one fired.
 */
class FakeSearchQueryAnalytics : SearchQueryAnalytics {

    /**
     * A data class, so a test can assert on a whole expected Report with one equality check.
     */
    data class Report(
        val screenName: FirebaseScreenNameContainer,
        val eventAction: FirebaseEventActionContainer,
        val context: SearchQueryContext,
        val businessId: Int?,
        val treatmentId: Int?,
        val locationQuery: String?,
    )

    /**
     * Grows in call order and is never cleared by this class, so calls from earlier in a test stay
     * recorded.
     */
    val reports: MutableList<Report> = mutableListOf()

    /** The single recorded report; fails unless exactly one was recorded. */
    val singleReport: Report
        get() = reports.single()

    override fun report(
        screenName: FirebaseScreenNameContainer,
        eventAction: FirebaseEventActionContainer,
        context: SearchQueryContext,
        businessId: Int?,
        treatmentId: Int?,
        locationQuery: String?,
    ) {
        // Arguments are kept as passed, nulls included, so a test can tell an absent id from a set
        // one.
        reports += Report(screenName, eventAction, context, businessId, treatmentId, locationQuery)
    }
}

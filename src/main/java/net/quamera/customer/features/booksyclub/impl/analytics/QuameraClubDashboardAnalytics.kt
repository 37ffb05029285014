/*
 * Declares the dashboard reports: card and element clicks with the dashboard state as context,
 * feedback and link clicks, and view opens by source.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

internal interface QuameraClubDashboardAnalytics {
    fun reportDashboardCardClicked(
        context: QuameraClubDashboardState,
        card: QuameraClubDashboardCard,
    )

    fun reportDashboardClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction,
        context: QuameraClubDashboardState,
    )

    fun reportDashboardLeaveFeedbackClicked()

    fun reportDashboardLinkClicked(source: QuameraClubActionEventSource)

    /**
     * pushTaskId defaults to null, so only callers that have one need to pass it.
     */
    fun reportDashboardViewOpened(
        source: QuameraClubActionEventSource,
        pushTaskId: String? = null
    )
}

/*
 * Declares the reports for the activation explainer and welcome screens. Clicks carry an action
 * and an element, while opening the explainer carries only its source.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

internal interface QuameraClubActivationAnalytics {
    fun reportActivationExplainerClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction,
    )

    fun reportActivationExplainerViewOpened(source: QuameraClubActionEventSource)
    fun reportWelcomeClicked(eventAction: QuameraClubActionEventAction)
}

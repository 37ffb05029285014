package net.quamera.customer.features.booksyclub.impl.analytics

/**
 * Separate from QuameraClubElementAction. A cancel comes from either the chevron or the button.
 */
enum class QuameraClubHowItWorksOverlayElement(val value: String) {
    Chevron("chevron"),
    Button("button")
}

/*
 * Reporting contract for Quamera Club overlays. The element argument of reportOverlay is optional
 * and defaults to null. The redeem overlay calls take a QuameraClubRedeemOverlayState, whose
 * fields match the keys that putRedeemOverlayContext writes. The giftcard-redeemed calls take the
 * giftcard id together with the click.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

interface QuameraClubOverlayAnalytics {
    fun reportOverlay(
        screenName: QuameraClubActionScreenName,
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction? = null
    )

    fun reportExplainerDetailsTermsOpened()
    fun reportExplainerDetailsFeedbackClicked()
    fun reportToRedeemOverlayViewOpened(context: QuameraClubRedeemOverlayState)
    fun reportToRedeemOverlayClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction,
        context: QuameraClubRedeemOverlayState
    )

    fun reportGiftcardRedeemedOverlayViewOpened(giftcardId: String)
    fun reportGiftcardRedeemedOverlayClicked(giftcardId: String, click: QuameraClubGiftcardRedeemedClick)
}

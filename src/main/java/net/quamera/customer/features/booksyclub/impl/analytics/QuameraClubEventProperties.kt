package net.quamera.customer.features.booksyclub.impl.analytics

/**
 * Setters for Quamera Club event properties. When two calls write the same key, the later value
 * replaces the earlier one.
 */
interface QuameraClubEventProperties {
    fun putSource(source: QuameraClubActionEventSource)
    fun putElementAction(elementAction: QuameraClubElementAction)
    fun putQuameraClubBanner(quameraClubBanner: Boolean)
    fun putDashboardContext(context: QuameraClubDashboardState)
    fun putRedeemOverlayContext(context: QuameraClubRedeemOverlayState)
    fun putDashboardCard(card: QuameraClubDashboardCard)
    fun putGiftcardToUse(giftcardId: String)
    fun putTaskId(taskId: String)
}

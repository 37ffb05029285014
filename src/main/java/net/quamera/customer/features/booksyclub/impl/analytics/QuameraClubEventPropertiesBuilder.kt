/*
 * Writes Quamera Club analytics properties into a mutable map that the caller passes in, with one
 * setter for each event detail. Each call overwrites any key it writes, so the order of calls
 * decides which value stays. putDashboardCard calls putSource itself, so a later putSource call
 * replaces the card's source. Optional strings go through putIfNotEmpty, and the task id goes
 * through a trim helper, so those keys can be missing from the map.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils

/**
 * The setters change the given map directly rather than a copy, so the caller's map holds every
 * property once the setters return.
 */
internal class QuameraClubEventPropertiesBuilder(
    private val properties: MutableMap<String, Any>
) : QuameraClubEventProperties {

    override fun putSource(source: QuameraClubActionEventSource) {
        properties["source"] = source.source.value
    }

    override fun putElementAction(elementAction: QuameraClubElementAction) {
        properties["element_action"] = elementAction.value
    }

    override fun putQuameraClubBanner(quameraClubBanner: Boolean) {
        properties["quamera_club_banner"] = quameraClubBanner
    }

    override fun putDashboardContext(context: QuameraClubDashboardState) {
        properties["quamera_club_current_points"] = context.currentPoints
        properties["quamera_club_giftcard_to_redeem"] = context.giftcardToRedeem
        // An empty list leaves any earlier quamera_club_giftcard_to_use untouched. A non-empty
        // list stores the whole list under that key, while putGiftcardToUse stores a single String
        // under the same key.
        if (context.giftcardsToUse.isNotEmpty()) {
            properties["quamera_club_giftcard_to_use"] = context.giftcardsToUse
        }
    }

    /**
     * Shares quamera_club_current_points and quamera_club_giftcard_to_redeem with
     * putDashboardContext. Calling both on one map keeps the later values.
     */
    override fun putRedeemOverlayContext(context: QuameraClubRedeemOverlayState) {
        properties["quamera_club_current_points"] = context.currentPoints
        properties["quamera_club_points_to_redeem"] = context.pointsToRedeem
        properties["quamera_club_points_remaining"] = context.pointsRemaining
        properties["quamera_club_giftcard_to_redeem"] = context.giftcardToRedeem
    }

    override fun putDashboardCard(card: QuameraClubDashboardCard) {
        // Every branch sets source; the three card types that carry data also add one extra key
        // each.
        when (card) {
            QuameraClubDashboardCard.PaidFeedback -> {
                putSource(QuameraClubActionEventSource.PaidFeedback)
            }
            QuameraClubDashboardCard.NewProviderPromotion -> {
                putSource(QuameraClubActionEventSource.NewProviderPromotion)
            }
            QuameraClubDashboardCard.BookToEarnPoints -> {
                putSource(QuameraClubActionEventSource.BookToEarnPoints)
            }

            is QuameraClubDashboardCard.PointsToGiftcard -> {
                putSource(QuameraClubActionEventSource.PointsToGiftCard)
                properties.putIfNotEmpty("quamera_club_next_giftcard", card.nextGiftcard)
            }

            is QuameraClubDashboardCard.RedeemGiftcard -> {
                putSource(QuameraClubActionEventSource.RedeemGiftCard)
                // Always written as the enum's string, so Blocked is stored as blocked.
                properties["redemption_status"] = card.redemptionStatus.value
            }

            is QuameraClubDashboardCard.UseGiftcard -> {
                putSource(QuameraClubActionEventSource.UseGiftCard)
                properties.putIfNotEmpty("quamera_club_giftcard_clicked", card.giftcardClicked)
            }
        }
    }

    override fun putGiftcardToUse(giftcardId: String) {
        properties.putIfNotEmpty("quamera_club_giftcard_to_use", giftcardId)
    }

    override fun putTaskId(taskId: String) {
        // If the trim helper returns null, no task_id is written and any earlier task_id stays in
        // the map.
        BasicEventUtils.trimPropertyValueToMax100Signs(taskId)?.let { properties["task_id"] = it }
    }
}

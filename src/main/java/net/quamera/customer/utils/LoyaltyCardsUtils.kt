/*
 * Computes the top and bottom offsets of each card in a stacked wallet of loyalty cards. The
 * container height left after one full card and a fixed padding is split evenly among the cards.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.android.utils.ui.UiUtils.toPx
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object LoyaltyCardsUtils {
    const val cardAspectRatio = 1.5925926f
    const val firstCardBottomPaddingDp = 80

    @JvmStatic
    fun getWalletCardOffsets(
        containerWidthPx: Int,
        containerHeightPx: Int,
        position: Int,
        cardsCount: Int,
        resourcesResolver: ResourcesResolver
    ): LoyaltyCardOffsets {
        val calculatedHeight = (containerWidthPx / cardAspectRatio).toInt()
        val cardTopOffset = 0
        // For example, a width of 860 px gives a height of 540. With a height of 1600, padding of
        // 160 px and 3 cards, (1600−540−160)/3 = 300, so later cards get a bottom of −540+300 =
        // −240 and overlap all but 300 px.
        val itemOffset = (containerHeightPx - calculatedHeight - firstCardBottomPaddingDp.toPx(resourcesResolver as BasicResourcesResolver)) * 1f / cardsCount
        val cardBottomOffset = -calculatedHeight + itemOffset.toInt()

        return LoyaltyCardOffsets(
            top = cardTopOffset,
            bottom = if (position == 0) {
                firstCardBottomPaddingDp.toPx(resourcesResolver)
            } else {
                cardBottomOffset
            }
        )
    }

    data class LoyaltyCardOffsets(
        val top: Int,
        val bottom: Int
    )
}

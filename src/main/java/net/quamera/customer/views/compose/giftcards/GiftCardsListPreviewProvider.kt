/*
 * Supplies Compose preview data for the gift card list: one state holding two sample cards, built
 * from a shared base card, with no-op click and scroll callbacks.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.cards.GiftCardParams.CardSide
import net.quamera.common.ui.cards.GiftCardParams.CardSide.Front.BottomRightText

/**
 * Compose preview tooling reads values and renders one preview per element. Because showListLoader
 * is never set, it keeps its default of false, so the list loader does not appear in this preview.
 */
internal class GiftCardsListPreviewProvider : PreviewParameterProvider<GiftCardsListParams> {

    /**
     * The first card in the list uses these params as they are, and the second card is a copy of
     * them. The two trailing nulls fill, by position, the two GiftCardParams constructor
     * parameters that come after cardSide.
     */
    private val baseParams = GiftCardParams(
        cardType = GiftCardParams.CardType.Standard("Gift Card"),
        amountName = "Price",
        amount = "$80.00",
        cardName = "Gentleman’s Special",
        servicesLabel = "All Services",
        cardSide = CardSide.Front(
            bottomLeftText = "Sample Salon",
            bottomRightText = BottomRightText.Value(
                text = "$80.00"
            ),
            logoImageUrl = null,
            onClick = {}
        ),
        null,
        null
    )

    /**
     * One preview state holding two cards, ending with a no-op scroll-end callback. The second
     * card copies the first but swaps name, services label and front side, leaving bottomRightText unset.
     */
    override val values: Sequence<GiftCardsListParams> = sequenceOf(
        GiftCardsListParams(
            giftCards = listOf(
                baseParams,
                baseParams.copy(
                    cardName = "VIP Gift Card",
                    servicesLabel = "Hot Stones Massage, Herbal Theraphy, Hot Stones Massage, Herbal Theraphy, Herbal Theraphy + 1",
                    cardSide = CardSide.Front(
                        bottomLeftText = "Sample Salon",
                        logoImageUrl = "",
                        onClick = {}
                    )
                )
            )
        ) {}
    )
}

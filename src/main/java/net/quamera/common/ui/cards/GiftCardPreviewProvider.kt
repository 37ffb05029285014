/*
 * Supplies four gift card variants to Compose previews. Each entry is a composable lambda rather
 * than a ready value, so an entry can read composition locals such as the current context when the
 * preview invokes it. Every variant copies baseParams and overrides only what differs, covering
 * the Standard and Quamera card types and both front and back sides.
 */
package net.quamera.common.ui.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.core.content.ContextCompat
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * The type argument is a composable factory, so each lambda is invoked inside composition to
 * produce its params.
 */
internal class GiftCardPreviewProvider : PreviewParameterProvider<@Composable () -> GiftCardParams> {
    /**
     * Shared starting point for all four variants; any field set here and not overridden below
     * appears in every example.
     */
    val baseParams = GiftCardParams(
        cardType = GiftCardParams.CardType.Standard(text = "Gift Card"),
        amountName = "Price",
        amount = "$150.00",
        cardName = "Gentleman's Special",
        servicesLabel = "All Services",
        cardSide = GiftCardParams.CardSide.Front(
            bottomLeftText = "Sample Salon",
            bottomRightText = GiftCardParams.CardSide.Front.BottomRightText
                .Value(text = "$150.00"),
        ),
    )

    /**
     * The order of this sequence is the order of the previews: two Standard cards, then the
     * Quamera front and back.
     */
    override val values: Sequence<@Composable () -> GiftCardParams> = sequenceOf(
        // default example for Standard type
        { baseParams },

        // second example for Standard type
        {
            // Read here because LocalContext.current is only available during composition, and the
            // context is needed to load the barcode drawable from resources.
            val context = LocalContext.current
            baseParams.copy(
                amountName = "Balance",
                cardName = "Super Extra Gentleman's Special with surprises",
                cardSide = GiftCardParams.CardSide.Back.ProviderGiftCard(
                    barCodeImage = ContextCompat.getDrawable(
                        /* context = */ context,
                        /* id = */ R.drawable.example_gift_card_bar_code,
                    ),
                    barCode = "8762734011345",
                    copyButton = ClickableItem.Show(onClick = {}),
                ),
                badge = BadgeParams(
                    text = "EXPIRED",
                    style = BadgeParams.Style.Negative,
                    size = BadgeParams.Size.Large(),
                ),
            )
        },

        // example for Quamera type - front side
        {
            // Uses the ExpiresAfter bottom-right text instead of Value, so the corner shows a
            // duration rather than an amount.
            baseParams.copy(
                cardType = GiftCardParams.CardType.Quamera,
                amountName = "Value",
                amount = "100.00zł",
                cardName = "Gift card",
                servicesLabel = "Valid for all services and products",
                cardSide = GiftCardParams.CardSide.Front(
                    bottomLeftText = "Choose from 33,000* businesses",
                    bottomRightText = GiftCardParams.CardSide.Front.BottomRightText.ExpiresAfter(
                        text = "12 months",
                    ),
                ),
            )
        },

        // example for Quamera type - back side
        {
            // Shows the Quamera back side, which carries no barcode image, unlike the provider
            // card.
            baseParams.copy(
                cardType = GiftCardParams.CardType.Quamera,
                amountName = "Balance",
                amount = "100.00zł",
                cardName = "Gift card",
                servicesLabel = "Valid for all services",
                cardSide = GiftCardParams.CardSide.Back.QuameraGiftCard(
                    barCode = "8762 - S734 - A012",
                    copyButton = ClickableItem.Show(onClick = {}),
                ),
            )
        },
    )
}

/*
 * Holds the data for showing a gift card: its kind, amount and name texts, optional services
 * label, badge and background image, text color, and which side is shown. The front side carries
 * bottom texts, a logo and an optional click handler, while the back side carries a bar code with
 * a copy action. Sealed types let callers cover every card kind and side exhaustively in a when.
 */
package net.quamera.common.ui.cards

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Stable
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * Optional fields default to null and textColor to WHITE, so callers must supply only cardType,
 * the three texts and cardSide.
 */
data class GiftCardParams(
    val cardType: CardType,
    val amountName: String,
    val amount: String,
    val cardName: String,
    val servicesLabel: String? = null,
    val cardSide: CardSide,
    val badge: BadgeParams? = null,
    val backgroundImageUrl: String? = null,
    val textColor: TextColor = TextColor.WHITE,
) {

    sealed interface CardType {

        data object Quamera : CardType

        @Stable
        data class Standard(val text: String) : CardType
    }

    enum class TextColor {
        WHITE,
        BLACK,
    }

    sealed interface CardSide {

        @Stable
        data class Front(
            val bottomLeftText: String,
            val bottomRightText: BottomRightText? = null,
            val logoImageUrl: String? = null,
            val onClick: (() -> Unit)? = null,
        ) : CardSide {

            /**
             * Both subtypes expose the same text, so only the subtype tells a value apart from an
             * expiry.
             */
            sealed class BottomRightText {

                abstract val text: String

                @Stable
                data class Value(override val text: String) : BottomRightText()
                @Stable
                data class ExpiresAfter(override val text: String) : BottomRightText()
            }
        }

        sealed class Back : CardSide {

            abstract val barCode: String
            abstract val copyButton: ClickableItem

            @Stable
            data class QuameraGiftCard(
                override val barCode: String,
                override val copyButton: ClickableItem,
            ) : Back()

            /**
             * barCodeImage may be null, while barCode stays required.
             */
            data class ProviderGiftCard(
                val barCodeImage: Drawable?,
                override val barCode: String,
                override val copyButton: ClickableItem,
            ) : Back()
        }
    }

    /**
     * An empty companion lets extensions be declared on GiftCardParams itself.
     */
    companion object
}

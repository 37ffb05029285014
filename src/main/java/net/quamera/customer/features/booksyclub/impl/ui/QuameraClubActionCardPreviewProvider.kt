/*
 * Feeds Compose previews with labelled samples of QuameraClubActionCardParams. GiftCardRedeem
 * appears twice so that both values of isRedemptionAvailable get a preview.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams

internal class QuameraClubActionCardPreviewProvider : PreviewParameterProvider<Pair<String, QuameraClubActionCardParams>> {

    /**
     * The first string of each pair names the sample. Money values are passed as already formatted
     * text such as 20 zł. PaidFeedback and BookToEarn are used without arguments.
     */
    override val values: Sequence<Pair<String, QuameraClubActionCardParams>> = sequenceOf(
        "GiftCardReadyToUse" to QuameraClubActionCardParams.GiftCardReadyToUse(
            giftCardId = "preview",
            value = "20 zł",
        ),
        "PaidFeedback" to QuameraClubActionCardParams.PaidFeedback,
        "NextRewardGoal" to QuameraClubActionCardParams.NextRewardGoal(
            value = "20 zł",
            pointsNeeded = 100,
        ),
        "GiftCardRedeem (Available)" to QuameraClubActionCardParams.GiftCardRedeem(
            value = "20 zł",
            pointsCost = 10,
            isRedemptionAvailable = true,
        ),
        "GiftCardRedeem (Unavailable)" to QuameraClubActionCardParams.GiftCardRedeem(
            value = "20 zł",
            pointsCost = 10,
            isRedemptionAvailable = false,
        ),
        "NewProviderPromotion" to QuameraClubActionCardParams.NewProviderPromotion(
            bonusPoints = 300,
        ),
        "BookToEarn" to QuameraClubActionCardParams.BookToEarn,
    )
}

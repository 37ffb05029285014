package net.quamera.customer.features.booksyclub.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams

/**
 * Each pair holds a preview label and the params for one card variant.
 */
private class QuameraClubActionCardPreviewProvider : PreviewParameterProvider<Pair<String, QuameraClubActionCardParams>> {

    override val values: Sequence<Pair<String, QuameraClubActionCardParams>> = sequenceOf(
        "GiftCardReadyToUse" to QuameraClubActionCardParams.GiftCardReadyToUse(
            giftCardCode = "preview",
            giftCardAmount = "20 zł",
        ),
        "PaidFeedback" to QuameraClubActionCardParams.PaidFeedback,
        "NextRewardGoal" to QuameraClubActionCardParams.NextRewardGoal(
            nextRewardName = "20 zł",
            pointsDebt = 100,
        ),
        "GiftCardRedeem (Available)" to QuameraClubActionCardParams.GiftCardRedeem(
            giftCardName = "20 zł",
            points = 10,
            isAvailable = true,
        ),
        "GiftCardRedeem (Unavailable)" to QuameraClubActionCardParams.GiftCardRedeem(
            giftCardName = "20 zł",
            points = 10,
            isAvailable = false,
        ),
        "NewProviderPromotion" to QuameraClubActionCardParams.NewProviderPromotion(
            pointsPercentage = 300,
        ),
        "BookToEarn" to QuameraClubActionCardParams.BookToEarn,
    )
}

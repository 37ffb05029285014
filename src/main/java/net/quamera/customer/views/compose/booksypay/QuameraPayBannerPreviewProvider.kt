/*
 * Supplies sample banner parameters for Compose previews, and each value in the sequence is
 * rendered as a separate preview.
 */
package net.quamera.customer.views.compose.booksypay

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R

internal class QuameraPayBannerPreviewProvider : PreviewParameterProvider<QuameraPayBannerParams> {
    /**
     * The two samples cover both image kinds: the first uses a drawable and sets cashback terms,
     * while the second uses a raw animation resource and keeps the null default for the terms, so
     * previews show the banner both with and without terms content.
     */
    override val values: Sequence<QuameraPayBannerParams> =
        sequenceOf(
            QuameraPayBannerParams(
                title = "Get 20 zł cashback",
                description = "Pay by Visa or Mastercard using Quamera Pay and get 20 zł cashback",
                image = QuameraPayBannerParams.Image.Static(R.drawable.quamera_pay_cashback_attention_getter),
                backgroundColor = QuameraColor.BackgroundSeaLight,
                cashbackTermsParams = ClickableContent("Cashback Terms"),
            ),
            QuameraPayBannerParams(
                title = "Complete payment in seconds, your way",
                description = "Pay through Quamera using BLIK, payment card, Klarna, Apple Pay, or Google Pay",
                image = QuameraPayBannerParams.Image.Animation(R.raw.quamera_pay_intro_attention_getter),
                backgroundColor = QuameraColor.BackgroundSeaLight,
            ),
        )
}

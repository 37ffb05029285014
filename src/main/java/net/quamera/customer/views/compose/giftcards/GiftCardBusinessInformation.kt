/*
 * Builds a gift card's business row from GiftCardBusinessInformationParams: an optional logo
 * avatar with the name and address. The avatar and text settings are built first, then passed to
 * the shared ListingBasic with the caller's modifier and bottom line flag.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Composable
fun GiftCardBusinessInformation(params: GiftCardBusinessInformationParams, modifier: Modifier = Modifier) {
    // With a null logoImageUrl no avatar settings are built, so ListingBasic receives null
    // avatarParams.
    val avatarParams = params.logoImageUrl?.let {
        AvatarParams.Medium(
            content = AvatarParams.AvatarContent.Image(url = it) { },
            style = AvatarParams.Style.Basic,
        )
    }
    // The name is the first line in the primary colour, and the address is the second line in the
    // secondary colour.
    val textsParams = TextsParams(
        line1 = TextParams.Basic(
            text = params.name,
            style = QuameraTextStyle.LabelL,
            color = QuameraColor.ContentPrimary,
        ),
        line2 = TextParams.Basic(
            text = params.address,
            style = QuameraTextStyle.ParagraphM,
            color = QuameraColor.ContentSecondary
        ),
    )

    ListingBasic(
        params = ListingBasicParams(
            avatarParams = avatarParams,
            mainTextsParams = textsParams,
            bottomLineVisible = params.bottomLineVisible
        ),
        modifier = modifier
    )
}

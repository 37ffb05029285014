/*
 * Renders one label/value row of gift card details through ListingBasic. The label is the main
 * text and the value is the additional text, and the row always shows its bottom line. Vertical
 * padding is fixed at the Dp12 setting.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Composable
fun GiftCardInformation(params: GiftCardInformationParams, modifier: Modifier = Modifier) {
    // One colour is used for both texts, so an archived card dims the label and the value
    // together.
    val color = if (params.archived) QuameraColor.ContentDisabled else QuameraColor.ContentPrimary

    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp12,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = params.label,
                    style = QuameraTextStyle.ParagraphL,
                    color = color
                )
            ),
            additionalTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = params.text,
                    style = QuameraTextStyle.LabelL,
                    color = color
                )
            ),
            bottomLineVisible = true
        ),
        modifier = modifier
    )
}

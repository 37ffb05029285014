/*
 * Draws a gift card in Compose as a background image cropped to a fixed 43:27 ratio, with a text
 * column laid over it whose content and sizing depend on the card side in GiftCardParams. The
 * front shows a brand icon or label, the amount, the name, an optional services line, and a bottom
 * row with an optional logo, text and an optional value or expiry. The provider back adds a
 * barcode panel from BarcodeLayout inside the column, but only when a barcode image is present.
 * The Quamera back pins that panel to the bottom of the outer Box instead. Placeholder fills the
 * image slot, and the preview feeds supplied params into GiftCard.
 */
package net.quamera.common.ui.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalGiftCardExpiresAfterText
import net.quamera.common.ui.theme.LocalGiftCardValueText
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp

@Composable
fun GiftCard(
    params: GiftCardParams,
    modifier: Modifier = Modifier,
) {
    val textColor = params.textColor
    // Maps the two-value enum to theme colors. Every card text uses contentColor except the
    // barcode panel's number, which uses contentPrimary on its own light background.
    val contentColor = when (textColor) {
        GiftCardParams.TextColor.WHITE -> QuameraTheme.colors.contentWhite
        GiftCardParams.TextColor.BLACK -> QuameraTheme.colors.contentPrimary
    }
    // The Box stacks its children in order: the background image, then the text column above it,
    // then, for the Quamera back only, the barcode panel aligned to the bottom. The Box's height
    // therefore comes from the tallest of these.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The image sets the card's visible shape. Its height follows the width through 43/27, so
        // a width of 344dp gives a height of 344 * 27 / 43 = 216dp, clipped to 12dp corners.
        ImageFromSource(
            source = ImageSource.Url(params.backgroundImageUrl ?: ""),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(43 / 27f)
                .clip(RoundedCornerShape(12.dp))
                .then(
                    if (params.cardSide is GiftCardParams.CardSide.Front) {
                        // Only the front side passes its onClick to the image. Both back sides get
                        // the plain Modifier, so tapping the card body does nothing on a back.
                        Modifier.clickableIfNotNull(params.cardSide.onClick)
                    } else {
                        Modifier
                    }
                ),
            placeholder = { Placeholder() },
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.example_gift_card_background,
        )

        // The overlay column uses the same 43:27 ratio so its text lines up with the image. On the
        // Quamera back, the bottom padding comes before aspectRatio, so the column is 16dp taller
        // than the image (344dp wide gives 216 + 16 = 232dp), which grows the Box. On the provider
        // back, wrapContentHeight with unbounded = true lets the content measure taller than the
        // ratio height, anchored at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (params.cardSide is GiftCardParams.CardSide.Back.QuameraGiftCard) 16.dp else 0.dp)
                .aspectRatio(43 / 27f)
                .conditional(
                    params.cardSide is GiftCardParams.CardSide.Back.ProviderGiftCard,
                    Modifier.wrapContentHeight(align = Alignment.Top, unbounded = true),
                    Modifier,
                )
                .padding(16.dp)
        ) {
            // On the front, weight(1f) makes this block take all height left over after the bottom
            // row, which pushes the bottom row to the card's lower edge. On backs it only wraps
            // its content.
            Column(
                modifier = Modifier.then(if (params.cardSide is GiftCardParams.CardSide.Front) Modifier.weight(1f) else Modifier)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The top-left item is either the brand icon or the standard card's own text.
                    // The icon is sized in sp converted to dp, so it scales with the font scale
                    // like the text beside it.
                    when (val cardType = params.cardType) {
                        is GiftCardParams.CardType.Quamera -> Icon(
                            painter = painterResource(
                                id = R.drawable.brands_quamera_large,
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(
                                width = 80.sp.toDp(),
                                height = 24.sp.toDp(),
                            ),
                            tint = QuameraTheme.colors.backgroundPrimary,
                        )

                        is GiftCardParams.CardType.Standard -> Text(
                            text = cardType.text,
                            style = QuameraTheme.typography.labelM,
                            color = contentColor,
                        )
                    }

                    // With SpaceBetween, the amount name sits at the right edge, across from the
                    // top-left item.
                    Text(
                        text = params.amountName,
                        modifier = Modifier.testTag("gift_card_amount_label"),
                        style = QuameraTheme.typography.labelM,
                        color = contentColor,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge is optional. The amount takes the remaining width through weight
                    // and aligns its text to the end, so it stays at the right edge whether or not
                    // a badge is shown.
                    params.badge?.let { badge ->
                        Badge(
                            params = badge,
                            modifier = Modifier.testTag("gift_card_badge")
                        )
                    }

                    Text(
                        text = params.amount,
                        modifier = Modifier
                            .weight(1f)
                            .testTag("gift_card_amount"),
                        style = QuameraTheme.typography.headingM,
                        textAlign = TextAlign.End,
                        color = contentColor,
                    )
                }
                // The front and the Quamera back give the name one line, while the provider back
                // gives it two. Because minLines equals maxLines below, the name always reserves
                // that height, even for a short name, so the elements under it do not shift.
                val lines = when (params.cardSide) {
                    is GiftCardParams.CardSide.Front, is GiftCardParams.CardSide.Back.QuameraGiftCard -> 1
                    is GiftCardParams.CardSide.Back.ProviderGiftCard -> 2
                }
                Text(
                    text = params.cardName,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag("gift_card_name"),
                    style = QuameraTheme.typography.headingM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = lines,
                    minLines = lines,
                    color = contentColor,
                )
                // The services label, when present, also always reserves exactly two lines and
                // ellipsizes anything longer.
                params.servicesLabel?.let { servicesLabel ->
                    Text(
                        text = servicesLabel,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(IntrinsicSize.Max)
                            .testTag("gift_card_services"),
                        style = QuameraTheme.typography.paragraphM,
                        color = contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                    )
                }
            }

            // The bottom area is chosen by side. The front gets the logo, text and value row. The
            // provider back gets a barcode panel only if barCodeImage is non-null. The Quamera
            // back adds nothing here, because its panel is placed in the Box after this column.
            if (params.cardSide is GiftCardParams.CardSide.Front) {
                val front = params.cardSide
                Column(
                    modifier = Modifier,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The small avatar appears only when a logo URL is given. The
                            // bottom-left text takes the remaining weight, so it wraps beside the
                            // optional right-hand column instead of pushing it off the card.
                            front.logoImageUrl?.let {
                                Avatar(
                                    params = AvatarParams.Small(
                                        content = AvatarParams.AvatarContent.Image(it),
                                        style = AvatarParams.Style.Basic,
                                    ),
                                    modifier = Modifier.padding(end = 8.dp),
                                )
                            }
                            Text(
                                text = front.bottomLeftText,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(vertical = 8.dp)
                                    .testTag("gift_card_bottom_left_text"),
                                style = QuameraTheme.typography.labelS,
                                color = contentColor,
                            )
                        }

                        front.bottomRightText?.let { bottomRightText ->
                            Column(
                                horizontalAlignment = Alignment.End,
                            ) {
                                // The label comes from a composition local picked by the subtype,
                                // either the value label or the expiry label. The actual text is
                                // shown beneath it in the larger labelXL style.
                                Text(
                                    text = when (bottomRightText) {
                                        is GiftCardParams.CardSide.Front.BottomRightText.Value -> LocalGiftCardValueText.current
                                        is GiftCardParams.CardSide.Front.BottomRightText.ExpiresAfter -> LocalGiftCardExpiresAfterText.current
                                    },
                                    modifier = Modifier.testTag("gift_card_bottom_right_text_label"),
                                    style = QuameraTheme.typography.paragraphM,
                                    color = contentColor,
                                )
                                Text(
                                    text = bottomRightText.text,
                                    modifier = Modifier.testTag("gift_card_bottom_right_text"),
                                    style = QuameraTheme.typography.labelXL,
                                    color = contentColor,
                                )
                            }
                        }
                    }
                }
            } else if (params.cardSide is GiftCardParams.CardSide.Back.ProviderGiftCard) {
                // The drawable is converted to a bitmap and drawn 56dp tall with Fit, which keeps
                // its proportions. It is passed as additionalContent, so it appears above the
                // barcode number row inside the panel.
                params.cardSide.barCodeImage?.let { barCodeImage ->
                    BarcodeLayout(
                        back = params.cardSide,
                        modifier = Modifier.padding(top = 4.dp),
                    ) {
                        Image(
                            bitmap = barCodeImage.toBitmap().asImageBitmap(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .height(56.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }

        // Drawn last, this panel sits above the image and the column at the bottom center of the
        // Box. It starts in the 16dp of extra height that the column reserved for the Quamera
        // back.
        if (params.cardSide is GiftCardParams.CardSide.Back.QuameraGiftCard) {
            BarcodeLayout(
                back = params.cardSide,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Builds the light, shadowed, rounded panel that holds the optional extra content and then the
 * barcode number with its copy icon. Both back subtypes use it.
 */
@Composable
private fun BarcodeLayout(
    back: GiftCardParams.CardSide.Back,
    modifier: Modifier = Modifier,
    additionalContent: (@Composable () -> Unit)? = null,
) {
    // One shape value is shared by the shadow and the background so their outlines match.
    val shape = RoundedCornerShape(12.dp)
    val shadowElevation = 8.dp

    // Modifier order matters here. The 8dp horizontal and 4dp top padding come before shadow, so
    // the shadow has room to draw around the panel. The later padding is inside the background:
    // 24dp horizontal, and 8dp vertical for the provider back or 12dp for the Quamera back.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp)
            .shadow(
                elevation = shadowElevation,
                shape = shape,
            )
            .background(
                color = QuameraTheme.colors.backgroundPrimary,
                shape = shape,
            )
            .padding(
                horizontal = 24.dp,
                vertical = if (back is GiftCardParams.CardSide.Back.ProviderGiftCard) 8.dp else 12.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The optional content goes first, and spacedBy(8.dp) separates it from the number row.
        additionalContent?.invoke()
        // The copy icon after the number appears only when copyButton is ClickableItem.Show. Any
        // other value leaves the row with the number alone.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Quamera back shows the number in the larger labelL style, the provider back in
            // labelM. Either way the number stays on one line and ellipsizes.
            Text(
                text = back.barCode,
                style = when (back) {
                    is GiftCardParams.CardSide.Back.QuameraGiftCard -> QuameraTheme.typography.labelL
                    is GiftCardParams.CardSide.Back.ProviderGiftCard -> QuameraTheme.typography.labelM
                },
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            (back.copyButton as? ClickableItem.Show)?.let { copyButton ->
                Icon(
                    painter = painterResource(id = R.drawable.misc_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.sp.toDp())
                        .clickableIfNotNull(copyButton.onClick)
                        .testTag("gift_card_copy_number"),
                    tint = QuameraTheme.colors.contentPrimary,
                )
            }
        }
    }
}

/**
 * ImageFromSource shows this plain black box through its placeholder slot. It fills the clipped
 * 43:27 area, so the card keeps its shape even when no background image is drawn.
 */
@Composable
private fun Placeholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundBlack)
    )
}

/**
 * Each provided value is a composable lambda that is called inside this preview. The Column fixes
 * the height to 300dp but uses unbounded wrapContentHeight, so a card taller than that, such as at
 * large font scales, is still measured in full from the top.
 */
@CustomFontScalePreviews
@Composable
private fun GiftCardPreview1(
    @PreviewParameter(GiftCardPreviewProvider::class) paramsSupplier: @Composable () -> GiftCardParams,
) {
    Column(
        modifier = Modifier
            .height(300.dp)
            .wrapContentHeight(
                align = Alignment.Top,
                unbounded = true,
            )
    ) {
        GiftCard(paramsSupplier())
    }
}

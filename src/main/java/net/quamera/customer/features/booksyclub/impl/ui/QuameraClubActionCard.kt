/*
 * Draws one club action card for each variant of QuameraClubActionCardParams.
 * QuameraClubActionCard matches the params and hands off to a private composable for that variant.
 * Each variant wraps its content in BaseActionCard, which supplies the rounded, shadowed surface,
 * the optional border, the decorative overlay and the click. Inside that surface,
 * ActionCardContent lays out an icon tile, a column of CardText labels and an optional trailing
 * slot. The card, its shadow, its border and the icon tile all share CardShape, so their corners
 * match. The preview at the end renders each provided sample under a caption.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R as CommonR
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.coloredShadow
import net.quamera.customer.basic.R
import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams
import net.quamera.customer.features.booksyclub.impl.R as QuameraClubR
import net.quamera.customer.ui.booksyclub.QuameraClubColors

/**
 * Shared by the card's shadow, clip and border and by the icon tile's border and clip, so every
 * rounded edge uses the same 16dp radius.
 */
private val CardShape = RoundedCornerShape(16.dp)
/**
 * This is only a floor: content taller than this grows the card. A 48dp icon plus 16dp padding on
 * each side gives 80dp, so a short card stays at 84dp.
 */
private val CardMinHeight = 84.dp

/**
 * Public entry point. It forwards the same modifier and onClick to every variant.
 * onRewardRedemptionUnavailableClick reaches only the GiftCardRedeem variant, and the other
 * branches ignore it.
 */
@Composable
fun QuameraClubActionCard(
    card: QuameraClubActionCardParams,
    onClick: () -> Unit,
    onRewardRedemptionUnavailableClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (card) {
        is QuameraClubActionCardParams.BookToEarn -> BookToEarnCard(
            modifier = modifier,
            onClick = onClick,
        )

        is QuameraClubActionCardParams.GiftCardRedeem -> GiftCardRedeemCard(
            modifier = modifier,
            card = card,
            onClick = onClick,
            onDisabledIconClick = onRewardRedemptionUnavailableClick,
        )

        is QuameraClubActionCardParams.NextRewardGoal -> NextRewardGoalCard(
            modifier = modifier,
            card = card,
            onClick = onClick,
        )

        is QuameraClubActionCardParams.GiftCardReadyToUse -> GiftCardReadyToUseCard(
            modifier = modifier,
            card = card,
            onClick = onClick,
        )

        // This branch compares the subject by equality rather than with an is check, which matches
        // a single value that carries no data. Only onClick is passed on.
        QuameraClubActionCardParams.PaidFeedback -> PaidFeedbackCard(
            modifier = modifier,
            onClick = onClick,
        )

        is QuameraClubActionCardParams.NewProviderPromotion -> NewProviderPromotionCard(
            modifier = modifier,
            bonusPoints = card.bonusPoints,
            onClick = onClick,
        )
    }
}

/**
 * A blue card with a soft glow in the top-end corner. The bonusPoints value is turned into text
 * with toString and inserted into the title resource.
 */
@Composable
private fun NewProviderPromotionCard(
    bonusPoints: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing null for borderColor drops BaseActionCard's default blue border, because the
    // background is already that blue.
    BaseActionCard(
        modifier = modifier,
        backgroundColor = QuameraClubColors.Blue,
        borderColor = null,
        overlay = {
            Box(
                modifier = Modifier
                    .size(190.dp)
                    .coloredShadow(
                        color = Color(0xFF7192FE),
                        shape = CircleShape,
                        alpha = 0.6f,
                        blurRadius = 80.dp,
                    )
                    .align(Alignment.TopEnd),
            )
        },
        onClick = onClick,
    ) {
        // The icon tile uses the same blue as the card, so the white 1dp iconBorder is the only
        // thing that outlines the tile.
        ActionCardContent(
            iconRes = CommonR.drawable.notification_recognition,
            iconBackgroundColor = QuameraClubColors.Blue,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(
                    R.string.quamera_club_new_provider_promotion_title,
                    bonusPoints.toString(),
                ),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentWhite,
            ),
            bottomText = CardText(
                text = stringResource(R.string.quamera_club_new_provider_promotion_subtitle),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentWhite,
            ),
            iconBorder = BorderStroke(width = 1.dp, color = QuameraTheme.colors.contentWhite),
        )
    }
}

/**
 * Uses BaseActionCard's defaults (primary background, blue border) with a black icon tile, two
 * lines of text and a warning-styled chip in the trailing slot.
 */
@Composable
private fun PaidFeedbackCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseActionCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        ActionCardContent(
            iconRes = CommonR.drawable.bl_chat,
            iconBackgroundColor = QuameraTheme.colors.backgroundBlack,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(R.string.quamera_club_review_card_title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            ),
            bottomText = CardText(
                text = stringResource(R.string.quamera_club_review_card_subtitle),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
            ),
            endContent = {
                ActionChip(
                    text = stringResource(R.string.quamera_club_chip_paid),
                    style = BadgeParams.Style.Warning,
                )
            },
        )
    }
}

/**
 * The plainest variant: default card styling, black icon tile, a title and a detail line, and no
 * trailing slot.
 */
@Composable
private fun BookToEarnCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseActionCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        ActionCardContent(
            iconRes = CommonR.drawable.bl_calendar,
            iconBackgroundColor = QuameraTheme.colors.backgroundBlack,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(R.string.quamera_club_book_to_earn_title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            ),
            bottomText = CardText(
                text = stringResource(R.string.quamera_club_book_to_earn_details),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
            ),
        )
    }
}

/**
 * The single isRedemptionAvailable flag drives this whole card: whether it is clickable, its
 * colours and what the trailing slot shows.
 */
@Composable
private fun GiftCardRedeemCard(
    card: QuameraClubActionCardParams.GiftCardRedeem,
    onClick: () -> Unit,
    onDisabledIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val redemptionAvailable = card.isRedemptionAvailable

    // When redemption is unavailable, the onClick passed on is null, which BaseActionCard forwards
    // to clickableIfNotNull. In that state the info icon's own clickable is the tap target.
    BaseActionCard(
        modifier = modifier,
        onClick = if (redemptionAvailable) onClick else null,
    ) {
        // These three colours switch together. With redemption unavailable, the tile becomes
        // backgroundDisabled and both the label and the value become contentDisabled. The icon
        // tint further down stays white in both states.
        val iconBackground = if (redemptionAvailable) {
            QuameraClubColors.Blue
        } else {
            QuameraTheme.colors.backgroundDisabled
        }
        val secondary = if (redemptionAvailable) {
            QuameraTheme.colors.contentSecondary
        } else {
            QuameraTheme.colors.contentDisabled
        }
        val tint = if (redemptionAvailable) {
            QuameraClubColors.Blue
        } else {
            QuameraTheme.colors.contentDisabled
        }

        ActionCardContent(
            iconRes = CommonR.drawable.payments_gift,
            iconBackgroundColor = iconBackground,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(R.string.quamera_club_card_label_title).toUpperCase(Locale.current),
                style = QuameraTheme.typography.labelS,
                color = secondary,
            ),
            bottomText = CardText(
                text = card.value,
                style = QuameraTheme.typography.headingM,
                color = tint,
            ),
            endContent = {
                if (redemptionAvailable) {
                    // The chevron appears only in the available state. It has a null
                    // contentDescription and no click of its own, so the card's onClick handles
                    // the tap.
                    Icon(
                        painter = painterResource(CommonR.drawable.bl_chevron_right),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentPrimary,
                    )
                } else {
                    // In the unavailable state, this row puts a gray "not available" chip next to
                    // an info icon, centred vertically and 4dp apart.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        ActionChip(
                            text = stringResource(R.string.quamera_club_gift_card_redeem_not_available_chip_title),
                            style = BadgeParams.Style.Gray,
                        )
                        Spacer(Modifier.width(4.dp))
                        // This is the only element that reacts to a tap while redemption is
                        // unavailable. It calls onDisabledIconClick, which is the
                        // onRewardRedemptionUnavailableClick passed to QuameraClubActionCard.
                        Icon(
                            painter = painterResource(CommonR.drawable.bl_info_circle),
                            contentDescription = null,
                            tint = QuameraTheme.colors.contentDisabled,
                            modifier = Modifier.clickable(onClick = onDisabledIconClick),
                        )
                    }
                }
            },
        )
    }
}

/**
 * The title inserts card.value into the locked-title resource. The detail line uses
 * card.pointsNeeded twice: once as the quantity that selects the plural form and once as the
 * format argument. For example, 1 and 5 pick different plural strings, each showing its own
 * number.
 */
@Composable
private fun NextRewardGoalCard(
    card: QuameraClubActionCardParams.NextRewardGoal,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseActionCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        ActionCardContent(
            iconRes = CommonR.drawable.payments_gift,
            iconBackgroundColor = QuameraTheme.colors.backgroundBlack,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(
                    R.string.quamera_club_card_locked_title,
                    card.value,
                ),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            ),
            bottomText = CardText(
                text = pluralStringResource(
                    R.plurals.quamera_club_card_locked_detail_points_progress,
                    card.pointsNeeded,
                    card.pointsNeeded,
                ),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
            ),
        )
    }
}

/**
 * The overlay lambda runs in order: the white glow is drawn first and GiftCardDecoration second,
 * so the decoration sits above the glow. Both sit beneath the row content. This is the only
 * variant that also supplies captionText, which gives it a third line of text.
 */
@Composable
private fun GiftCardReadyToUseCard(
    card: QuameraClubActionCardParams.GiftCardReadyToUse,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseActionCard(
        modifier = modifier,
        backgroundColor = QuameraClubColors.Blue,
        borderColor = null,
        overlay = {
            Box(
                modifier = Modifier
                    .size(190.dp)
                    .coloredShadow(
                        color = Color.White,
                        shape = CircleShape,
                        alpha = 0.6f,
                        blurRadius = 80.dp,
                    )
                    .align(Alignment.TopEnd),
            )
            GiftCardDecoration()
        },
        onClick = onClick,
    ) {
        ActionCardContent(
            iconRes = CommonR.drawable.payments_gift,
            iconBackgroundColor = QuameraClubColors.Blue,
            iconTint = QuameraTheme.colors.contentWhite,
            topText = CardText(
                text = stringResource(R.string.quamera_club_card_label_title).toUpperCase(Locale.current),
                style = QuameraTheme.typography.labelS,
                color = QuameraTheme.colors.contentWhite,
            ),
            bottomText = CardText(
                text = card.value,
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentWhite,
            ),
            captionText = CardText(
                text = stringResource(R.string.quamera_club_card_validity_detail),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentWhite,
            ),
            iconBorder = BorderStroke(width = 1.dp, color = QuameraTheme.colors.contentWhite),
            endContent = {
                ActionChip(
                    text = stringResource(R.string.quamera_club_gift_card_ready_to_use_chip_title),
                    style = BadgeParams.Style.Positive,
                )
            }
        )
    }
}

/**
 * The BoxScope receiver is needed for matchParentSize. The image spans the card box, FillHeight
 * scales it to the card's height and CenterEnd pins it to the right edge.
 */
@Composable
private fun BoxScope.GiftCardDecoration() {
    Image(
        modifier = Modifier.matchParentSize(),
        painter = painterResource(QuameraClubR.drawable.quamera_club_gift_card_decoration),
        contentDescription = null,
        contentScale = ContentScale.FillHeight,
        alignment = Alignment.CenterEnd
    )
}

/**
 * Modifier order matters here. The shadow is applied before clip so it can render outside the
 * clipped area. The clip comes before the background so the fill is rounded. The border follows
 * the background and uses the same shape. clickableIfNotNull comes last, after the clip. Leaving
 * borderColor at its default adds a 1dp blue border, and passing null omits it.
 */
@Composable
private fun BaseActionCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    borderColor: Color? = QuameraClubColors.Blue,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier comes first in the chain, so anything it sets is applied ahead of
    // fillMaxWidth and the card styling.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = CardMinHeight)
            .shadow(
                elevation = 2.dp,
                shape = CardShape,
            )
            .clip(CardShape)
            .background(backgroundColor)
            .let { if (borderColor != null) it.border(1.dp, borderColor, CardShape) else it }
            .clickableIfNotNull(onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // The overlay is emitted before the Row, so the Box draws it underneath the card content.
        // Its children can use BoxScope alignment, as the glows do with TopEnd.
        overlay?.invoke(this)
        // The 16dp padding applies to the content only. The overlay is not padded and can reach
        // the card's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

/**
 * The RowScope receiver is what allows weight on the text column and align(Alignment.Top) on the
 * trailing box. For this reason it can only be called from BaseActionCard's content lambda.
 */
@Composable
private fun RowScope.ActionCardContent(
    iconRes: Int,
    iconBackgroundColor: Color,
    iconTint: Color,
    topText: CardText,
    bottomText: CardText,
    captionText: CardText? = null,
    iconBorder: BorderStroke? = null,
    endContent: (@Composable () -> Unit)? = null,
) {
    ActionCardIcon(
        iconRes = iconRes,
        backgroundColor = iconBackgroundColor,
        iconTint = iconTint,
        border = iconBorder,
    )
    Spacer(Modifier.width(12.dp))
    // weight(1f) gives the text column all the width left after the icon and the trailing slot.
    // Long text therefore wraps instead of pushing the trailing content out of the card.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(space = 2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        CardTextLabel(topText)
        CardTextLabel(bottomText)
        // The caption line is added only when one is given. The column's 2dp spacedBy then
        // separates three lines instead of two.
        captionText?.let { CardTextLabel(it) }
    }
    // The 12dp gap is added only when a trailing slot exists, so without one the text column runs
    // to the padding edge.
    if (endContent != null) {
        Spacer(Modifier.width(12.dp))
        // Trailing content is pinned to the top of the row, while the icon and text are centred
        // vertically. This keeps chips level with the first text line on taller cards.
        Box(
            modifier = Modifier.align(Alignment.Top),
            contentAlignment = Alignment.TopStart,
        ) {
            endContent()
        }
    }
}

/**
 * Applies a CardText's text, colour and style to a single Text. Every label in the card goes
 * through this helper.
 */
@Composable
private fun CardTextLabel(cardText: CardText) {
    Text(
        text = cardText.text,
        color = cardText.color,
        style = cardText.style,
    )
}

/**
 * A 48dp rounded tile with a 32dp icon centred in it, leaving 8dp on each side. The tile's corners
 * use the same CardShape as the card.
 */
@Composable
private fun ActionCardIcon(
    iconRes: Int,
    backgroundColor: Color,
    iconTint: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .then(
                if (border != null) {
                    // The border is added only when one is given. Otherwise the plain Modifier
                    // below leaves the chain unchanged.
                    Modifier.border(border, CardShape)
                } else {
                    Modifier
                }
            )
            .clip(CardShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = iconTint,
        )
    }
}

/**
 * Every chip in these cards goes through this helper, so all of them use the Large badge size.
 * Only the text and style vary.
 */
@Composable
internal fun ActionChip(text: String, style: BadgeParams.Style) {
    Badge(
        params = BadgeParams(
            text = text,
            style = style,
            size = BadgeParams.Size.Large(),
        ),
    )
}

/**
 * Each provider entry is a pair: the first item is a caption drawn above the card and the second
 * is the params to render. PreviewLightDark renders it in both light and dark themes, and the
 * click callbacks do nothing.
 */
@PreviewLightDark
@Composable
private fun QuameraClubActionCardPreview(
    @PreviewParameter(QuameraClubActionCardPreviewProvider::class) data: Pair<String, QuameraClubActionCardParams>
) {
    Column(
        modifier = Modifier
            .background(QuameraTheme.colors.backgroundPrimary)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = data.first,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelS,
        )
        QuameraClubActionCard(
            card = data.second,
            onClick = {},
            onRewardRedemptionUnavailableClick = {},
        )
    }
}

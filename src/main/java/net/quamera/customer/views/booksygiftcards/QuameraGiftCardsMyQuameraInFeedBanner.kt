/*
 * Shows a rounded, full-width promotional card for gift cards in the My Quamera feed, painting a
 * diagonal two-color gradient behind a title, a small black button and an animation. The gradient
 * brush is rebuilt from the card's measured size on every draw, so it scales with whatever width
 * the caller gives. The card itself and its button both invoke the same onClick callback. A
 * private preview renders the banner with a no-op click on a padded secondary background.
 */
package net.quamera.customer.views.booksygiftcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.customer.R

private val MyQuameraGiftCardsBannerGradientStartLight = Color(0xFFC2EBFC)
private val MyQuameraGiftCardsBannerGradientEndSea = Color(0xFF218CAB)

/**
 * Fixed square size for the animation; the text column gets whatever width is left after it.
 */
private val MyQuameraGiftCardsBannerAnimationSize = 72.dp

/**
 * Offsets are fractions of the drawn size, so the angle holds at any card size; for a 200×100
 * card, start is (264, 163) and end is (6, -22), both outside the box.
 */
private fun myQuameraGiftCardsBannerGradientBrush(
    width: Float,
    height: Float
): Brush = Brush.linearGradient(
    colors = listOf(
        MyQuameraGiftCardsBannerGradientStartLight,
        MyQuameraGiftCardsBannerGradientEndSea
    ),
    start = Offset(1.32f * width, 1.63f * height),
    end = Offset(0.03f * width, -0.22f * height)
)

/**
 * Entry point banner for Quamera Gift Cards in the My Quamera feed.
 */
@Composable
fun QuameraGiftCardsMyQuameraInFeedBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before drawBehind so the gradient is cut to the 8dp rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .drawBehind {
                drawRect(
                    brush = myQuameraGiftCardsBannerGradientBrush(size.width, size.height)
                )
            }
            .clickableIfNotNull(onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight makes this column fill the row minus the animation, so a long title wraps to
            // two lines and then ellipsizes instead of pushing the animation out.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.my_quamera_gift_card_banner_title),
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("quamera_gift_cards_banner_header")
                )

                // Uses the same onClick as the whole card, so tapping either triggers one action.
                PrimaryButton(
                    text = stringResource(R.string.quamera_gift_cards_entry_point_button),
                    modifier = Modifier.padding(top = 8.dp),
                    color = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = onClick
                )
            }

            // Aligned to the row's bottom rather than its vertical center.
            AnimationFromSource(
                params = AnimationFromSourceParams(
                    source = R.raw.quamera_gift_card_opt
                ),
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .size(MyQuameraGiftCardsBannerAnimationSize)
            )
        }
    }
}

/**
 * Padding and background make the rounded, clipped edges visible against a contrasting surface.
 */
@Composable
private fun QuameraGiftCardsMyQuameraInFeedBannerPreview() {
    QuameraGiftCardsMyQuameraInFeedBanner(
        onClick = {},
        modifier = Modifier
            .padding(16.dp)
            .background(color = QuameraTheme.colors.backgroundSecondary)
    )
}

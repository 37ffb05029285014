/*
 * Renders a promotional gift-card banner that slides down from the top of the screen and slides
 * back up when hidden. The banner composable takes its visibility and two callbacks from a params
 * object. Tapping anywhere on the row or on the "learn more" button calls onClick, and the close
 * icon calls onCloseClicked. The banner only hides when the caller changes params.visible.
 */
package net.quamera.customer.views.compose.booksygiftcards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * The preview uses no-op callbacks, so taps do nothing, and visibility comes from whatever the
 * params object sets by default.
 */
@Composable
@Preview(showBackground = true)
fun QuameraGiftCardsTopBannerPreview() {
    QuameraGiftCardsTopBanner(
        params = QuameraGiftCardsTopBannerParams(onClick = { }, onCloseClicked = { })
    )
}

@Composable
fun QuameraGiftCardsTopBanner(
    params: QuameraGiftCardsTopBannerParams,
    modifier: Modifier = Modifier,
) {
    // animateContentSize makes the Box's height change smoothly as the banner enters or leaves, so
    // content below moves instead of jumping.
    Box(modifier = modifier.fillMaxWidth().animateContentSize()) {
        // Each offset lambda receives the banner's full height, and negating it places the banner
        // just above its final position. For example, a 150 px banner slides from y = -150 to 0.
        AnimatedVisibility(visible = params.visible,
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { -it })) {

            // The background comes before statusBarsPadding, so the colour also fills the status
            // bar area. Because clickable comes after it, the status bar strip does not respond to
            // taps, while the 16 dp bottom padding does.
            Row(
                modifier = Modifier
                    .background(QuameraTheme.colors.contentSea)
                    .statusBarsPadding()
                    .clickable(onClick = params.onClick)
                    .padding(bottom = 16.dp)
            ) {
                // The box is 102 dp square, and the start padding leaves 92 dp of width for the
                // animation.
                AnimationFromSource(
                    params = AnimationFromSourceParams(source = R.raw.quamera_gift_card_with_stars),
                    modifier = Modifier
                        .size(102.dp)
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically),
                )

                // weight(1f) gives the text column the width left after the animation and the
                // close icon, so the text wraps instead of pushing the icon out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp)
                        .padding(start = 8.dp),
                ) {

                    Text(
                        text = stringResource(id = R.string.quamera_gift_card),
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.labelM,
                        maxLines = 1
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = stringResource(id = R.string.quamera_gift_cards_my_quamera_notification),
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.paragraphM,
                        maxLines = 3
                    )
                    PrimaryButton(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(id = R.string.learn_more),
                        size = ActionButtonParams.Size.Small,
                        color = ActionButtonParams.PrimaryColor.White,
                        onClick = params.onClick
                    )
                }

                // The padding comes before clickable, so only the icon itself responds to taps,
                // not its margin.
                Icon(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 12.dp)
                        .clickable(onClick = params.onCloseClicked),
                    painter = painterResource(id = R.drawable.control_close_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentWhite
                )
            }
        }
    }

}

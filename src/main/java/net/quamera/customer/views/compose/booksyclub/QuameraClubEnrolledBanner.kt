/*
 * Draws a pill-shaped, tappable banner for members who are already enrolled in the club. It shows
 * a tilted logo, a two-line welcome label, and a manage label with an arrow pushed to the right
 * edge. One MutableInteractionSource is shared by the focusBorder modifier and the Surface, so
 * both read the same interaction state. Colors come from QuameraClubDefaults, and the previews
 * wrap the banner in QuameraTheme, including a small-device, larger-font case.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.focusBorder
import net.quamera.customer.R

@Composable
fun QuameraClubEnrolledBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // remember keeps one interaction source across recompositions; a new instance on each pass
    // would lose the state that Surface and focusBorder share.
    val interactionSource = remember { MutableInteractionSource() }
    // Shadowing the parameter means every later use sees the extended chain: the caller's
    // modifier, then full width, a fixed 56dp height and the focus border.
    val modifier = modifier
        .fillMaxWidth()
        .height(56.dp)
        .focusBorder(
            interactionSource = interactionSource,
        )

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        elevation = 6.dp,
        onClick = onClick,
        interactionSource = interactionSource,
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            QuameraClubDefaults.colors.mainGradientStart,
                            QuameraClubDefaults.colors.mainGradientEnd,
                        )
                    )
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val image = painterResource(R.drawable.quamera_club_logo)

            // The logo takes the full banner height after 24dp of start padding and is tilted 4
            // degrees; a null contentDescription keeps accessibility services from announcing it.
            Image(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .fillMaxHeight()
                    .rotate(4f),
                painter = image,
                contentDescription = null,
                alignment = Alignment.BottomStart,
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column {
                QuameraClubText.Text(text = stringResource(R.string.quamera_club_enrolled_banner_welcome), textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(1.dp))
                QuameraClubText.Text(text = stringResource(R.string.quamera_club_enrolled_banner_quamera_club), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }

            // The weighted spacer takes all remaining width and pushes the manage group to the
            // right edge; weight is only available in RowScope, so it must sit directly in this
            // Row.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                QuameraClubText.Text(text = stringResource(R.string.quamera_club_enrolled_banner_manage), color = QuameraClubDefaults.colors.mainTextClickable, textAlign = TextAlign.Center)
                // A 16dp circle in the clickable text color holds a 12dp arrow tinted with the
                // gradient end color, leaving a 2dp margin on each side: (16 − 12) / 2.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 16.dp)
                        .size(16.dp)
                        .background(QuameraClubDefaults.colors.mainTextClickable, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    ComposeIcon(
                        modifier = Modifier.size(12.dp),
                        image = R.drawable.ic_fill_arrow_right,
                        tint = QuameraClubDefaults.colors.mainGradientEnd,
                    )
                }
            }
        }
    }
}

@Preview(locale = "en")
@Composable
private fun QuameraClubEnrolledBannerPreview() {
    QuameraTheme {
        QuameraClubEnrolledBanner()
    }
}

/**
 * Both previews use PIXEL_2; the second adds Polish text at 1.3 font scale, showing whether the
 * labels still fit the fixed 56dp height.
 */
@Preview(device = Devices.PIXEL_2)
@Preview(locale = "pl", fontScale = 1.3f, device = Devices.PIXEL_2)
@Composable
private fun QuameraClubEnrolledBannerSmallScreenPreview() {
    QuameraTheme {
        Box(Modifier.padding(16.dp)) {
            QuameraClubEnrolledBanner()
        }
    }
}

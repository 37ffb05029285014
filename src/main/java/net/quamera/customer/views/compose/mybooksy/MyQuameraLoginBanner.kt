/*
 * Draws a rounded banner with a title, a description, a sign-up button and a sign-in button, plus
 * two cropped photos stacked along the end edge. The outer Box holds two layers. The first is the
 * text-and-button column, whose padding keeps it clear of the photos. The second layer is the
 * photo overlay, which matches the size that the first layer sets. Button taps call the lambdas in
 * MyQuameraLoginBannerParams directly.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Used both by the outer clip and by the photo column's end corners, so the two curves line up.
 */
private val BannerCornerRadius = 12.dp
/**
 * Read both as the photo column's width and inside the text column's end padding, so the two stay
 * in step.
 */
private val PhotoColumnWidth = 105.dp

/**
 * Clip comes before background, so the fill follows the rounded corners. The Box takes its size
 * from the text column alone, because the photo layer only matches that size.
 */
@Composable
fun MyQuameraLoginBanner(
    params: MyQuameraLoginBannerParams,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(BannerCornerRadius))
        .background(QuameraTheme.colors.backgroundSeaLight),
    contentAlignment = Alignment.TopStart,
) {
    // The 16dp spacing separates the text group from the button row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                // leaves room for the photo column drawn over the end side
                end = 16.dp + PhotoColumnWidth,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.home_login_banner_text_title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            )
            Text(
                text = stringResource(id = R.string.home_login_banner_text_description),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentPrimary,
            )
        }

        // Both buttons weigh 1f, so they share the width left after the gap equally; a 300dp row
        // gives each one 142dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            ActionButton(
                modifier = Modifier.weight(1f),
                params = ActionButtonParams.createPrimary(
                    text = stringResource(id = R.string.registration_title),
                    color = ActionButtonParams.PrimaryColor.Black,
                    onClick = params.onSignUpClicked,
                ),
            )

            ActionButton(
                modifier = Modifier.weight(1f),
                params = ActionButtonParams.createSecondary(
                    text = stringResource(id = R.string.home_login_banner_button_sign_in),
                    onClick = params.onLogInClicked,
                ),
            )
        }
    }

    // Corners are given as topStart, topEnd, bottomEnd, bottomStart. Only the end corners are
    // rounded, matching the banner's outer edge, while the side facing the text stays square.
    val shape = RoundedCornerShape(0.dp, BannerCornerRadius, BannerCornerRadius, 0.dp)
    // matchParentSize is applied after the text column is measured, so the photos stretch to the
    // banner's height without making it taller.
    Box(
        modifier = Modifier.matchParentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxHeight fills the whole height, so CenterEnd only sets the horizontal position,
        // against the end edge.
        Column(
            modifier = Modifier
                .width(PhotoColumnWidth)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .clip(shape),
            verticalArrangement = Arrangement.Top,
        ) {
            // Each photo weighs 1f, so the two photos split the height in half. Crop fills each
            // half and trims the overflow. A null contentDescription marks the photos as
            // decorative.
            Image(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                painter = painterResource(id = net.quamera.customer.R.drawable.home_login_baner_woman),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Image(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                painter = painterResource(id = net.quamera.customer.R.drawable.home_login_baner_man),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}


/**
 * Renders the banner with 16dp of outer padding and empty callbacks inside the customer theme, so
 * the buttons do nothing here.
 */
@Preview
@Composable
private fun MyQuameraLoginBannerPreview() {
    QuameraCustomerTheme {
        MyQuameraLoginBanner(
            modifier = Modifier.padding(16.dp),
            params = MyQuameraLoginBannerParams(
                onSignUpClicked = {},
                onLogInClicked = {},
            ),
        )
    }
}

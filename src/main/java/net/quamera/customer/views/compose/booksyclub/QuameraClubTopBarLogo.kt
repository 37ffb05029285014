/*
 * Draws the club logo image with a small early-access badge below it. Both sit in one column that
 * is centered vertically and starts at the left edge. The badge text comes from a string resource,
 * so it follows the app's locale.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R

@Composable
fun QuameraClubTopBarLogo(
    modifier: Modifier = Modifier,
) {
    // Modifier.then(modifier) applies the caller's modifier, so the column ends up with exactly
    // what the caller passed in.
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null contentDescription, accessibility services treat the logo as decorative, and
        // only its height is fixed at 34dp.
        Image(
            painter = painterResource(R.drawable.quamera_club_logo),
            contentDescription = null,
            modifier = Modifier
                .height(34.dp),
        )
        // The column's default width is its widest child, so aligning the badge to End puts its
        // right edge in line with that child's right edge. The badge also sits 2dp below the logo.
        Badge(
            params =
                BadgeParams(
                    text = stringResource(R.string.quamera_club_common_detail_early_access),
                    style = BadgeParams.Style.Black,
                    size = BadgeParams.Size.Large(),
                ),
            modifier =
                Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.End),
        )
    }
}

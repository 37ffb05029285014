/*
 * Two public entry points render the same discount banner through one private composable and
 * differ only in name, so each screen calls its own. The banner is a violet rounded card with a
 * title, a description and a link. The link's click goes straight to onTermsClick.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.R

/**
 * Tells the customer that trying a new business earns a discount; the link opens the terms.
 */
@Composable
fun TrySomethingNewDiscountBanner(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit,
) = TrySomethingNewBanner(modifier = modifier, onTermsClick = onTermsClick)

/**
 * The same banner, shown on the booking confirmation screen.
 */
@Composable
fun TrySomethingNewConfirmationDiscountBanner(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit,
) = TrySomethingNewBanner(modifier = modifier, onTermsClick = onTermsClick)

/**
 * Shared body; modifier has no default here because both public wrappers pass theirs through.
 */
@Composable
private fun TrySomethingNewBanner(
    modifier: Modifier,
    onTermsClick: () -> Unit,
) {
    // The background comes before the padding, so the 16dp inset stays inside the violet shape;
    // 4dp gaps separate the three texts.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundVioletLight, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The title and description come from fixed string resources, so the banner takes no text
        // parameters.
        Text(
            text = stringResource(R.string.booking_try_something_new_section_title_earn_cashback),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTextStyle.LabelL(),
        )
        Text(
            text = stringResource(R.string.booking_try_something_new_section_description),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTextStyle.ParagraphS(),
        )
        // Only this link is clickable; the title and description are plain text.
        Text(
            text = stringResource(R.string.learn_more),
            color = QuameraTheme.colors.contentSea,
            style = QuameraTextStyle.LabelM(),
            modifier = Modifier.clickable(onClick = onTermsClick),
        )
    }
}

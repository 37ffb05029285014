/*
 * Lays out a full-width bar with a text block that takes the spare width and a medium primary Book
 * button at its right end, both centred vertically. All text arrives preformatted in
 * BookButtonWithPriceParams, and the click goes straight to the button, so the composable holds no
 * state of its own. A null discountedPrice or omnibusPrice simply drops its Text, shrinking the
 * block to what is left.
 */
package net.quamera.customer.views.compose.businessdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * Price and duration on the left, the Book button on the right. A discountedPrice is shown struck
 * through after the price, and an omnibusPrice gets its own line.
 */
@Composable
fun BookButtonWithPrice(
    params: BookButtonWithPriceParams,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth and background come before padding, so the background covers the whole width
    // and the 16 by 12 dp padding sits inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundPrimary)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width left after the button and the 16 dp gap, so a
        // long price wraps instead of pushing the button off the screen.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = params.price,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // A null value adds nothing, and the row holds the price alone.
                params.discountedPrice?.let {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
            }
            // The duration line is always shown, under the price row.
            Text(
                text = params.duration,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
            // With no lowest earlier price, the column ends at the duration line.
            params.omnibusPrice?.let {
                Text(
                    text = it,
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
        }
        // The label comes from a string resource, so it follows the app's locale.
        PrimaryButton(
            text = stringResource(R.string.book),
            size = ActionButtonParams.Size.Medium,
            onClick = params.onBookClicked,
        )
    }
}

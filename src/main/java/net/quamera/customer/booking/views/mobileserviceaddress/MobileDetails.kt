/*
 * Renders a full-width travel fee row for a mobile service. A title sits on the left. A
 * right-aligned column holds the price from MobileDetailsParams, a fixed detail line and, when a
 * click handler is supplied, a clickable fee-and-policy link. The preview shows it with sample
 * params.
 */
package net.quamera.customer.booking.views.mobileserviceaddress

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.buildClickableAnnotatedString

@Composable
fun MobileDetails(
    params: MobileDetailsParams,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the title all the width left after the right column is measured, so the
        // price column stays pinned to the end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.booking_travel_fee_section_title),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = params.price,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // TextAlign.End keeps wrapped lines of the detail text flush right, matching the
            // column's end alignment.
            Text(
                text = stringResource(R.string.booking_travel_fee_section_detail),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                textAlign = TextAlign.End,
            )
            // A null handler leaves the link out entirely. A non-null handler becomes the click
            // action of the annotated string.
            params.onTravelFeeAndPolicyClick?.let {
                Text(
                    text = buildClickableAnnotatedString(
                        text = stringResource(R.string.traveling_fee_and_policy),
                        color = QuameraTheme.colors.contentSea,
                        onClick = it,
                    ),
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

@Preview
@Composable
private fun MobileDetailsPreview() {
    // The preview wraps the row in QuameraTheme, whose colors and typography it reads.
    QuameraTheme {
        MobileDetails(
            params = MobileDetailsParams(
                price = "$15.00+",
                onTravelFeeAndPolicyClick = {},
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

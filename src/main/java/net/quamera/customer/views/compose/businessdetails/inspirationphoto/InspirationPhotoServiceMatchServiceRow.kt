/*
 * Renders one service entry as a bordered card with rounded corners. The service title sits on the
 * left, and the price is stacked above the duration at the right edge. All three strings come
 * already formatted from the params object, so the row does no formatting of its own. Colors and
 * text styles are read from QuameraTheme.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun InspirationPhotoServiceMatchServiceRow(
    params: InspirationPhotoServiceMatchServiceRowParams,
    modifier: Modifier = Modifier,
) {
    with(params) {
        // Modifier order matters here: the border is applied before the padding, so the 16dp and
        // 12dp insets fall inside the outline rather than outside it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = QuameraTheme.colors.borderPrimary,
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f gives the title all the width left after the price column is measured, so
            // a long title wraps instead of pushing the price off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // Alignment.End right-aligns the price and duration against each other when their
            // widths differ.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                // The secondary color and the paragraph style mark the duration as subordinate to
                // the price above it.
                Text(
                    text = duration,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

@Preview
@Composable
private fun InspirationPhotoServiceMatchServiceRowPreview() {
    // The row reads QuameraTheme colors and typography, so the preview wraps it in the customer
    // theme.
    QuameraCustomerTheme {
        InspirationPhotoServiceMatchServiceRow(
            params = InspirationPhotoServiceMatchServiceRowParams(
                title = "Swedish Massage",
                price = "$45+",
                duration = "1h 45m",
            ),
        )
    }
}

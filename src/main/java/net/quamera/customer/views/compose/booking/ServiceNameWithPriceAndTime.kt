/*
 * Renders one booking service row from a ServiceNameWithPriceAndTimeParams. A header row puts the
 * name and an optional option line on the left and a price block on the right, then one line
 * follows per combo service, then an optional separator. A nullable field is skipped when it is
 * null, so only the name and the price appear in every case.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun ServiceNameWithPriceAndTime(
    params: ServiceNameWithPriceAndTimeParams,
    modifier: Modifier = Modifier,
) {
    // with(params) brings the params fields into scope, so name, price and the rest are read
    // directly.
    with(params) {
        // spacedBy(8.dp) puts 8 dp between the header row, each combo line and the separator.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row {
                // weight(1f) gives this column all the width the price column does not take, so a
                // long name wraps here instead of pushing the prices aside; the end padding keeps
                // 16 dp between the name text and the prices.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                ) {
                    Text(
                        text = name,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingXS,
                    )
                    option?.let {
                        Text(
                            text = it,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                }
                // Holds the price before discount above the current price and the time below it,
                // when those are set; Alignment.End lines up texts of different widths on the
                // right edge.
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    priceBeforeDiscount?.let {
                        Text(
                            text = it,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                    Text(
                        text = price,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                    )
                    time?.let {
                        Text(
                            text = it,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                }
            }
            // A null list and an empty list both render no lines here.
            comboServices?.forEach { comboService ->
                Text(
                    text = comboService,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
            if (separatorVisible) {
                // The top padding adds to the column's 8 dp spacing: with no combo lines it adds 8
                // dp, for 16 dp in all above the separator, and after combo lines it adds 16 dp,
                // for 24 dp in all.
                Separator(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = if (comboServices.isNullOrEmpty()) 8.dp else 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                )
            }
        }
    }
}

/**
 * Studio renders this preview once for each value in the provider's sequence.
 */
@Preview
@Composable
private fun ServiceNameWithPriceAndTimePreview(
    @PreviewParameter(ServiceNameWithPriceAndTimePreviewProvider::class) params: ServiceNameWithPriceAndTimeParams
) {
    ServiceNameWithPriceAndTime(
        params = params
    )
}

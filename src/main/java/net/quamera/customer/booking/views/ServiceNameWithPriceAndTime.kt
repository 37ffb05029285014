/*
 * Renders one booked service as a Compose layout. A top row holds the service name and its
 * optional option text on the left, and the prices and time on the right. Any combo services and
 * an optional separator follow underneath. The optional strings are shown through
 * composableLetNotEmpty, while name and price are always shown. The preview feeds parameter sets
 * from its provider into the same composable.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.composableLetNotEmpty

@Composable
fun ServiceNameWithPriceAndTime(
    params: ServiceNameWithPriceAndTimeParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Top alignment keeps the name and the price level when the left column wraps onto several
        // lines.
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives this column all the width the price column leaves over, so a long
            // name wraps instead of pushing the price off screen. The end padding keeps a 16dp gap
            // between the two columns.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
            ) {
                Text(
                    text = params.name,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )

                params.option.composableLetNotEmpty(
                    block = { option ->
                        Text(
                            text = option,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphL,
                        )
                    }
                )
            }

            Column(horizontalAlignment = Alignment.End) {
                // The struck-through pre-discount price sits above the current price, in the
                // secondary color.
                params.priceBeforeDiscount.composableLetNotEmpty(
                    block = { priceBeforeDiscount ->
                        Text(
                            text = priceBeforeDiscount,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS
                                .copy(textDecoration = TextDecoration.LineThrough),
                        )
                    }
                )

                Text(
                    text = params.price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )

                params.time.composableLetNotEmpty(
                    block = { time ->
                        Text(
                            text = time,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                )
            }
        }
        // When comboServices is null, this block is skipped. Otherwise each entry becomes its own
        // line under the row, spaced 8dp apart by the outer Column.
        params.comboServices?.let {
            for (service in it) {
                Text(
                    text = service,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )
            }
        }
        if (params.separatorVisible) {
            Separator(
                modifier = Modifier.padding(top = if (params.comboServices.orEmpty().isNotEmpty()) 16.dp else 8.dp),
            )
        }
    }
}

@CustomFontScalePreviews
@Composable
private fun ServiceNameWithPriceAndTimePreview(
    @PreviewParameter(
        ServiceNameWithPriceAndTimePreviewProvider::class,
    ) params: ServiceNameWithPriceAndTimeParams,
) {
    // Only the required params are passed, so the preview uses the default Modifier.
    ServiceNameWithPriceAndTime(
        params = params,
    )
}

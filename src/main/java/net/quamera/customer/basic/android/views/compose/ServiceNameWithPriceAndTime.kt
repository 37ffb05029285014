/*
 * Renders a service summary: the service name and an optional option on the left, and a
 * right-aligned column with an optional struck-through earlier price, the price, an optional time
 * and an optional info button. Any combo service lines and an optional separator follow below. All
 * content comes from one ServiceNameWithPriceAndTimeParams value. The composable keeps no state of
 * its own and only passes the optional click callback on to the button.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.basic.R

@Composable
fun ServiceNameWithPriceAndTime(
    params: ServiceNameWithPriceAndTimeParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name column all the width the price column leaves, so long
            // names wrap instead of pushing the prices off screen, and the 16.dp end padding keeps
            // a gap between the two columns.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = params.name,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier.testTag("appointment_summary_service_name")
                )
                params.option.composableLetNotEmpty { optionName ->
                    Text(
                        text = optionName,
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // The earlier price is drawn in the secondary color with a line-through above the
                // current price, so a discount reads as old price over new price.
                params.priceBeforeDiscount.composableLetNotEmpty{
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphL.copy(textDecoration = TextDecoration.LineThrough),
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
                Text(
                    text = params.price,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier.testTag("appointment_summary_service_price")
                )
                params.time.composableLetNotEmpty{
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
                // The peak hours button appears only when a click handler is supplied, and a null
                // onPremiumTimeSlotClick leaves it out entirely.
                params.onPremiumTimeSlotClick?.let {
                    ActionButton(
                        params = ActionButtonParams.createTertiary(
                            stringResource(R.string.peak_hours_info_button),
                            ActionButtonParams.TertiaryColor.Sea,
                            ActionButtonParams.Size.Medium,
                            true,
                            onClick = it,
                        )
                    )
                }
            }

        }

        // Each combo service string becomes its own line under the name and price row, and a null
        // list adds nothing.
        params.comboServices?.forEach {
            Text(
                text = it,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
            )
        }

        // The top padding grows from 8.dp to 16.dp when combo lines exist, so with the column's
        // 8.dp spacing the separator sits 16.dp below the row without combos and 24.dp below the
        // last combo line with them.
        if (params.separatorVisible) {
            Separator(
                modifier = Modifier
                    .padding(top = if (params.comboServices.isNullOrEmpty()) 8.dp else 16.dp)
            )
        }

    }
}

@CustomFontScalePreviews
@Composable
private fun ServiceNameWithPriceAndTimePreview(
    @PreviewParameter(ServiceNameWithPriceAndTimePreviewProvider::class)
    params: ServiceNameWithPriceAndTimeParams,
) {
    // The preview renders one instance for each value that
    // ServiceNameWithPriceAndTimePreviewProvider supplies, using the default modifier.
    ServiceNameWithPriceAndTime(params = params)
}

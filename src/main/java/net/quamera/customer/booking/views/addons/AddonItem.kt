/*
 * Draws one add-on row for a booking: a 48dp thumbnail, the add-on name, its price with an
 * optional duration, and a minus/quantity/plus stepper, followed by a separator. All text, enabled
 * flags and click callbacks come from AddonItemParams, and the composable keeps no state of its
 * own. A tap only invokes the callback it was given, so the shown quantity changes only when the
 * caller recomposes it with new params. The preview feeds provider-supplied params through the
 * theme wrapper.
 */
package net.quamera.customer.booking.views.addons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R

@Composable
fun AddonItem(
    params: AddonItemParams,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // One shape is used both to clip the loaded image and to draw the placeholder's
            // background and border, so the fallback tile has the same corners as a real photo.
            val shape = RoundedCornerShape(8.dp)
            // A null photoUrl is passed on as an empty URL rather than skipping the image. The
            // placeholder box uses the same 48dp size as the image slot, so the row keeps its
            // layout whichever one is drawn.
            ImageFromSource(
                source = ImageSource.Url(params.photoUrl.orEmpty()),
                modifier = Modifier
                    .size(48.dp)
                    .clip(shape),
                placeholder = {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                shape = shape,
                                color = QuameraTheme.colors.backgroundSecondary
                            )
                            .border(
                                width = 1.dp,
                                color = QuameraTheme.colors.borderPrimary,
                                shape = shape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.payments_shopping_bag),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = QuameraTheme.colors.contentTertiary
                        )
                    }
                }
            )

            // weight(1f) gives the name whatever width is left after the fixed 48dp image and the
            // price column, so a long name wraps instead of pushing the price out of the row.
            Text(
                text = params.name,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .weight(weight = 1f),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentPrimary
            )

            // The 80dp minimum width and end alignment keep prices right-aligned in a column of at
            // least that width across rows.
            Column(
                horizontalAlignment = Alignment.End,
                modifier = Modifier.widthIn(min = 80.dp)
            ) {
                Text(
                    text = params.price,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary
                )

                // When duration is null no second line is emitted, so the column holds only the
                // price.
                params.duration?.let { duration ->
                    Text(
                        text = duration,
                        modifier = Modifier.padding(top = 2.dp),
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentSecondary
                    )
                }
            }
        }

        // align(Alignment.End) places the stepper at the right edge of the outer Column, below the
        // price.
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // When isDecreaseEnabled is false, the button is rendered disabled.
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    IconParams(iconId = R.drawable.control_minus_small)
                ),
                size = ActionButtonParams.Size.Medium,
                enabled = params.isDecreaseEnabled,
                onClick = params.onQuantityDecrease
            )

            // quantity arrives already formatted as text. The 42dp minimum width keeps the buttons
            // from moving when, for example, "9" becomes "10", as long as the text fits within
            // that width.
            Text(
                text = params.quantity,
                modifier = Modifier.widthIn(min = 42.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.labelL
            )

            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    IconParams(iconId = R.drawable.control_plus_small)
                ),
                size = ActionButtonParams.Size.Medium,
                enabled = params.isIncreaseEnabled,
                onClick = params.onQuantityIncrease
            )
        }

        // Each item draws its own trailing separator, so a list of items gets a divider after
        // every row, including the last.
        Separator()
    }
}

/**
 * AddonItem reads QuameraTheme.colors and typography, so the preview must wrap it in QuameraTheme.
 * It is rendered once for each params value the provider yields.
 */
@Composable
private fun AddonItemPreview(
    @PreviewParameter(provider = AddonItemPreviewProvider::class) params: AddonItemParams
) {
    QuameraTheme {
        AddonItem(params = params)
    }
}

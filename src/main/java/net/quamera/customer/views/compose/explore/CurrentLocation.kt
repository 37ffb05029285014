/*
 * Draws the current-location row from a CurrentLocationParams: nothing for null, otherwise a pin
 * icon next to a text column, with the whole row clickable. The variant picks both the click
 * handler and the texts. An Enabled row shows a caption above the located address, while a
 * Disabled row shows a single prompt line.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * A location icon beside either the located address (Enabled) or the enable-location prompt
 * (Disabled); the whole row is one click target. Null draws nothing.
 */
@Composable
fun CurrentLocation(
    params: CurrentLocationParams?,
    modifier: Modifier = Modifier,
) {
    // Returning here emits no layout at all, so the caller's modifier and any spacing it carries
    // are dropped as well.
    params ?: return
    // The handler is chosen before the Row so that one clickable covers the icon and the texts
    // alike.
    val onClick = when (params) {
        is CurrentLocationParams.Enabled -> params.onClick
        is CurrentLocationParams.Disabled -> params.onEnableLocationClicked
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is only decorative because the texts beside it carry the meaning, so it has no
        // content description.
        Icon(
            painter = painterResource(id = R.drawable.location),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPrimary,
        )
        // The start padding keeps 16dp between the icon and the text in both variants.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            when (params) {
                is CurrentLocationParams.Enabled -> {
                    Text(
                        text = stringResource(R.string.search_current_location),
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentTertiary,
                    )
                    Text(
                        text = params.text,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }
                is CurrentLocationParams.Disabled -> Text(
                    text = stringResource(R.string.search_enable_location),
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentSea,
                )
            }
        }
    }
}

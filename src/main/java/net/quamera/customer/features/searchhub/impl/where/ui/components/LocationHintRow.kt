/*
 * Renders one tappable suggestion row for a location hint: a 48dp pin tile, then a column holding
 * the label and, when present, the formatted address. The label text is built from the hint's
 * label and the current query by TextUtils, then passed through parseBold before display. The row
 * keeps no state and passes each click to the caller's onClick.
 */
package net.quamera.customer.features.searchhub.impl.where.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

@Composable
internal fun LocationHintRow(
    hint: LocationHint,
    query: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: clickable comes first, so the tap target and ripple cover the
    // caller's modifier and the 12dp vertical padding. sizeIn comes after padding, so the 48dp
    // minimum applies inside it, making the row at least 72dp tall (48 + 12 + 12).
    Row(
        modifier = Modifier
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .then(other = modifier)
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocationPinSquare()

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null label becomes an empty string before the query is applied, so the row still
            // renders. Long labels are cut to one line with an ellipsis.
            Text(
                text = TextUtils.getTextWithNotBoldSubstring(hint.label.orEmpty(), query)
                    .parseBold(),
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The address line is skipped when it is null or empty, leaving only the label, which
            // the row then centres beside the pin tile.
            hint.formattedAddress?.takeIf { it.isNotEmpty() }?.let { secondary ->
                Text(
                    text = secondary,
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
private fun LocationPinSquare() {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(QuameraTheme.colors.backgroundSecondary),
        contentAlignment = Alignment.Center,
    ) {
        // The null contentDescription makes the pin decorative, so screen readers skip it and read
        // only the text.
        Icon(
            painter = painterResource(R.drawable.control_pin_outlined),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = QuameraTheme.colors.contentTertiary,
        )
    }
}

@Preview
@Composable
private fun LocationHintRowPreview() {
    // The query "Krak" matches the start of the label "Krakowska 18", so the preview shows how a
    // partial match is styled.
    LocationHintRow(
        hint = LocationHint(
            hint = "Krakowska 18",
            locationId = "1",
            label = "Krakowska 18",
            formattedAddress = "Wrocław, Polska",
        ),
        query = "Krak",
        onClick = {},
    )
}

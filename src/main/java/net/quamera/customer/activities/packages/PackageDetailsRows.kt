/*
 * Compose rows for a package details screen: a clickable expand or collapse label, a business
 * header and a label and value summary line. Each row applies the caller's modifier to its outer
 * Row, fills the width and takes its type and colors from QuameraTheme. The rows share no state.
 * The caller owns the expanded flag and the click handler, so ShowMoreRow only shows the state it
 * is given.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * The label that expands or collapses the service list, with a chevron for the current state.
 */
@Composable
internal fun ShowMoreRow(
    label: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because clickable follows fillMaxWidth, the whole width of the row takes taps, not just the
    // text and the chevron.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
        )
        // The chevron points up when the list is expanded and down when it is collapsed. Its null
        // content description leaves the label as the only spoken text.
        Icon(
            painter = painterResource(
                if (expanded) R.drawable.control_chevron_up_small else R.drawable.control_chevron_down_small
            ),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * The business's logo beside its name and address; a null logo or address is left out.
 */
@Composable
internal fun PackageDetailBusinessRow(
    logoUrl: String?,
    name: String,
    address: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no logo URL there is no image and no 12 dp gap, since spacedBy only separates
        // children that exist. The name column then starts at the row's edge.
        logoUrl?.let {
            // The logo is cropped to fill a 48 dp square and then clipped to a circle.
            ImageFromSource(
                source = ImageSource.Url(it),
                modifier = Modifier.size(48.dp).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
        Column {
            Text(
                text = name,
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            )
            // With a null address only the name is left in the column, and the row still centers
            // it vertically.
            address?.let {
                Text(
                    text = it,
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
        }
    }
}

/**
 * A summary label on the left and its value on the right.
 */
@Composable
internal fun PackageDetailSummaryRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween holds the label at the left edge and the value at the right edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is secondary-colored paragraph text, so the primary-colored label-style value
        // stands out.
        Text(
            text = label,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
        )
        Text(
            text = value,
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/*
 * Renders the listing section's title as a full-width text heading, padded by 16dp, in the theme's
 * small heading style and primary content colour, with a test tag and section-heading
 * accessibility semantics. A preview renders it with the default modifier.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

@Composable
internal fun BListingsHeader(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its settings are applied before the
    // width, padding, tag and heading semantics added here.
    Text(
        text = stringResource(id = R.string.b_listing_title),
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("explore_b_listings_header")
            .sectionHeading(),
        style = QuameraTheme.typography.headingS,
        color = QuameraTheme.colors.contentPrimary,
    )
}

@Preview
@Composable
private fun BListingsHeaderPreview() {
    BListingsHeader()
}

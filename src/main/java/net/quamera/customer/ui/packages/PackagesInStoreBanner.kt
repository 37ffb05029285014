/*
 * Renders a rounded, tinted notice card with a centered title over a centered description. Both
 * texts come from string resources and take their colors and typography from the theme. A preview
 * entry shows the card with default arguments.
 */
package net.quamera.customer.ui.packages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun PackagesInStoreBanner(modifier: Modifier = Modifier) {
    // Order matters: the caller's modifier comes first, then full width, then the rounded
    // background, then 16dp padding inside that background so the text sits inset from the card
    // edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(net.quamera.customer.ui.R.string.business_details_packages_notice_in_store_title),
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center
        )
        // Secondary text with 4dp top padding to separate it from the title; both texts are
        // centered in the column and each line is centered.
        Text(
            text = stringResource(net.quamera.customer.ui.R.string.business_details_packages_notice_in_store_description),
            modifier = Modifier.padding(top = 4.dp),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun PackagesInStoreBannerPreview() {
    PackagesInStoreBanner()
}

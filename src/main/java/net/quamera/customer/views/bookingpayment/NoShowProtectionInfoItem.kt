/*
 * Draws a centered notice with a header and a body text taken from NoShowProtectionInfoItemParams.
 * It sits on the secondary background and has a bottom border. The preview renders it once for
 * each sample supplied by NoShowProtectionInfoItemParamsProvider.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.bottomBorder

@Composable
fun NoShowProtectionInfoItem(params: NoShowProtectionInfoItemParams, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so it also fills the 24 dp above and below the
    // text. There is no horizontal padding, so the text can reach the edges of the given width.
    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundSecondary)
            .bottomBorder(color = QuameraTheme.colors.borderPrimary)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = params.header,
            style = QuameraTheme.typography.labelL,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
        )
        // This puts an 8 dp gap between the header and the body.
        Spacer(modifier = Modifier.height(8.dp))
        // horizontalAlignment only centers the text block, so TextAlign.Center is what centers
        // each wrapped line of a long body.
        Text(
            text = params.text,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The PreviewParameter provider makes this preview draw once for every value in its sequence.
 */
@Preview
@Composable
private fun NoShowProtectionInfoItemPreview(
    @PreviewParameter(NoShowProtectionInfoItemParamsProvider::class) params: NoShowProtectionInfoItemParams,
) {
    NoShowProtectionInfoItem(params = params)
}

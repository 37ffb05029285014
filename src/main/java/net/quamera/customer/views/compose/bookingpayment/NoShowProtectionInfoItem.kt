/*
 * Renders a header and body text from NoShowProtectionInfoItemParams as one stacked item on the
 * primary background, with a line drawn along its bottom edge. A private preview calls it once for
 * each sample supplied by NoShowProtectionInfoItemParamsProvider.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun NoShowProtectionInfoItem(
    params: NoShowProtectionInfoItemParams,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its placement applies outside this styling. The
    // background is applied before the padding, so it fills the padded area as well.
    Column(
        modifier = modifier
            .background(color = QuameraTheme.colors.backgroundPrimary)
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .padding(top = 24.dp, bottom = 8.dp),
    ) {
        Text(
            text = params.header,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingXS,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .testTag("no_show_protection_info_item_header")
        )
        Text(
            text = params.text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

@Composable
@Preview
private fun NoShowProtectionInfoItemPreview(
    @PreviewParameter(NoShowProtectionInfoItemParamsProvider::class) params: NoShowProtectionInfoItemParams
) {
    // Compose draws one preview for each value in the provider's sequence.
    NoShowProtectionInfoItem(
        params = params
    )
}

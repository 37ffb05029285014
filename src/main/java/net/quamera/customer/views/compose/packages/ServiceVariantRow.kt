/*
 * Draws one service line of a package from ServiceVariantRowParams. The name sits at the start and
 * the optional amount label sits at the far end, both in the primary paragraph style.
 */
package net.quamera.customer.views.compose.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun ServiceVariantRow(params: ServiceVariantRowParams, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = params.name,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )

        // With no amount label only the name is drawn, and it stays at the start of the row.
        params.amountLabel?.let {
            Text(
                text = params.amountLabel,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

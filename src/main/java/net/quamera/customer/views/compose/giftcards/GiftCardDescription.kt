/*
 * Shows a gift card's description text with a line drawn along its left side, and greys the text
 * out when the card is archived.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawLeftLine

@Composable
fun GiftCardDescription(params: GiftCardDescriptionParams, modifier: Modifier = Modifier) {
    Text(
        text = params.text,
        modifier = modifier
            .padding(bottom = 24.dp)
            .drawLeftLine(
                color = QuameraTheme.colors.contentTertiary,
                width = 3.dp,
                radius = 2.dp
            )
            .padding(start = 8.dp),
        color = if (params.archived) QuameraTheme.colors.contentDisabled else QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM
    )
}

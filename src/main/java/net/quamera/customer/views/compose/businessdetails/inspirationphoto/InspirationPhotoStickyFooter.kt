/*
 * Draws a full-width panel with rounded top corners, a themed border and background, and 16 dp
 * inner padding, stacking the caller's content in a column with 16 dp gaps.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun InspirationPhotoStickyFooter(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the top corners are rounded, and one shape serves both clip and border so the outline
    // follows the clipped edge.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
    )

    // Clipping comes before the background so the fill stays inside the rounded corners, and
    // padding comes last so it insets only the content, not the border or fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = shape,
            )
            .background(color = QuameraTheme.colors.backgroundPrimary)
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = content,
    )
}

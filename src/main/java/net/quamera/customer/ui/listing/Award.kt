/*
 * Draws an award label as theme-colored text on a primary-background box whose top-end corner
 * alone is rounded, with a preview of a three-line label.
 */
package net.quamera.customer.ui.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Award(
    text: String,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(topEnd = 12.dp)
    // Background comes before sizeIn and padding, so the colored shape covers the whole box of at
    // least 71×71dp, padding included. The two paddings then inset the text by 7dp on each side,
    // 16dp on top and 13dp on the bottom.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundPrimary,
                shape = shape,
            )
            .sizeIn(minWidth = 71.dp, minHeight = 71.dp)
            .padding(horizontal = 7.dp)
            .padding(top = 16.dp, bottom = 13.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.customBold_14_14,
    )
}

@Preview(showBackground = true)
@Composable
private fun AwardPreview() {
    Award(text = "Q3 2022\nquamera\ntop")
}

/*
 * Renders one right-aligned line of receipt text in the secondary content colour, with a
 * border-coloured line from drawTopLine, as a lazy list item.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine

class ReceiptLineItem(
    private val text: String,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        // Side padding comes before the width fill and the drawn line, so the line is inset 16 dp
        // from each edge; vertical padding comes after, so its 16 dp sits inside the area the line
        // is drawn around.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                .padding(vertical = 16.dp),
            textAlign = TextAlign.End,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger

@Composable
internal fun SectionLabel(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = QuameraTheme.typography.headingS,
) {
    Text(
        modifier = addDebugPanelTrigger(modifier),
        text = text,
        color = QuameraTheme.colors.contentPrimary,
        style = style,
    )
}

/**
 * True after any scroll, including a partial scroll within the first item. For example, index 0
 * with offset 12 gives true, and only index 0 with offset 0 gives false.
 */
private fun LazyListState.isNotAtTop() =
    this.firstVisibleItemIndex != 0 || this.firstVisibleItemScrollOffset != 0

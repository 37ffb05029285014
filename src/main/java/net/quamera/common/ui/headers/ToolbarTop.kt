/*
 * Draws a full-width top bar from a ToolbarTopParams, with an optional leading icon, a one-line
 * title and up to two trailing icons in one row. The outer Column extends the caller's modifier,
 * paints the color from params.containerColor() and adds the debug panel trigger. The inner Row
 * pads and spaces the children. Two private previews wrap it in QuameraTheme.
 */
package net.quamera.common.ui.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.common.ui.utils.addDebugPanelTrigger

@Composable
fun ToolbarTop(params: ToolbarTopParams, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag("toolbar_top")
            .fillMaxWidth()
            .background(color = params.containerColor())
            .addDebugPanelTrigger(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy puts 12dp only between children that are present, so a missing icon leaves no
        // extra gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each icon slot is skipped when its params value is null.
            params.leftIcon?.let {
                IconWithOptionalBackground(
                    icon = it,
                    modifier = Modifier.testTag("toolbar_top_left_icon"),
                )
            }
            // weight(1f) gives the title all leftover width, which pushes the right icons to the
            // end. A null title becomes empty text that still holds this space. Long titles are
            // cut with an ellipsis instead of wrapping.
            Text(
                text = params.title ?: "",
                modifier = Modifier
                    .weight(1f)
                    .testTag("toolbar_top_text"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelXL,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            params.firstRightIcon?.let {
                IconWithOptionalBackground(
                    icon = it,
                    modifier = Modifier.testTag("toolbar_top_first_right_icon"),
                )
            }
            params.secondRightIcon?.let {
                IconWithOptionalBackground(
                    icon = it,
                    modifier = Modifier.testTag("toolbar_top_second_right_icon"),
                )
            }
        }
    }
}

@Composable
private fun ToolbarTopPreview(
    @PreviewParameter(ToolbarTopPreviewProvider::class) params: ToolbarTopParams,
) {
    QuameraTheme {
        ToolbarTop(params = params)
    }
}

@CustomFontScalePreviews
@Composable
private fun ToolbarTopFontScalePreview() {
    QuameraTheme {
        // Reuses the parameterized preview with the provider's first value; first() throws if the
        // provider yields no values.
        ToolbarTopPreview(
            params = ToolbarTopPreviewProvider().values.first(),
        )
    }
}

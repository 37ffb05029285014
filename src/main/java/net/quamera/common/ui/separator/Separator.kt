package net.quamera.common.ui.separator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews

/**
 * A horizontal separator line with optional centered text.
 *
 * Use this composable to visually separate sections of content. The separator covers the full width
 * of its parent. When [SeparatorParams.text] is set, the text is shown between two lines and its color
 * depends on the selected [SeparatorParams.type].
 *
 * @param modifier Optional [Modifier] to customize the layout.
 * @param params Configuration for the separator's [SeparatorParams.text] and [SeparatorParams.type].
 */
@Composable
fun Separator(
    modifier: Modifier = Modifier,
    params: SeparatorParams = SeparatorParams(),
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The first line is always drawn. With no text, its weight of 1f makes it fill the whole
        // row.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(QuameraTheme.colors.borderPrimary)
        )
        // The second line is drawn only when there is text. Equal weights on both lines keep the
        // text centered, e.g. a 300dp row with 60dp of padded text leaves 120dp per line.
        if (params.text != null) {
            Text(
                modifier = Modifier.padding(horizontal = 12.dp),
                text = params.text,
                style = QuameraTheme.typography.labelS,
                color = when (params.type) {
                    // This exhaustive when needs a new branch for every added Type.
                    SeparatorParams.Type.Light -> QuameraTheme.colors.contentTertiary
                    SeparatorParams.Type.Dark -> QuameraTheme.colors.contentSecondary
                },
                textAlign = TextAlign.Center,
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(QuameraTheme.colors.borderPrimary)
            )
        }
    }
}

/**
 * Renders each SeparatorPreviewProvider value at the custom font scales.
 */
@CustomFontScalePreviews
@Composable
private fun SeparatorPreview(
    @PreviewParameter(SeparatorPreviewProvider::class) params: SeparatorParams,
) {
    Separator(
        params = params
    )
}

/*
 * Shows the search hint from params in the theme's large paragraph style and secondary content
 * color.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import net.quamera.common.ui.theme.QuameraTheme

private class SearchHintText(
    private val params: SearchParams,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The hint is limited to one line and cut with an ellipsis instead of wrapping.
        // fillMaxWidth lets it use the whole available width before it is cut.
        Text(
            text = params.hint,
            modifier = Modifier.fillMaxWidth(),
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

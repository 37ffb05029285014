/*
 * Shows the text field's label as one secondary-colored line that fills the available width and
 * ends in an ellipsis when the label is too long.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow

import net.quamera.common.ui.theme.QuameraTheme

/**
 * The AnimatedVisibilityScope receiver means it can only be called inside an animated visibility
 * content block.
 */
@Composable
internal fun AnimatedVisibilityScope.TextFieldBaseLabel(params: TextFieldBaseParams) {
    Text(
        text = params.label,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("text_field_base_label"),
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphL,
        maxLines = 1, // single line
        overflow = TextOverflow.Ellipsis,
    )
}

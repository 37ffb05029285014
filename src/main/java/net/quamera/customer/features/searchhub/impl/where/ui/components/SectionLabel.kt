/*
 * Draws a section label in the theme's labelM style and contentSecondary color, with fixed padding
 * and heading semantics.
 */
package net.quamera.customer.features.searchhub.impl.where.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraPreviews

/** Label introducing a section, marked as a heading for accessibility. */
@Composable
internal fun SectionLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so any padding it adds sits outside the built-in
    // padding. For example, padding(top = 8.dp) gives 8dp above the label and 12dp below it.
    Text(
        text = text,
        modifier = modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp)
            .sectionHeading(),
        style = QuameraTheme.typography.labelM,
        color = QuameraTheme.colors.contentSecondary,
    )
}

@QuameraPreviews
@Composable
private fun SectionLabelPreview() {
    // The preview passes a literal string instead of a resource.
    SectionLabel("Recent locations")
}

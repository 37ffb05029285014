/*
 * Draws a 48dp header row from a SubheaderParams. The row holds an optional left icon, a one-line
 * title that takes the leftover width, and an optional tertiary action button on the right.
 * QuameraTheme supplies the colours and type style, and the params decide the background and
 * whether the row is clickable. The preview renders each sample that SubheaderPreviewProvider
 * supplies.
 */
package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull

@Composable
fun Subheader(
    params: SubheaderParams,
    modifier: Modifier = Modifier,
) {
    // When backgroundVisible is false, a transparent theme colour is still passed to background,
    // so the modifier chain is the same in both cases.
    val backgroundColor = if (params.backgroundVisible) {
        QuameraTheme.colors.backgroundTertiary
    } else {
        QuameraTheme.colors.transparent
    }
    // Background and the click modifier come before padding and height, so the tinted and tappable
    // area covers the whole row, including the 16dp side padding.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .clickableIfNotNull(params.onClick)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (null content description). It is 24dp with an 8dp gap before the
        // title, and its tint comes from the Icon.Color enum resolved against the theme.
        params.iconLeft?.let { icon ->
            Icon(
                painter = painterResource(id = icon.iconResId),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = icon.iconColor(),
            )
        }
        // weight(1f) lets the title take only the space the icon and button leave. A long title is
        // cut to one line with an ellipsis instead of pushing the button out of the row.
        Text(
            text = params.title,
            modifier = Modifier
                .weight(1f)
                .testTag("subheader_text"),
            color = QuameraTheme.colors.contentPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.labelM,
        )
        // The button is drawn only when the params carry buttonParams. It has a 16dp gap from the
        // title and its own test tag.
        params.buttonParams?.let {
            ActionButton(params = it,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("subheader_additional_button")
            )
        }
    }
}

@Preview
@Composable
private fun SubheaderPreview(
    @PreviewParameter(SubheaderPreviewProvider::class) params: SubheaderParams
) {
    Subheader(params)
}

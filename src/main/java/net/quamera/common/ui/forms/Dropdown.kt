/*
 * Renders a tappable form field that shows the chosen text or, when none is set, the label as a
 * placeholder, with a chevron at the end. Dropdown maps DropdownParams onto FormLayoutParams and
 * passes the row to FormLayout as content. The enabled flag drives the click handler, the layout
 * state and the colours. Two previews render it, one fed by DropdownProvider and one at Large
 * size.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable

@Composable
fun Dropdown(params: DropdownParams, modifier: Modifier = Modifier) {
    // The label is shown above the field only when text is set, because an empty field already
    // shows the label inside as a placeholder. When disabled, no click modifier is attached, so
    // taps do nothing. The remembered click lambda is rebuilt only when params change, and the
    // caller's modifier is chained after it.
    FormLayout(
        params = FormLayoutParams(
            label = params.label,
            showLabel = params.text.isNotEmpty(),
            state = if (params.enabled) {
                FormLayoutParams.State.Enabled()
            } else {
                FormLayoutParams.State.Disabled
            },
            validationState = params.validationState,
            size = params.size,
            hint = params.hint
        ),
        modifier = (if (params.enabled) Modifier.noRippleClickable(
            onClick = remember(params) { { params.onClick() } }
        ) else Modifier).then(modifier)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no text yet, the label is shown in its place as a placeholder
            val isLabel = params.text.isEmpty()
            // weight(1f) gives the text all the width the chevron leaves, so long text wraps to
            // two lines and then ends in an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("dropdown_text"),
                text = if (isLabel) params.label else params.text,
                style = if (isLabel) QuameraTheme.typography.paragraphL else QuameraTheme.typography.labelL,
                color = when {
                    // The placeholder case is checked first, so an empty disabled field uses
                    // contentSecondary rather than contentDisabled.
                    isLabel -> QuameraTheme.colors.contentSecondary
                    params.enabled -> QuameraTheme.colors.contentPrimary
                    else -> QuameraTheme.colors.contentDisabled
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // A null contentDescription means accessibility services skip the chevron.
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .testTag("dropdown_chevron"),
                painter = painterResource(R.drawable.control_chevron_down_small),
                contentDescription = null,
                tint = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
            )
        }
    }
}

@Preview
@Composable
private fun DropdownPreview(@PreviewParameter(DropdownProvider::class) params: DropdownParams) {
    Dropdown(params)
}

@Composable
@Preview("On Size Large")
private fun DropdownLargeSizePreview() {
    // With text "Year" and an empty label, the field shows "Year" and the label slot is enabled
    // but empty.
    Dropdown(
        DropdownParams(
            label = "",
            text = "Year",
            size = FormLayoutParams.Size.Large,
            onClick = remember { {} }
        )
    )
}

/*
 * Renders a dark snack bar whose corner rounding, vertical padding and minimum height depend on
 * the params type. SnackBar lays out a row that holds either a titled column (header icon and
 * title above the description) or, without a title, a header icon followed by the description. An
 * optional close icon and an optional action button follow at the end of the row. Both layouts
 * reuse HeaderIcon and TextDescription, and everything shown is driven only by SnackBarParams.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.conditional

@Composable
fun SnackBar(
    params: SnackBarParams,
    modifier: Modifier = Modifier
) {
    // ANCHORED_BOTTOM gets 16dp of vertical padding; UNANCHORED and any other type get 12dp.
    val verticalPadding = when (params.type) {
        SnackBarParams.Type.ANCHORED_BOTTOM -> 16.dp
        else -> 12.dp
    }
    // Background is applied before padding, so the padding sits inside the dark shape. Only
    // UNANCHORED gets rounded bottom corners, every other type keeps them square, and only
    // ANCHORED_BOTTOM has the 76dp minimum height.
    Row(
        modifier = modifier
            // Consumes clicks so they don't reach content underneath
            .clickable(enabled = false, onClick = {})
            .conditional(
                params.type == SnackBarParams.Type.ANCHORED_BOTTOM,
                Modifier.heightIn(min = 76.dp)
            )
            .background(
                color = QuameraTheme.colors.backgroundBlack,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = if (params.type == SnackBarParams.Type.UNANCHORED) 8.dp else 0.dp,
                    bottomEnd = if (params.type == SnackBarParams.Type.UNANCHORED) 8.dp else 0.dp,
                ),
            )
            .padding(horizontal = 16.dp, vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null title and an empty title both take the untitled layout.
        if (!params.title.isNullOrEmpty()) {
            // weight(1F) gives the text column all the width left over, which pushes the close
            // icon and the button to the end of the row.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The gap after the icon is 8dp next to the title, while the untitled layout
                    // uses 12dp next to the description.
                    HeaderIcon(params, paddingEnd = 8.dp)
                    Text(
                        text = params.title,
                        modifier = Modifier.testTag("snack_bar_header"),
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.labelL
                    )
                }
                TextDescription(params)
            }
        } else {
            HeaderIcon(params, paddingEnd = 12.dp)
            Column(modifier = Modifier.weight(1F)) { TextDescription(params) }
        }

        // The close icon is drawn only for ClickableItem.Show; the smart cast lets close.onClick
        // be read directly.
        if (params.close is ClickableItem.Show) {
            Icon(
                painter = painterResource(id = R.drawable.control_close_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
                    .align(Alignment.Top)
                    .clickable(onClick = params.close.onClick)
                    .testTag("snack_bar_close_button"),
                tint = QuameraTheme.colors.contentWhite
            )
        }

        // Unlike the top-aligned close icon, the action button is vertically centred in the row.
        if (params.button != null) {
            ActionButton(
                params = params.button,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("snack_bar_action_button")
            )
        }
    }
}

@Composable
private fun HeaderIcon(params: SnackBarParams, paddingEnd: Dp) {
    // Nothing is drawn when headerIcon is null, so the text starts at the row's padding.
    params.headerIcon?.let {
        Icon(
            painter = painterResource(it.content),
            contentDescription = null,
            modifier = Modifier
                .padding(end = paddingEnd)
                .size(24.dp)
                .clickableIfNotNull(it.onClick),
            tint = QuameraTheme.colors.contentWhite
        )
    }
}

@Composable
private fun TextDescription(params: SnackBarParams) {
    // paragraphL is used only for an UNANCHORED bar without a title. For example, an
    // ANCHORED_BOTTOM bar without a title still uses paragraphM.
    Text(
        text = params.description,
        modifier = Modifier.testTag("snack_bar_main_text"),
        color = QuameraTheme.colors.contentWhite,
        style = if (params.type == SnackBarParams.Type.UNANCHORED &&
            params.title.isNullOrEmpty()
        ) QuameraTheme.typography.paragraphL else QuameraTheme.typography.paragraphM
    )
}

/**
 * One preview is rendered for each params value that SnackBarPreviewProvider supplies.
 */
@Preview
@Composable
private fun SnackBarPreview(
    @PreviewParameter(SnackBarPreviewProvider::class) params: SnackBarParams
) {
    SnackBar(
        params = params
    )
}

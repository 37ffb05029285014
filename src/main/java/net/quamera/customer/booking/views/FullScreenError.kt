/*
 * Renders a full-screen error layout from a single FullScreenErrorParams value. It places an
 * optional close icon at the top start, a centred warning circle with a title and description in
 * the middle, and up to two action buttons at the bottom. Two weighted spacers share the leftover
 * height so the message block floats between the icon and the buttons. The preview fills every
 * optional field to show the complete layout.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource

@Composable
fun FullScreenError(
    params: FullScreenErrorParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .testTag("full_screen_error")
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copied into a local so the `is` check can smart-cast it and reach onClick; any other
        // ClickableItem variant draws no icon at all.
        val topIcon = params.topIcon
        if (topIcon is ClickableItem.Show) {
            // A fixed 24dp close glyph whose whole area is the tap target, tinted with the theme's
            // primary content colour.
            Icon(
                painter = painterResource(id = R.drawable.control_close_large),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = topIcon.onClick),
                tint = QuameraTheme.colors.contentPrimary,
            )
        }

        // This spacer and the one after the message carry equal weight 1f, so each takes half of
        // the free height. If the icon or buttons are absent, the block shifts by their missing
        // height.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Negative
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The title is a raw string id resolved with stringResource, while the description
            // below is a textResource value turned into a String by asString, as the preview
            // builds it.
            Text(
                text = stringResource(params.titleRes),
                style = QuameraTextStyle.HeadingM(),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = params.descriptionRes.asString(),
                style = QuameraTextStyle.ParagraphM(),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // Each button is drawn only when its params are non-null. Only the primary carries a test
        // tag for UI tests, and the secondary gets 8dp top padding to sit apart from it.
        params.primaryButton?.let { button ->
            ActionButton(
                params = button,
                modifier = Modifier.testTag("full_screen_error_confirm_button"),
            )
        }
        params.secondaryButton?.let { button ->
            ActionButton(
                params = button,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

//region Preview
@Composable
private fun FullScreenErrorPreview() {
    // Every optional field is set, with empty click handlers, so the preview shows both buttons
    // and the close icon.
    FullScreenError(
        params = FullScreenErrorParams(
            titleRes = R.string.streamlined_booking_timeslot_not_found_error_title,
            descriptionRes = textResource(R.string.streamlined_booking_timeslot_not_found_error_default_description),
            primaryButton = ActionButtonParams.createSecondary(
                text = stringResource(R.string.streamlined_booking_timeslot_not_available_error_find_next_slot_button),
                onClick = {},
                color = ActionButtonParams.SecondaryColor.Cancel
            ),
            secondaryButton = ActionButtonParams.createSecondary(
                text = stringResource(R.string.go_back),
                onClick = {},
                color = ActionButtonParams.SecondaryColor.White
            ),
            topIcon = ClickableItem.Show {},
        ),
    )
}
//endregion

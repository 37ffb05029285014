/*
 * Draws an upcoming-appointment section: a top divider, a header row with a label and an optional
 * "show all" button, then one of two bottom areas chosen by the subtype of params.bottomContent.
 * Either an appointment card is shown, or an outlined button that leads to the user's
 * appointments. All text, data and click handlers come from UpcomingAppointmentParams, and the
 * composable keeps no state of its own. A preview renders it with provider-supplied params.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.UpcomingAppointmentCard

/**
 * The modifier only reaches the outer Column; the header row and bottom content build their own
 * modifiers, so callers cannot change their padding or width.
 */
@Composable
fun UpcomingAppointment(
    params: UpcomingAppointmentParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Divider(
            color = QuameraTheme.colors.borderPrimary,
        )
        // heightIn comes before padding, so the 64dp minimum includes the 8dp top and bottom
        // padding, which leaves at least 48dp for content. The row keeps that height even when the
        // button is hidden.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .padding(vertical = 8.dp)
                .padding(start = 16.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all width the button does not take, so the button stays
            // at the right end and a long label wraps instead of pushing it out.
            Text(
                modifier = Modifier.weight(1f),
                text = params.label,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentSecondary,
            )
            (params.showAllAppointmentsButton as? ClickableItem.Show)?.let {
                // Drawn only when showAllAppointmentsButton is ClickableItem.Show; for any other
                // value the safe cast yields null and the header shows just the label.
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(R.string.bookings_show_all),
                        icon = IconParams(R.drawable.control_chevron_right_small),
                    ),
                    color = ActionButtonParams.TertiaryColor.White,
                    size = ActionButtonParams.Size.Large,
                    onClick = it.onClick,
                )
            }
        }
        // Binding bottomContent to a val lets each branch smart-cast it and read that subtype's
        // fields.
        when (val bottomContent = params.bottomContent) {
            is UpcomingAppointmentParams.BottomContent.UpcomingAppointmentCard -> {
                // The 24dp bottom padding closes the section below the card.
                UpcomingAppointmentCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    params = bottomContent.params,
                )
            }

            is UpcomingAppointmentParams.BottomContent.Button -> {
                // Without fillMaxWidth the button wraps its content. The Column's default start
                // alignment places it 48dp from the left edge.
                SecondaryButton(
                    modifier = Modifier
                        .padding(horizontal = 48.dp)
                        .padding(bottom = 24.dp),
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(R.string.bookings_go_to_my),
                        icon = IconParams(
                            iconId = R.drawable.control_right_arrow_small,
                            iconTint = QuameraColor.ContentWhite,
                        ),
                    ),
                    color = ActionButtonParams.SecondaryColor.Outlined,
                    onClick = bottomContent.onMyAppointmentsClick,
                )
            }
        }
    }
}

/**
 * params is a composable lambda called inside QuameraCustomerTheme, so the provider builds its
 * values during composition.
 */
@Preview
@Composable
private fun UpcomingAppointmentPreview(
    @PreviewParameter(UpcomingAppointmentPreviewProvider::class) params: @Composable () -> UpcomingAppointmentParams,
) {
    QuameraCustomerTheme {
        // The 16dp padding only spaces the component from the preview frame.
        UpcomingAppointment(
            params = params(),
            modifier = Modifier
                .padding(16.dp),
        )
    }
}

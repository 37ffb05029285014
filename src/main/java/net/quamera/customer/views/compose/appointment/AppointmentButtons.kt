/*
 * Renders the action area of an appointment screen from one params object: an optional centered
 * disclaimer, an optional full-width primary button, and a row of action buttons. Each section
 * appears only when its params field is set or non-empty. A button gets a test tag only when it
 * carries one. The preview builds params from a provider and shows them inside the customer theme.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun AppointmentButtons(
    params: AppointmentButtonsParams,
    modifier: Modifier = Modifier,
) {
    // The 12.dp spacing is placed only between children that are actually emitted, so a hidden
    // section leaves no extra gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier,
    ) {
        // NSP editing disclaimer
        if (params.nspDisclaimerVisible) {
            // The paddings come after drawTopLine in the chain, so that modifier works on bounds
            // that include the 18.dp top and 20.dp bottom padding.
            Text(
                text = stringResource(R.string.booking_with_nsp_edit_disclaimer),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                    .padding(top = 18.dp)
                    .padding(bottom = 20.dp),
            )
        }

        // Full-width primary button
        params.topLargeButton?.let { button ->
            PrimaryButton(
                text = stringResource(button.textResId),
                onClick = button.onClick,
                modifier = Modifier
                    .then(
                        button.testTag
                            ?.let { Modifier.testTag(it) }
                            ?: Modifier
                    ),
            )
        }

        // Bottom row of action buttons
        if (params.bottomButtons.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each button gets weight(1f), so the buttons split the row's remaining width
                // equally. For example, three buttons each get a third of what is left after the
                // two 12.dp gaps. When testTag is null, then(Modifier) adds nothing to the chain.
                params.bottomButtons.forEach { item ->
                    ActionButton(
                        params = item.buttonParams,
                        modifier = Modifier
                            .then(
                                item.testTag
                                    ?.let { Modifier.testTag(it) }
                                    ?: Modifier
                            )
                            .weight(1f),
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun AppointmentButtonsPreview(
    @PreviewParameter(
        provider = AppointmentButtonsProvider::class,
    ) params: @Composable () -> AppointmentButtonsParams,
) {
    QuameraCustomerTheme {
        // params() is called inside QuameraCustomerTheme, so the provider's composable lambda
        // builds its params under this theme.
        AppointmentButtons(
            params = params(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}

/*
 * Shows a poll as a scrollable dialog with a heading, one radio row per choice, an optional text
 * field under a selected choice, and confirm and cancel buttons. The screen keeps no state of its
 * own. It reads the view model's title and collects its choices and confirm-enabled flows, then
 * redraws as they emit. Every click and edit is passed back to the view model, and dismissing the
 * dialog goes through backPressed.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booking.ProviderDiscoveryPollViewModel

class ProviderDiscoveryPollActivity : BaseComposeViewModelActivity<ProviderDiscoveryPollViewModel>() {

    /**
     * Adds the preview parameter provider to the supplier argument and otherwise hands it
     * unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ProviderDiscoveryPollPreviewProvider::class)
        viewModelSupplier: @Composable () -> ProviderDiscoveryPollViewModel,
    ) = super.MainContent(
        viewModelSupplier = viewModelSupplier,
    )

    @Composable
    override fun MainContent(viewModel: ProviderDiscoveryPollViewModel) {
        // The title is read directly as a value, while the choices and the enabled flag are
        // collected as flows.
        val title = viewModel.title
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so updates pause while the activity is stopped.
        val choices = viewModel.choices.collectAsStateWithLifecycle()
        val confirmationButtonEnabled = viewModel.confirmationButtonEnabled.collectAsStateWithLifecycle()

        // Tapping outside the dialog or pressing back calls backPressed, not onNotNowClicked, so
        // these two exits run different code.
        Dialog(onDismissRequest = { backPressed() }) {
            // The buttons sit inside the scrolling column, so they scroll with the choices instead
            // of staying pinned.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 40.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )

                // The rows keep the list's order, and each click passes the whole choiceData to
                // the view model.
                choices.value.forEach { choiceData ->
                    ListingBasicRadio(
                        listingBasicRadioParams = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = choiceData.isSelected,
                                onClick = { viewModel.onChoiceClicked(choiceData) },
                            ),
                            title = choiceData.label,
                            bottomLineVisible = choiceData.bottomLineVisible,
                            paddingVertical = ListingVerticalPadding.Dp16,
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )

                    // The field shows only when the choice allows custom text and is selected. For
                    // example, selecting such a choice animates the field in, and selecting
                    // another choice hides it again.
                    AnimatedVisibility(visible = choiceData.hasCustomText && choiceData.isSelected) {
                        // The field displays customText from state, with null shown as empty. Each
                        // keystroke goes to onChoiceCustomTextChanged, so the visible text changes
                        // only after the view model emits updated choices.
                        TextFieldBasic(
                            textFieldBaseParams = TextFieldBaseParams(
                                text = choiceData.customText ?: "",
                                hint = stringResource(id = R.string.booking_provider_discovery_poll_textfield_placeholder),
                                onTextChange = { viewModel.onChoiceCustomTextChanged(choiceData, it) },
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                }

                // Whether the button is enabled comes only from the view model's flow, so that
                // flow alone decides when submitting is allowed.
                PrimaryButton(
                    text = stringResource(id = R.string.booking_provider_discovery_poll_button_confirm),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp),
                    enabled = confirmationButtonEnabled.value,
                    onClick = viewModel::onSubmitClicked,
                )
                // Unlike the confirm button, this one is always enabled.
                TertiaryButton(
                    text = stringResource(id = R.string.booking_provider_discovery_poll_button_cancel),
                    tertiaryColor = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    onClick = viewModel::onNotNowClicked,
                )
            }
        }
    }
}

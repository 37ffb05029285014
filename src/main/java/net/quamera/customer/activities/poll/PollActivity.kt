/*
 * Shows a poll as a dialog: a centered title, one radio row per choice, a free-text field under a
 * selected choice that accepts custom text, and confirm and cancel buttons. The title is read
 * straight from PollViewModel, while the choice list and the confirm button's enabled flag are
 * collected as lifecycle-aware state, so new values recompose the dialog. Every user action goes
 * to the view model, and the UI keeps no poll state of its own. The selected radio, the custom
 * text and the button state are all read back from the view model's values.
 */
package net.quamera.customer.activities.poll

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.poll.PollViewModel

class PollActivity : BaseComposeViewModelActivity<PollViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PollPreviewProvider::class)
        viewModelSupplier: @Composable () -> PollViewModel,
    ) {
        // Delegates to the base implementation; this override adds PollPreviewProvider as the
        // preview parameter for the view model supplier.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PollViewModel) {
        val title = viewModel.title
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; each
        // new choices list recomposes the loop below.
        val choices by viewModel.choices.collectAsStateWithLifecycle()
        val confirmationButtonEnabled by viewModel.confirmationButtonEnabled.collectAsStateWithLifecycle()
        // The outside-click handler is empty, so tapping outside does nothing and the two buttons
        // are the only actions this dialog offers.
        Dialog(
            outsideClicked = {},
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    Text(
                        text = title,
                        style = QuameraTheme.typography.headingL,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(top = 40.dp, bottom = 12.dp)
                            .padding(horizontal = 16.dp),
                    )
                    // Rows are emitted in list order with no key, so their position in the list
                    // identifies each row to Compose.
                    for (choice in choices) {
                        // The radio shows choice.isSelected rather than local state, so a click
                        // only takes effect once the view model emits an updated choices list.
                        ListingBasicRadio(
                            params = ListingBasicRadioParams(
                                radioParams = RadioParams(
                                    selected = choice.isSelected,
                                    onClick = { viewModel.onChoiceClicked(choice) },
                                ),
                                label = choice.label,
                                bottomLineVisible = choice.bottomLineVisible,
                                verticalPadding = ListingVerticalPadding.Dp16,
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        // Free-text input is shown only for a selected choice that accepts custom text
                        AnimatedVisibility(choice.hasCustomText && choice.isSelected) {
                            // A null customText shows as an empty field, and input is capped at
                            // 300 characters. Each edit is sent with its choice, so typing "abc"
                            // under a choice calls onChoiceCustomTextChanged(choice, "abc") and
                            // the view model keeps the text per choice.
                            TextFieldBasic(
                                params = TextFieldBaseParams(
                                    text = choice.customText ?: "",
                                    label = stringResource(viewModel.textFieldPlaceholderRes),
                                    singleLine = false,
                                    onValueChange = { viewModel.onChoiceCustomTextChanged(choice, it) },
                                    maxLength = 300,
                                ),
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                        }
                    }
                    // Enabled follows the collected confirmationButtonEnabled flow, so any rule
                    // for when submitting is allowed lives in the view model.
                    PrimaryButton(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp),
                        text = stringResource(viewModel.confirmButtonRes),
                        enabled = confirmationButtonEnabled,
                        onClick = viewModel::onSubmitClicked,
                    )
                    // Cancel is always enabled and forwards straight to onCancelClicked.
                    TertiaryButton(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 16.dp)
                            .padding(horizontal = 16.dp),
                        text = stringResource(viewModel.cancelButtonRes),
                        color = ActionButtonParams.TertiaryColor.Black,
                        textUnderlined = false,
                        onClick = viewModel::onCancelClicked,
                    )
                }
            },
        )
    }
}

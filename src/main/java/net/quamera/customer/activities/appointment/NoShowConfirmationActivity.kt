/*
 * Shows a bottom sheet that asks the customer about a missed appointment and lets them answer with
 * a radio choice or an "other" text, or say they did attend. The activity never keeps answer state
 * itself: it collects the view model's flows for the choices, the Done-enabled flag and the
 * "other" text field, and renders from them. All clicks go straight back to
 * NoShowConfirmationViewModel. A separate init lambda starts the view model for previews through
 * NoShowSurveyPreviewProvider.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import net.quamera.customer.views.compose.appointment.AppointmentBox

/**
 * Passed as viewModelInit by NoShowSurveyPreviewProvider, so a preview view model is started with
 * the same entry data the provider declares.
 */
internal val noShowConfirmationPreview: @Composable (NoShowConfirmationViewModel) -> Unit = { viewModel ->
    viewModel.start(data = NoShowConfirmationViewModel.EntryDataObject(
        0
    ))
}

/**
 * The view model type argument tells the base activity which view model to supply to the
 * MainContent below.
 */
class NoShowConfirmationActivity : BaseComposeViewModelActivity<NoShowConfirmationViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(NoShowSurveyPreviewProvider::class) viewModelSupplier: @Composable () -> NoShowConfirmationViewModel
    ) {
        // This override exists only to put @PreviewParameter on the supplier so previews draw
        // their view models from NoShowSurveyPreviewProvider; the real work is left to the base
        // class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NoShowConfirmationViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED and
        // recomposes the sheet whenever one of these four flows emits.
        val choices by viewModel.choicesFlow.collectAsStateWithLifecycle()
        val doneEnabled by viewModel.doneEnabled.collectAsStateWithLifecycle()
        val shouldShowOtherTextField by viewModel.shouldShowOtherTextField.collectAsStateWithLifecycle()
        val textFieldParams by viewModel.textFieldParams.collectAsStateWithLifecycle()
        // The dismiss header routes through backPressed, so closing the sheet follows the same
        // path as the system back button.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(type = SheetHeaderParams.Type.Dismiss { backPressed() })
        ) {
            // The column scrolls because the radio list plus the revealed "other" field can be
            // taller than the sheet.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    text = stringResource(id = R.string.no_show_confirmation_header),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                )
                Text(
                    text = stringResource(id = R.string.no_show_confirmation_description),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
                // The null check is repeated inside with let because AnimatedVisibility keeps its
                // content composed during the exit animation, and a property read from the view
                // model cannot be smart-cast.
                AnimatedVisibility(visible = viewModel.appointmentBoxParams != null) {
                    viewModel.appointmentBoxParams?.let {
                        AppointmentBox(
                            params = it,
                            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)
                        )
                    }
                }
                Text(
                    text = stringResource(id = R.string.no_show_confirmation_options_label),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                // Each radio row carries its own params; selection handling lives in those params,
                // not in this loop.
                choices.forEach { params ->
                    ListingBasicRadio(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = params
                    )
                }
                // Visibility and field params come from two separate flows; if the flag is true
                // while the params are still null, the animated area stays empty.
                AnimatedVisibility(visible = shouldShowOtherTextField) {
                    textFieldParams?.let {
                        TextFieldBasic(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            params = it
                        )
                    }
                }
                // This button has no enabled flag, so reporting attendance stays available
                // whatever is selected.
                TertiaryButton(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 32.dp),
                    color = ActionButtonParams.TertiaryColor.Sea,
                    text = stringResource(id = R.string.no_show_confirmation_i_did_attend),
                    onClick = viewModel::onReportAttendanceClicked
                )
                // Done is enabled only when the view model's doneEnabled flow says so.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp),
                    text = stringResource(id = R.string.done),
                    enabled = doneEnabled,
                    onClick = viewModel::onDoneClicked,
                )
            }
        }
    }
}

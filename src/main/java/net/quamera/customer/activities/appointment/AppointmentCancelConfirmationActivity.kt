/*
 * Shows a sheet asking the user to confirm cancelling an appointment, with rescheduling as the
 * primary action and cancellation as the secondary one. MainContent(viewModel) builds the sheet
 * from string resources and the view model's appointmentBoxParams, and hands both button clicks to
 * the view model. The supplier overload only delegates to the base activity. The preview lambda at
 * the end starts a view model with mocked entry data.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.appointment.AppointmentCancelConfirmationMocked
import net.quamera.customer.views.compose.appointment.AppointmentBox

class AppointmentCancelConfirmationActivity :
    BaseComposeViewModelActivity<AppointmentCancelConfirmationViewModel>() {

    /**
     * UI tests find the cancel button by this tag, so changing the value breaks any test that
     * looks it up.
     */
    object EspressoTestTags {
        const val CANCEL_APPOINTMENT_BUTTON =
            "appointment_cancel_confirmation_cancel_appointment_button"
    }

    /**
     * The PreviewParameter annotation lets preview tooling supply view models from
     * AppointmentCancelConfirmationPreviewProvider; at runtime this overload just passes the
     * supplier to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AppointmentCancelConfirmationPreviewProvider::class) viewModelSupplier: @Composable () -> AppointmentCancelConfirmationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AppointmentCancelConfirmationViewModel) {
        // The dismiss header and taps outside the sheet both call backPressed, so every way of
        // closing the sheet acts like back navigation.
        val params = SheetHeaderParams(
            SheetHeaderParams.Type.Dismiss(
                onClick = { backPressed() }
            )
        )
        Sheet(
            sheetHeaderParams = params,
            outsideClicked = ::backPressed,
        ) {
            // weight(1f) gives the scrolling column the space left over, which keeps the two
            // buttons below it in view while the texts and box scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.appointment_cancel_confirmation_title),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                )
                Text(
                    text = stringResource(R.string.appointment_cancel_confirmation_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                )
                // The box is drawn only when the view model has params; with null, the sheet shows
                // just the title, description and buttons. The lambda's params shadows the header
                // params above.
                viewModel.appointmentBoxParams?.let { params ->
                    AppointmentBox(
                        params,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 24.dp)
                    )
                }
            }
            PrimaryButton(
                text = stringResource(R.string.reschedule_appointment),
                onClick = viewModel::rescheduleClicked,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )
            // This button uses the Cancel colour and carries the test tag, and its click goes to
            // cancelClicked.
            SecondaryButton(
                text = stringResource(R.string.cancel_appointment),
                onClick = viewModel::cancelClicked,
                color = ActionButtonParams.SecondaryColor.Cancel,
                modifier = Modifier
                    .testTag(EspressoTestTags.CANCEL_APPOINTMENT_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 12.dp)
            )
        }
    }
}

/**
 * Only starts the given view model with mocked entry data and draws nothing itself.
 */
internal val appointmentCancelConfirmationPreview: @Composable (AppointmentCancelConfirmationViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentCancelConfirmationMocked.entryDataObject)
}

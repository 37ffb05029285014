/*
 * Shows a bottom-sheet warning before an appointment is cancelled: an image, a title, a
 * description and two buttons whose clicks go straight to the view model. Closing the sheet by its
 * dismiss header or by tapping outside both call backPressed, so neither choice is made that way.
 * The preview lambda at the end starts a view model with mocked appointment details and a
 * placeholder booking source, so the screen can render without real booking data.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel
import net.quamera.customer.mvvm.base.mocks.appointment.MockedAppointmentHelper

class AppointmentCancellationWarningActivity :
    BaseComposeViewModelActivity<AppointmentCancellationWarningViewModel>() {

    /**
     * These strings are attached through testTag to the two buttons below so UI tests can find
     * each one, and any lookup by these values must change with them.
     */
    object EspressoTestTags {
        const val CANCEL_APPOINTMENT_BUTTON = "appointment_cancellation_warning_cancel_appointment_button"
        const val KEEP_THE_BOOKING_BUTTON = "appointment_cancellation_warning_keep_the_booking_button"
    }

    /**
     * This overload only adds the preview parameter annotation, so previews can get a view model
     * from AppointmentCancellationWarningPreviewProvider, and then hands the supplier unchanged to
     * the base implementation.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(AppointmentCancellationWarningPreviewProvider::class)
        viewModelSupplier: @Composable () -> AppointmentCancellationWarningViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(
        viewModel: AppointmentCancellationWarningViewModel
    ) {
        val headerParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Dismiss(
                onClick = { backPressed() }
            )
        )

        Sheet(
            sheetHeaderParams = headerParams,
            outsideClicked = ::backPressed
        ) {
            // weight(1f) gives the scrolling column only the space the two buttons leave, so the
            // buttons stay fixed at the bottom while long text scrolls above them.
            Column(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, hence the null content description, and Crop fills the
                // fixed 230dp height without leaving empty bands.
                Image(
                    painter = painterResource(id = R.drawable.b2c_discover_local_business),
                    contentDescription = null,
                    modifier = Modifier.height(230.dp),
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = stringResource(id = R.string.cancellation_warning_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.cancellation_warning_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                    textAlign = TextAlign.Center
                )
            }

            // Keeping the booking is the first, neutral-coloured button; the 16dp top padding
            // separates it from the scrolling content.
            SecondaryButton(
                text = stringResource(id = R.string.cancellation_warning_keep_the_booking),
                modifier = Modifier
                    .testTag(EspressoTestTags.KEEP_THE_BOOKING_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                onClick = viewModel::onKeepTheBookingClicked
            )

            // The Cancel colour marks this as the destructive choice, and the 12dp bottom padding
            // closes off the sheet.
            SecondaryButton(
                text = stringResource(id = R.string.cancel_appointment),
                modifier = Modifier
                    .testTag(EspressoTestTags.CANCEL_APPOINTMENT_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 12.dp),
                color = ActionButtonParams.SecondaryColor.Cancel,
                onClick = viewModel::onCancelAppointmentClicked
            )
        }
    }
}

/**
 * Calls start on the given view model with a mocked valid appointment and the placeholder booking
 * source, giving previews entry data.
 */
internal val appointmentCancellationWarningPreview: @Composable (AppointmentCancellationWarningViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentCancellationWarningViewModel.EntryDataObject(
        bookingSource = AnalyticsConstants.BookingSource.Placeholder,
        appointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails()
    ))
}

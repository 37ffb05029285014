package net.quamera.customer.activities.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.R
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.views.compose.booksypay.QuameraPayBanner
import net.quamera.customer.views.compose.booksypay.QuameraPayBannerParams

val STATUS_ICON_SIZE = 112.dp

@Composable
fun Title(text: String, textScale: Float = 1f) {
    Text(
        text = text,
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .addDebugPanelTrigger()
            .testTag("booking_confirm_title"),
        style = QuameraTheme.typography.headingL.let {
            // Scales only the font size of headingL, keeping its other styling; e.g. a 24sp size
            // with textScale 0.8 gives 19.2sp.
            it.copy(fontSize = (it.fontSize.value * textScale).sp)
        },
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center
    )
}

@Composable
fun Description(text: String?) {
    // A null text draws nothing.
    text?.composableLetNotEmpty {
        Text(
            it,
            style = QuameraTheme.typography.bodyMedium,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CenterButtons(
    state: OldBookingConfirmViewModel.State,
    viewModel: OldBookingConfirmViewModel
) {
    // Only the Success state offers the calendar reminder; other states draw nothing here.
    if (state is OldBookingConfirmViewModel.State.Success)
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                stringResource(R.string.bookings_add_reminder),
                IconParams(
                    R.drawable.calendar_plus,
                    QuameraColor.Unspecified,
                ),
            ),
            modifier = Modifier.padding(top = 16.dp),
            size = ActionButtonParams.Size.Medium,
            onClick = viewModel::onAddToCalendarClicked,
        )
}

@Composable
fun BottomContent(
    state: OldBookingConfirmViewModel.State,
    viewModel: OldBookingConfirmViewModel
) {
    // Non-Success states cast to null here, so they skip the banner and payment button but still
    // reach the confirm button below, which every state carries.
    val successState = state as? OldBookingConfirmViewModel.State.Success
    successState?.quameraPayBannerParams?.let {
        QuameraPayBanner(params = it, modifier = Modifier.padding(bottom = 16.dp))
    }
    // Compared with true because the safe call makes this null for non-Success states.
    if (successState?.completePaymentButtonVisible == true) {
        PrimaryButton(
            stringResource(R.string.quamera_pay_complete_payment),
            onClick = viewModel::onCompletePaymentClicked
        )
    }
    ConfirmButton(
        button = state.confirmButton
    )
}

@Composable
private fun ConfirmButton(
    button: ClickableContent<String>?,
    modifier: Modifier = Modifier,
) {
    // A null button draws nothing; a null onClick still shows the button, with a no-op click.
    button?.let { params ->
        SecondaryButton(
            text = params.content,
            modifier = modifier.padding(vertical = 12.dp)
                .testTag("booking_confirm_confirm_button"),
            onClick = params.onClick ?: {},
        )
    }
}

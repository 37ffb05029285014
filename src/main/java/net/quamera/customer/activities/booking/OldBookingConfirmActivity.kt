/*
 * Renders the booking confirmation screen from OldBookingConfirmViewModel, whose state and
 * notifications-alert flag are both collected with lifecycle awareness. Each new state crossfades
 * the whole column. Inside it, a loader or BLIK animation, the state's icon, the title, the
 * description and the reminder button sit between two weighted spacers, which push the optional
 * discount banner, notification prompt and bottom actions toward the bottom. Clicks go to view
 * model methods by reference, so the view model decides every reaction. The top-level composables
 * below receive the state and view model as parameters rather than collecting anything themselves.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.booking.views.TrySomethingNewConfirmationDiscountBanner
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.views.compose.booksypay.QuameraPayBanner
import net.quamera.customer.views.compose.booksypay.QuameraPayBannerParams

class OldBookingConfirmActivity : BaseComposeViewModelActivity<OldBookingConfirmViewModel>() {

    /**
     * Delegates straight to the base implementation; the annotation lets preview tooling supply
     * the view model through BookingConfirmPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BookingConfirmPreviewProvider::class) viewModelSupplier: @Composable () -> OldBookingConfirmViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OldBookingConfirmViewModel) {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Only state is the crossfade target, so a change in this flag recomposes the alert
        // without animating the rest of the screen.
        val enableNotificationsAlertVisible by viewModel.enableNotificationsAlertVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // Crossfade compares target states, and tween(600) gives a 600 ms fade. The lambda
            // parameter shadows the outer state, so outgoing content keeps drawing the old state
            // while it fades.
            Crossfade(
                targetState = state,
                animationSpec = tween(600),
                label = ""
            ) { state ->
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Paired with the weighted spacer below; equal weights split the free height
                    // evenly, so the status block stays vertically centered above the bottom
                    // content.
                    Spacer(modifier = Modifier.weight(1f))

                    // Loading and WaitingForBlikConfirmation are the only states with a progress
                    // visual, and they exclude each other; every other state shows neither.
                    if (state is OldBookingConfirmViewModel.State.Loading) {
                        Loader(
                            modifier = Modifier.size(STATUS_ICON_SIZE)
                        )
                    } else if (state is OldBookingConfirmViewModel.State.WaitingForBlikConfirmation) {
                        AnimationFromSource(
                            params = AnimationFromSourceParams(
                                source = R.raw.blik_waiting_for_confirm_animation
                            ),
                            modifier = Modifier
                                .size(250.dp)
                        )
                    }

                    // Independent of the branch above: any state with a non-null icon shows it,
                    // including Loading.
                    state.icon?.let {
                        CircleModalIcon(
                            params = it,
                            modifier = Modifier
                                .size(STATUS_ICON_SIZE)
                                .testTag(EspressoTestTags.RESULT_ICON)
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Title(state.title)

                    Description(state.description)

                    CenterButtons(state, viewModel)

                    Spacer(modifier = Modifier.weight(1f))

                    if (state.showDiscountBanner) {
                        TrySomethingNewConfirmationDiscountBanner(
                            modifier = Modifier.padding(vertical = 12.dp),
                            onTermsClick = viewModel::onTrySomethingNewTermsClick
                        )
                    }

                    // Needs both the flag and a Success or WaitingForConfirmation state; in any
                    // other state the prompt stays hidden even when the flag is true.
                    if (enableNotificationsAlertVisible
                        && (state is OldBookingConfirmViewModel.State.Success ||
                            state is OldBookingConfirmViewModel.State.WaitingForConfirmation)
                    ) {
                        Alert(
                            params = AlertParams(
                                text = stringResource(R.string.booking_confirm_turn_on_notifications_alert),
                                type = AlertParams.Type.Warning,
                                customIcon = R.drawable.control_bell,
                            ),
                            modifier = Modifier.padding(bottom = 12.dp)
                        )

                        PrimaryButton(
                            text = stringResource(R.string.profile_enable_notifications),
                            modifier = Modifier.testTag(EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON),
                            onClick = viewModel::onTurnOnNotificationsClicked
                        )
                    }

                    BottomContent(state, viewModel)
                }
            }
        }
    }

    /**
     * Title and ConfirmButton repeat the TITLE and CONFIRM_BUTTON values as string literals, so
     * changing a value here requires the same change there for tests to find the nodes.
     */
    object EspressoTestTags {
        const val TITLE = "booking_confirm_title"
        const val RESULT_ICON = "booking_confirm_result_icon"
        const val CONFIRM_BUTTON = "booking_confirm_confirm_button"
        const val TURN_ON_NOTIFICATIONS_BUTTON = "booking_confirm_turn_on_notifications_button"
    }
}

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
            // Scales only the font size and keeps the rest of headingL. For example, a 24sp size
            // with textScale 0.8 gives 19.2sp; the default 1f leaves it unchanged.
            it.copy(fontSize = (it.fontSize.value * textScale).sp)
        },
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center
    )
}

@Composable
fun Description(text: String?) {
    // A null text emits nothing; a non-null text is passed to composableLetNotEmpty, which decides
    // whether the Text is emitted.
    text?.composableLetNotEmpty {
        Text(
            it,
            style = QuameraTheme.typography.paragraphM,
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
    // Only Success offers the add-to-calendar reminder; every other state leaves this slot empty.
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
    // The safe cast yields null for any non-Success state, which hides both the payment banner and
    // the complete-payment button.
    val successState = state as? OldBookingConfirmViewModel.State.Success
    successState?.quameraPayBannerParams?.let {
        QuameraPayBanner(params = it, modifier = Modifier.padding(bottom = 16.dp))
    }
    // Comparing with true treats a null successState the same as false.
    if (successState?.completePaymentButtonVisible == true) {
        PrimaryButton(
            stringResource(R.string.quamera_pay_complete_payment),
            onClick = viewModel::onCompletePaymentClicked
        )
    }
    // Shown for any state whose confirmButton is non-null, so it stays below the Success-only
    // payment controls.
    ConfirmButton(
        button = state.confirmButton
    )
}

@Composable
private fun ConfirmButton(
    button: ClickableContent<String>?,
    modifier: Modifier = Modifier,
) {
    // A null onClick is replaced by an empty lambda, so the button still renders but a tap has no
    // effect.
    button?.let { params ->
        SecondaryButton(
            text = params.content,
            modifier = modifier.padding(vertical = 12.dp)
                .testTag("booking_confirm_confirm_button"),
            onClick = params.onClick ?: {},
        )
    }
}

/*
 * Builds the SMS code verification screen in Compose: a header, a row of small code input boxes, a
 * resend chip, a change-phone-number chip and a Continue button, all stacked in one column. Each
 * input, the resend chip and the button's enabled state are read from view model flows, so the
 * screen redraws whenever the view model publishes new values. Clicks and edits are passed back to
 * the view model. The view model can also move keyboard focus by emitting directions on
 * moveFocusEvent, which the screen applies through the focus manager.
 */
package net.quamera.customer.activities.sms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Button
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.forms.Input
import net.quamera.common.ui.header.HeaderBlock
import net.quamera.common.ui.header.HeaderParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel
import net.quamera.customer.ui.theme.QuameraCustomerTheme

class SmsVerificationActivity : BaseComposeViewModelActivity<SmsVerificationViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> SmsVerificationViewModel) {
        // Only hands the supplier to the base class implementation; this override adds no
        // behaviour of its own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SmsVerificationViewModel) {
        val focusManager = LocalFocusManager.current

        // Keyed on the flow object, so collection restarts only if the view model exposes a
        // different flow instance, and it is cancelled when this content leaves composition.
        LaunchedEffect(viewModel.moveFocusEvent) {
            viewModel.moveFocusEvent.collect { focusDirection ->
                focusManager.moveFocus(focusDirection)
            }
        }

        QuameraCustomerTheme {
            val rootModifier = getDefaultRootModifier()

            Column(
                modifier = rootModifier
            ) {
                HeaderBlock(
                    params = HeaderParams.shapedWithTitle(
                        title = stringResource(R.string.sms_verification_title),
                        leftAction = ActionButtonParams.Back(::backPressed),
                        subtitle = viewModel.headerDescription
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.HEADER)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        16.dp,
                        Alignment.CenterHorizontally
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    // The list is collected with lifecycle awareness, so updates stop while the
                    // screen is below STARTED and the row recomposes with one Input per entry
                    // whenever a new list is emitted.
                    val codeInputs by viewModel.codeInputParams.collectAsStateWithLifecycle()
                    codeInputs.forEach { codeInput ->
                        // Backspace clears the current digit
                        val onKeyEvent = { keyEvent: KeyEvent ->
                            if (keyEvent.key == Key.Backspace) {
                                // Clearing goes through the same onValueChange callback as typing,
                                // so the view model treats it as an ordinary edit. The lambda then
                                // returns false, which leaves Backspace unconsumed so other key
                                // handlers still receive it.
                                codeInput.onValueChange("")
                            }
                            false
                        }
                        Input(
                            params = codeInput,
                            modifier = Modifier
                                .size(48.dp)
                                .onKeyEvent(onKeyEvent)
                                .testTag(EspressoTestTags.INPUT)
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        16.dp,
                        Alignment.CenterHorizontally
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // A null value hides the resend chip entirely, while a non-null value shows it
                    // beside the change-number chip.
                    val resendButtonParams by
                        viewModel.resendChipsParams.collectAsStateWithLifecycle()
                    resendButtonParams?.let { Chips(it) }

                    Chips(
                        ChipsParams(
                            text = stringResource(R.string.registration_change_phone_number),
                            color = ChipsParams.Color.White,
                            size = ChipsParams.Size.Medium,
                            onClick = { viewModel.onChangePhoneNumberClicked() }
                        )
                    )
                }

                // Spacer that will push button down
                Spacer(modifier = Modifier.weight(1f))

                // The view model alone decides when Continue can be pressed; the button mirrors
                // the latest emitted flag.
                val isEnabled by
                    viewModel.continueButtonEnabled.collectAsStateWithLifecycle()
                Button(
                    text = stringResource(R.string.continue_label),
                    modifier = Modifier
                        .padding(16.dp),
                    isEnabled = isEnabled,
                    onClick = { viewModel.onContinueClicked() }
                )
            }
        }
    }

    /**
     * Tags let UI tests locate nodes. INPUT is put on every code box, so a lookup by that tag
     * matches several nodes rather than one.
     */
    object EspressoTestTags {
        const val HEADER = "sms_verification_header"
        const val INPUT = "sms_verification_input"
    }
}

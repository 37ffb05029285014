/*
 * Builds the shared code-verification screen for activities whose view model extends
 * BaseCodeVerificationViewModel. It collects the view model's state flows and draws a header, an
 * optional secondary button, the code field, optional resend chips and a continue button. Typing,
 * taps and the keyboard's Done action go to view-model callbacks, while the header's back arrow
 * calls the activity's own backPressed. Subclasses only bind the concrete view model type, and
 * EspressoTestTags lets UI tests find the header, input and continue button.
 */
package net.quamera.customer.activities.code

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.TextFieldVerificationCode
import net.quamera.common.ui.forms.TextFieldVerificationCodeParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.code.BaseCodeVerificationViewModel

/**
 * The star projection accepts a view model with any type argument, so this class uses only members
 * that do not depend on that argument.
 */
abstract class BaseCodeVerificationActivity<VM : BaseCodeVerificationViewModel<*>> : BaseComposeViewModelActivity<VM>() {

    @Composable
    @Suppress("LongMethod")
    override fun MainContent(viewModel: VM) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each new emission recomposes the parts that read the value.
        val title by viewModel.title.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val addDifferentButton by viewModel.addDifferentButton.collectAsStateWithLifecycle()
        val code by viewModel.code.collectAsStateWithLifecycle()
        val resendChipsParams by viewModel.resendChipsParams.collectAsStateWithLifecycle()
        val continueButtonEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()

        // showKeyboardOnInputFocus is on, and the requester this lambda receives may be null;
        // focusRequesterIfNotNull attaches it only to the code field.
        QuameraCustomerTheme(
            showKeyboardOnInputFocus = true,
        ) { requester ->
            Column(
                modifier = Modifier
                    .datadog("Column")
                    .then(getDefaultRootModifier())
            ) {

                // The back arrow calls the activity's backPressed rather than a view-model method,
                // so the view model is not notified of back navigation here.
                Header(
                    HeaderParams.createSimple(
                        title = title,
                        back = ClickableItem.Show(::backPressed),
                        description = description,
                    ),
                    modifier = Modifier
                        .datadog("Header")
                        .testTag(EspressoTestTags.HEADER)
                )

                Column(
                    modifier = Modifier
                        .datadog("Column")
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                ) {

                    // A null addDifferentButton hides the button entirely; any non-null string
                    // becomes its label and its taps go to onAddDifferentClicked.
                    addDifferentButton?.let {
                        TertiaryButton(
                            text = it,
                            modifier = Modifier.datadog("TertiaryButton"),
                            color = ActionButtonParams.TertiaryColor.Sea,
                            onClick = viewModel::onAddDifferentClicked,
                        )
                    }

                    // NumberPassword gives a digit keypad with masked-style input, and autocorrect
                    // is off so suggestions cannot alter the code. Pressing Done calls
                    // onContinueClicked directly, whether or not continueButtonEnabled is true, so
                    // any check on the code must also live in the view model.
                    TextFieldVerificationCode(
                        params = TextFieldVerificationCodeParams(
                            code = code,
                            keyboardOptions = KeyboardOptions(
                                autoCorrectEnabled = false,
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { viewModel.onContinueClicked() }
                            ),
                            onValueChange = viewModel::onCodeChanged
                        ),
                        modifier = Modifier
                            .datadog("TextFieldVerificationCode")
                            .padding(top = 32.dp).focusRequesterIfNotNull(requester)
                            .testTag(EspressoTestTags.INPUT)
                    )

                    // The resend chips appear only while resendChipsParams is non-null; their
                    // content and actions come entirely from those params.
                    resendChipsParams?.let { chipParams ->
                        Chips(
                            modifier = Modifier.datadog("Chips"),
                            params = chipParams
                        )
                    }

                    // weight(1F) takes all leftover height in the inner Column, which pushes the
                    // continue button to the bottom of the screen.
                    Spacer(
                        modifier = Modifier
                            .datadog("Spacer")
                            .weight(1F),
                    )

                    // Only this button follows continueButtonEnabled; its label is a fixed string
                    // resource.
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        modifier = Modifier
                            .datadog("PrimaryButton")
                            .padding(top = 16.dp)
                            .testTag(EspressoTestTags.CONTINUE_BUTTON),
                        enabled = continueButtonEnabled,
                        onClick = viewModel::onContinueClicked,
                    )
                }
            }
        }
    }

    /**
     * UI tests look these strings up by value, so renaming a constant's text breaks those lookups.
     */
    object EspressoTestTags {
        const val INPUT = "code_verification_input"
        const val CONTINUE_BUTTON = "code_verification_continue_button"
        const val HEADER = "code_verification_header"
    }
}

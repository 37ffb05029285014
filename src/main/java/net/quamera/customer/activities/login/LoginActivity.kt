/*
 * Builds the Compose login screen. It shows the email held by the view model, a password field, a
 * forgot-password link and a continue button. State flows one way: the view model supplies the
 * email, password and error, and user input goes back through onPasswordChanged, onContinueClicked
 * and onForgotPasswordClicked. Focus is driven by the view model's focusEvent stream, which either
 * focuses the password field through the focusRequester handed out by the theme or clears focus.
 * The keyboard Done action and the continue button both call the same onContinueClicked.
 */
package net.quamera.customer.activities.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldPassword
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.utils.launchAndCollectIn

/**
 * Hosts the login screen on BaseComposeViewModelActivity, typed to LoginViewModel.
 */
class LoginActivity : BaseComposeViewModelActivity<LoginViewModel>() {

    /**
     * Tests find nodes by these exact strings, so any renamed value must also change in the tests
     * that use it.
     */
    object EspressoTestTags {
        const val EMAIL_LABEL = "login_email_label"
        const val INPUT = "login_input"
        const val CONTINUE_BUTTON = "login_continue_button"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(LoginPreviewProvider::class) viewModelSupplier: @Composable () -> LoginViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: LoginViewModel) {
        // Collected with lifecycle awareness, so updates pause while the activity is below the
        // started state. Each new value recomposes the screen and feeds ValidationState.forError
        // on the password field.
        val error by viewModel.error.collectAsStateWithLifecycle()
        val focusManager = LocalFocusManager.current

        // focusRequester can be null, which is why it is used with ?. here and through
        // focusRequesterIfNotNull below.
        QuameraCustomerTheme(true) { focusRequester ->
            // Focus requests from the view model move focus to the password field or clear it
            viewModel.focusEvent.launchAndCollectIn { action ->
                when (action) {
                    // If the theme supplies no focusRequester, the request is dropped without
                    // effect.
                    LoginViewModel.FocusAction.REQUEST_FOCUS -> focusRequester?.requestFocus()
                    // Clearing goes through the composition's focus manager rather than the
                    // requester, so it also works when focusRequester is null.
                    LoginViewModel.FocusAction.CLEAR_FOCUS -> focusManager.clearFocus()
                }
            }

            Column(
                modifier = getDefaultRootModifier(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Header(
                    HeaderParams.createSimple(
                        stringResource(R.string.welcome_back),
                        ClickableItem.Show { backPressed() }
                    )
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.login_email_label),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentPrimary
                    )
                    // Read-only display of the email already held by the view model; this screen
                    // never edits it.
                    Text(
                        text = viewModel.email,
                        modifier = Modifier.testTag(EspressoTestTags.EMAIL_LABEL),
                        style = QuameraTheme.typography.labelL,
                        color = QuameraTheme.colors.contentPrimary
                    )
                    // The field is fully controlled: it shows viewModel.password and sends each
                    // keystroke to onPasswordChanged. A typed character only appears once the view
                    // model stores it. The Done IME action submits exactly like the continue
                    // button. contentTypes marks the field as a password for autofill. The
                    // focusRequester is attached to this field, so REQUEST_FOCUS always lands
                    // here.
                    TextFieldPassword(
                        params = TextFieldBaseParams(
                            text = viewModel.password,
                            label = stringResource(R.string.login_password_hint),
                            validationState = FormLayoutParams.ValidationState.forError(error),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                viewModel.onContinueClicked()
                            }),
                            onValueChange = { passwordText ->
                                viewModel.onPasswordChanged(passwordText)
                            }
                        ),
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .focusRequesterIfNotNull(focusRequester)
                            .testTag(EspressoTestTags.INPUT),
                        contentTypes = listOf(ContentType.Password)
                    )
                    TertiaryButton(
                        text = stringResource(R.string.login_forgot_your_password),
                        color = ActionButtonParams.TertiaryColor.Sea,
                        size = ActionButtonParams.Size.Medium
                    ) {
                        // Navigation or reset handling for a forgotten password is left entirely
                        // to the view model.
                        viewModel.onForgotPasswordClicked()
                    }
                    // A weight of 1f makes the spacer take all leftover height in the column,
                    // which pushes the continue button to the bottom of the screen.
                    Spacer(modifier = Modifier.weight(1f))
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 8.dp)
                            .testTag(EspressoTestTags.CONTINUE_BUTTON)
                    ) {
                        // This is the same handler as the keyboard Done action, so both ways of
                        // submitting behave identically.
                        viewModel.onContinueClicked()
                    }
                }
            }
        }
    }
}

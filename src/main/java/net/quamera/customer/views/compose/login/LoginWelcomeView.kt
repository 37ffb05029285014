/*
 * Builds the login welcome screen as one vertical column: a header, an email field with a continue
 * button, a flexible gap, then an "or" separator and Google and Facebook sign-in buttons. All
 * text, flags and callbacks come from LoginWelcomeViewParams, and the only state the view keeps is
 * a remembered focus requester. A caller-supplied flow can move focus into the email field, and
 * the field reports back through onEmailFocused whenever it gains focus. Two previews render the
 * screen with provider-supplied params and an empty focus flow.
 */
package net.quamera.customer.views.compose.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.customer.R
import net.quamera.customer.ui.theme.QuameraCustomerTheme

@Composable
fun LoginWelcomeView(
    params: LoginWelcomeViewParams,
    // Each emission focuses the email field and shows the keyboard.
    requestFocusEmailFlow: Flow<Unit>,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        // The header starts from the simple factory, then copy swaps in the caller's button
        // params, so the header button always comes from params.headerButtonParams.
        Header(
            params = HeaderParams
                .createSimple(
                    title = stringResource(R.string.login_welcome_title),
                    back = params.headerBackButton,
                    description = stringResource(R.string.login_welcome_description)
                )
                .copy(button = params.headerButtonParams)
        )

        // remember keeps one FocusRequester across recompositions; a fresh one each time would
        // detach from the field and restart the effect keyed on it.
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current

        // Keyed on the remembered requester, so collection starts when the view enters composition
        // and stops when it leaves. collectLatest cancels an unfinished handler if a new emission
        // arrives.
        LaunchedEffect(focusRequester) {
            requestFocusEmailFlow.collectLatest {
                focusRequester.requestFocus()
                // The keyboard controller can be null, in which case only focus moves and no
                // keyboard is shown.
                keyboard?.show()
            }
        }

        // The Done key on the email keyboard calls the same onContinueClicked as the button below.
        // An error in params.error shows as the field's validation state, and emailEditable
        // controls whether the field can be edited.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = params.email,
                label = stringResource(R.string.email_address),
                enabled = params.emailEditable,
                validationState = FormLayoutParams.ValidationState.forError(params.error),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(
                    onDone = {
                        params.onContinueClicked()
                    }
                ),
                onValueChange = params.onEmailChanged
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp)
                .focusRequester(focusRequester)
                .onFocusEvent { focus ->
                    if (focus.isFocused) {
                        // The guard reports only gaining focus, not losing it. Focus moved here by
                        // requestFocusEmailFlow also triggers this callback.
                        params.onEmailFocused()
                    }
                },
            contentTypes = listOf(ContentType.EmailAddress),
        )

        PrimaryButton(
            text = stringResource(R.string.continue_label),
            onClick = params.onContinueClicked,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
        )

        // weight(1f) takes all leftover column height, pushing the separator and brand buttons to
        // the bottom when the column has a bounded height, as with fillMaxSize in the preview.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        // The "or" label is upper-cased at runtime, so the string resource can be written in any
        // case.
        Separator(
            params = SeparatorParams(text = stringResource(R.string.or).uppercase()),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp)
        )

        ActionButton(
            params = ActionButtonParams
                .createBrandButton(
                    theme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                    text = stringResource(R.string.continue_with_google),
                    onClick = params.onGoogleLoginClicked
                ),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
        )

        // Only this last button adds bottom padding, which keeps a 16 dp margin at the bottom edge
        // of the column.
        ActionButton(
            params = ActionButtonParams
                .createBrandButton(
                    theme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                    text = stringResource(R.string.continue_with_facebook),
                    onClick = params.onFacebookLoginClicked
                ),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Renders one preview for each params value supplied by LoginWelcomeViewProvider. The empty flow
 * never emits, so focus is never requested.
 */
@Preview(showBackground = true)
@Composable
private fun LoginWelcomeViewPreview(
    @PreviewParameter(LoginWelcomeViewProvider::class)
    params: LoginWelcomeViewParams
) {
    QuameraCustomerTheme {
        LoginWelcomeView(
            params = params,
            requestFocusEmailFlow = emptyFlow(),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Shows the base params on a custom background colour. The preview function it calls wraps the
 * content in the theme a second time.
 */
@Preview(showBackground = true, backgroundColor = 0xffff005b)
@Composable
private fun LoginWelcomeViewCustomScalesPreview() {
    QuameraCustomerTheme(
        content = {
            LoginWelcomeViewPreview(params = LoginWelcomeViewProvider.baseParams)
        }
    )
}

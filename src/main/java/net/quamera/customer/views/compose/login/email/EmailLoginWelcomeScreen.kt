/*
 * Renders the email-first login welcome screen as one vertically scrolling column: a header, an
 * email field with a Continue button, an "or" separator, then Google and Facebook sign-in buttons.
 * All text, flags and callbacks come from EmailLoginWelcomeScreenParams, so the screen keeps no
 * state of its own beyond a focus requester and hands edits, focus and clicks back through those
 * callbacks. Each emission of requestFocusFlow moves focus into the email field. Two previews
 * render the screen with values from EmailLoginWelcomeScreenProvider and an empty focus flow.
 */
package net.quamera.customer.views.compose.login.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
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
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * The caller's modifier goes on the outer column, and vertical scrolling is chained after it, so
 * sizing from the caller (fillMaxSize in the previews) bounds the scroll viewport.
 */
@Composable
fun EmailLoginWelcomeScreen(
    params: EmailLoginWelcomeScreenParams,
    requestFocusFlow: Flow<Unit>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The simple header is built first and then copied with headerButtonParams, so the button
        // from params replaces whatever button createSimple put there.
        Header(
            params = HeaderParams.createSimple(
                title = stringResource(id = R.string.login_welcome_title),
                back = params.headerBackButton,
                description = stringResource(id = R.string.login_welcome_description),
            ).copy(
                button = params.headerButtonParams
            )
        )
        // Remembering the requester keeps one instance across recompositions. Because it is also
        // the LaunchedEffect key, recomposition does not restart the flow collector.
        val focusRequester = remember { FocusRequester() }
        val controller = LocalSoftwareKeyboardController.current
        // Focus the email field and show the keyboard on each request
        LaunchedEffect(focusRequester) {
            // collectLatest cancels an unfinished handler when a newer request arrives. The
            // handler body never suspends, so in practice every emission is handled.
            requestFocusFlow.collectLatest {
                focusRequester.requestFocus()
                // The controller can be null when no software keyboard controller is provided;
                // focus still moves, but the keyboard is not shown.
                controller?.show()
            }
        }
        // Validation state comes from params.error, and editing is switched off through
        // emailEditable. The Done key calls the same onContinueClicked as the Continue button, so
        // both ways of submitting take one path.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = params.email,
                label = stringResource(R.string.email_address),
                enabled = params.emailEditable,
                validationState = FormLayoutParams.ValidationState.forError(params.error),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        params.onContinueClicked()
                    }
                ),
                onValueChange = params.onEmailChanged
            ),
            contentTypes = listOf(ContentType.EmailAddress),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Fires only when the field gains focus, including focus moved by
                        // requestFocusFlow; losing focus reports nothing.
                        params.onEmailFocused()
                    }
                }
                .testTag("email_login_welcome_input")
        )
        // No email check happens here; tapping passes straight to onContinueClicked, which must
        // handle empty or invalid input.
        PrimaryButton(
            text = stringResource(id = R.string.continue_label),
            onClick = params.onContinueClicked,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .testTag("email_login_welcome_continue_button")
        )
        Spacer(modifier = Modifier.weight(1f))
        // The "or" label is uppercased with Kotlin's locale-invariant uppercase(), not the device
        // locale.
        Separator(
            params = SeparatorParams(
                text = stringResource(id = R.string.or).uppercase()
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp)
        )
        ActionButton(
            params = ActionButtonParams.createBrandButton(
                ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                stringResource(id = R.string.continue_with_google),
                params.onGoogleLoginClicked
            ),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .testTag("email_login_welcome_google_button")
        )
        // Unlike the other buttons this one has no test tag, and its bottom padding gives the
        // column its final 16dp of space.
        ActionButton(
            params = ActionButtonParams.createBrandButton(
                ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                stringResource(id = R.string.continue_with_facebook),
                params.onFacebookLoginClicked
            ),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Renders one preview for each parameter set from the provider; the empty flow means focus is
 * never requested, so no keyboard appears.
 */
@Composable
private fun EmailLoginWelcomeScreenPreview(
    @PreviewParameter(EmailLoginWelcomeScreenProvider::class) params: EmailLoginWelcomeScreenParams
) {
    QuameraCustomerTheme {
        EmailLoginWelcomeScreen(
            params = params,
            requestFocusFlow = emptyFlow(),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Uses only the provider's first parameter set, rendered once for each font scale that
 * CustomFontScalePreviews declares.
 */
@CustomFontScalePreviews
@Composable
private fun EmailLoginWelcomeScreenCustomScalesPreview() {
    QuameraCustomerTheme {
        EmailLoginWelcomeScreen(
            params = EmailLoginWelcomeScreenProvider().values.first(),
            requestFocusFlow = emptyFlow(),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/*
 * Draws the welcome step of phone sign-in as one scrollable column. It shows a header with a back
 * action, an optional name field, a phone field with a country prefix, terms checkboxes, and a
 * stack of continue buttons for phone, email, Google and Facebook, plus an optional terms footer.
 * Every text value, error, visibility flag and callback comes from PhoneLoginWelcomeScreenParams,
 * so the caller owns all form state and recomposes with new params. The only local state is a
 * remembered FocusRequester, which a caller-supplied Flow<Unit> drives so the caller can move the
 * user into the phone field on demand.
 */
package net.quamera.customer.views.compose.login.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow

import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Stateless with respect to form data: typing only calls the params callbacks, and the fields show
 * whatever text the next params carry. Each emission on requestFocusFlow focuses the phone field
 * and asks for the keyboard.
 */
@Composable
fun PhoneLoginWelcomeScreen(
    params: PhoneLoginWelcomeScreenParams,
    requestFocusFlow: Flow<Unit>,
    modifier: Modifier = Modifier
) {
    // Scrolling keeps every control reachable when the content is taller than the screen, for
    // example at large font scales.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon and its click handler are bundled as one ClickableContent, so tapping it
        // calls params.onBackClicked; the optional header button is passed through as given.
        Header(
            params = HeaderParams.createComplex(
                title = stringResource(id = R.string.login_welcome_title),
                description = stringResource(id = R.string.login_welcome_description),
                leftIcon = ClickableContent(
                    IconParams(iconId = R.drawable.control_back),
                    params.onBackClicked
                ),
                button = params.headerButtonParams
            )
        )
        // Remembered so that the same instance survives recomposition; it is also the effect key
        // below, so a fresh instance on every recomposition would restart the collector each time.
        val focusRequester = remember { FocusRequester() }
        // Nullable because a soft keyboard controller may not be available, which is why show() is
        // called with a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Each emission moves focus to the phone field and opens the keyboard
        LaunchedEffect(key1 = focusRequester) {
            // The effect is keyed only on the remembered requester. It starts once when the screen
            // enters composition and keeps collecting the flow instance it first received until
            // the screen leaves composition.
            requestFocusFlow.collectLatest {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
        // Shown only when isNameVisible is set. ImeAction.Next on this field lets the keyboard
        // move on to the phone field that follows it.
        if (params.isNameVisible) {
            TextFieldBasic(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("phone_login_welcome_name_input"),
                params = TextFieldBaseParams(
                    text = params.name,
                    label = stringResource(id = R.string.registration_your_name),
                    validationState = FormLayoutParams.ValidationState.forError(params.nameError),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = params.onNameChanged,
                    onErrorCleared = params.onNameErrorCleared
                )
            )
        }
        // onFocusChanged reports params.onPhoneFocused every time the field gains focus, including
        // focus pulled in by requestFocusFlow. The keyboard Done action calls the same
        // onContinueClicked as the primary button, so both routes submit the same way. The
        // PhoneNumberNational content type asks autofill for the number without a country code,
        // because the prefix is chosen separately through onPhonePrefixClicked.
        TextFieldPhoneNumber(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .onFocusChanged { if (it.isFocused) params.onPhoneFocused() }
                .focusRequester(focusRequester)
                .testTag("phone_login_welcome_phone_input"),
            params = TextFieldPhoneNumberParams(
                prefix = params.phonePrefix,
                onCountryCodeClicked = params.onPhonePrefixClicked,
                baseParams = TextFieldBaseParams(
                    text = params.phone,
                    label = stringResource(id = R.string.cell_phone_number),
                    validationState = FormLayoutParams.ValidationState.forError(params.phoneError),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { params.onContinueClicked() }
                    ),
                    onValueChange = params.onPhoneChanged,
                    onErrorCleared = params.onPhoneErrorCleared
                ),
                contentTypes = listOf(ContentType.PhoneNumberNational)
            ),
        )
        // Weighted spacer between the input fields and the consent and action block below them.
        Spacer(modifier = Modifier.weight(1f))
        // Renders one checkbox per entry, in list order, and renders none if the list is empty.
        // The test tag ends with the list index, so a two-item list gets
        // phone_login_welcome_checkbox0 and phone_login_welcome_checkbox1.
        params.termsCheckboxParams.forEachIndexed { index, checkboxParams ->
            ListingBasicCheckbox(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("phone_login_welcome_checkbox$index"),
                params = checkboxParams
            )
        }
        // The two padding calls stack: 16dp above the button and 16dp on each side.
        PrimaryButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .testTag("phone_login_welcome_phone_button"),
            text = stringResource(id = R.string.continue_with_phone_number),
            onClick = params.onContinueClicked
        )
        // Kotlin's String.uppercase() is locale-invariant, so the separator label is upper-cased
        // the same way regardless of the device locale.
        Separator(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            params = SeparatorParams(text = stringResource(id = R.string.or).uppercase())
        )
        // Email sign-in is a secondary-style button with a leading message icon and forwards to
        // onContinueWithEmailClicked.
        SecondaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(id = R.string.continue_with_email_address),
                icon = IconParams(iconId = R.drawable.misc_message)
            ),
            onClick = params.onContinueWithEmailClicked
        )
        // Google and Facebook use the shared brand-button factory with their white themes. Each
        // forwards to its own callback, and the screen does no sign-in work itself.
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            params = ActionButtonParams.createBrandButton(
                theme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                text = stringResource(id = R.string.continue_with_google),
                onClick = params.onGoogleLoginClicked
            )
        )
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            params = ActionButtonParams.createBrandButton(
                theme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                text = stringResource(id = R.string.continue_with_facebook),
                onClick = params.onFacebookLoginClicked
            )
        )
        // Shown only when footerVisible is set. Taps on the clickable span of the agreement text
        // go to onTermsTagClicked, and the rest of the text stays non-interactive in secondary
        // colour.
        if (params.footerVisible) {
            SpannedText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                params = SpannedTextParams(
                    text = stringResource(R.string.by_continuing_agree_to_terms),
                    normalTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        style = QuameraTextStyle.ParagraphM
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSea,
                            style = QuameraTextStyle.LabelM
                        ),
                        onClick = params.onTermsTagClicked
                    )
                )
            )
        }
        // Fixed 12dp gap below the last element so the content does not end flush with the bottom
        // of the scroll area.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Produces a preview for each params value supplied by PhoneLoginWelcomeScreenProvider, wrapped in
 * the app theme.
 */
@CustomFontScalePreviews
@Composable
private fun PhoneLoginWelcomeScreenPreview(
    @PreviewParameter(
        PhoneLoginWelcomeScreenProvider::class
    ) params: PhoneLoginWelcomeScreenParams
) {
    QuameraCustomerTheme {
        // emptyFlow never emits, so the preview never requests focus or opens the keyboard.
        PhoneLoginWelcomeScreen(
            modifier = Modifier.fillMaxSize(),
            params = params,
            requestFocusFlow = emptyFlow()
        )
    }
}

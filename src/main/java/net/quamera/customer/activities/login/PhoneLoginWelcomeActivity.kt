/*
 * Builds the Compose welcome screen for logging in with a phone number, with email, Google and
 * Facebook sign-in offered as other options. The view model supplies all displayed state: the
 * phone prefix, value and error, and whether the footer is shown are read as properties, and the
 * terms checkboxes come from a lifecycle-aware flow. Every user action is passed back to the view
 * model, which can also push focus onto the phone field through requestFocusFlow. Both the
 * keyboard's Done action and the phone button call onContinueClicked, so they share one path.
 */
package net.quamera.customer.activities.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.PhoneInput
import net.quamera.common.ui.forms.TextInputParams
import net.quamera.common.ui.header.Header
import net.quamera.common.ui.header.HeaderParams
import net.quamera.common.ui.inputs.PhoneInputParams
import net.quamera.common.ui.listings.CheckboxListing
import net.quamera.common.ui.params.IconParams
import net.quamera.common.ui.params.NavigationParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.texts.TextWithTags
import net.quamera.common.ui.texts.TextWithTagsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.login.PhoneLoginWelcomeViewModel

/**
 * The MainContent override receives the activity's PhoneLoginWelcomeViewModel as a parameter and
 * builds the whole screen from it, holding no UI state of its own apart from a remembered focus
 * requester.
 */
class PhoneLoginWelcomeActivity : BaseComposeViewModelActivity<PhoneLoginWelcomeViewModel>() {

    /**
     * Each constant is attached to a node through Modifier.testTag, so UI tests can find that node
     * by this string; renaming a value breaks any test that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "phone_login_welcome_header"
        const val PHONE_INPUT = "phone_login_welcome_phone_input"
        const val PHONE_LOGIN_BUTTON = "phone_login_welcome_phone_button"
        const val EMAIL_LOGIN_BUTTON = "phone_login_welcome_email_button"
        const val GOOGLE_LOGIN_BUTTON = "phone_login_welcome_google_button"
        const val FACEBOOK_LOGIN_BUTTON = "phone_login_welcome_facebook_button"
        /**
         * Used as a prefix, not a full tag: each checkbox appends its list index, so the second
         * checkbox is tagged "phone_login_welcome_checkbox1".
         */
        const val CHECKBOX = "phone_login_welcome_checkbox"
    }

    /**
     * The opt-in covers the experimental Compose UI APIs used below, such as the autofill type
     * given to the phone input.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun MainContent(viewModel: PhoneLoginWelcomeViewModel) {
        // The checkbox list is collected only while the activity's lifecycle is at least started;
        // the `by` delegate means reading it here makes the screen recompose whenever the view
        // model emits a new list.
        val checkBoxParams by viewModel.termsCheckboxParams.collectAsStateWithLifecycle()

        // Vertical scrolling lets the stacked controls stay reachable when they are taller than
        // the visible area, for example while the soft keyboard is open.
        Column(
            modifier = getDefaultRootModifier()
                .verticalScroll(rememberScrollState()),
        ) {
            //Header
            Header(
                params = HeaderParams.create(
                    title = stringResource(R.string.login_welcome_title),
                    description = stringResource(R.string.login_welcome_description),
                    navigation = NavigationParams.Back(::backPressed),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )

            // remember keeps one FocusRequester across recompositions. The same instance keys the
            // LaunchedEffect below, so that effect is not restarted on recomposition.
            val phoneInputFocusRequester = remember {
                FocusRequester()
            }

            // This can be null when no software keyboard controller is available, hence the safe
            // call when showing it.
            val keyboard = LocalSoftwareKeyboardController.current

            // Focuses the phone input and shows the keyboard whenever the view model asks for it
            LaunchedEffect(phoneInputFocusRequester) {
                // collectLatest cancels the handling of an earlier emission if a new one arrives.
                // The collection is cancelled when this content leaves composition. requestFocus
                // acts on the PhoneInput below, because that is where this requester is attached
                // through focusRequester.
                viewModel.requestFocusFlow.collectLatest {
                    phoneInputFocusRequester.requestFocus()
                    keyboard?.show()
                }
            }

            // IME Done is wired to onContinueClicked, so finishing the number on the keyboard
            // behaves like tapping the phone button. Edits, error clearing and prefix taps each go
            // to their own view model handler.
            PhoneInput(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .onFocusChanged {
                        // onFocusChanged also fires when focus is lost, so the view model is told
                        // only when the field gains focus.
                        if (it.isFocused) {
                            viewModel.onPhoneFocused()
                        }
                    }
                    .focusRequester(phoneInputFocusRequester)
                    .testTag(EspressoTestTags.PHONE_INPUT),
                params = PhoneInputParams(
                    prefix = viewModel.phonePrefix,
                    inputParams = TextInputParams(
                        label = stringResource(R.string.cell_phone_number),
                        value = viewModel.phone,
                        errorParams = FormLayoutParams.Error.create(viewModel.phoneError),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                viewModel.onContinueClicked()
                            },
                        ),
                        onValueChange = viewModel::onPhoneChanged,
                        onErrorClear = viewModel::onPhoneErrorCleared,
                    ),
                    autofillTypes = listOf(AutofillType.PhoneNumberNational),
                    onPrefixClick = viewModel::onPhonePrefixClicked,
                ),
            )

            Spacer(modifier = Modifier.weight(1f))

            //Checkboxes
            checkBoxParams.forEachIndexed { index, params ->
                CheckboxListing(
                    params = params,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.CHECKBOX + index),
                )
            }

            //Continue with phone button
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.PHONE_LOGIN_BUTTON),
                text = stringResource(id = R.string.continue_with_phone_number),
                onClick = {
                    viewModel.onContinueClicked()
                },
            )

            //Separator
            Separator(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                params = SeparatorParams(
                    text = stringResource(id = R.string.or).uppercase(),
                ),
            )

            //Continue with email button
            SecondaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .testTag(EspressoTestTags.EMAIL_LOGIN_BUTTON),
                params = ActionButtonParams.Style.Secondary(
                    text = stringResource(id = R.string.continue_with_email_address),
                    icon = IconParams(R.drawable.misc_message),
                ),
                onClick = {
                    viewModel.onContinueWithEmailClicked()
                },
            )

            //Continue with google button
            ActionButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .testTag(EspressoTestTags.GOOGLE_LOGIN_BUTTON),
                params = ActionButtonParams.brand(
                    theme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                    text = stringResource(id = R.string.continue_with_google),
                ) {
                    // The trailing lambda passed to ActionButtonParams.brand is the button's click
                    // action. The Google and Facebook buttons differ only in theme, text, test tag
                    // and this callback.
                    viewModel.onGoogleLoginClicked()
                },
            )

            //Continue with facebook button
            ActionButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .testTag(EspressoTestTags.FACEBOOK_LOGIN_BUTTON),
                params = ActionButtonParams.brand(
                    theme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                    text = stringResource(id = R.string.continue_with_facebook),
                ) {
                    // Same pattern as the Google button: the view model receives the Facebook
                    // choice through this brand-button callback.
                    viewModel.onFacebookLoginClicked()
                },
            )

            // footerVisible is read as a plain view model property. Whether the footer appears or
            // disappears after the first frame depends on how the view model exposes that value.
            if (viewModel.footerVisible) {
                // The terms text is drawn in the secondary colour. Its tagged parts use the sea
                // colour and label style, and tapping one passes that tag to onTermsTagClicked.
                TextWithTags(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    params = TextWithTagsParams(
                        text = stringResource(id = R.string.by_continuing_agree_to_terms),
                        style = TextWithTagsParams.Style(
                            QuameraColor.ContentSecondary,
                            QuameraTextStyle.ParagraphM
                        ),
                        tags = TextWithTagsParams.Tags(
                            style = TextWithTagsParams.Style(
                                QuameraColor.ContentSea,
                                QuameraTextStyle.LabelM
                            ),
                            onTagClick = { tag ->
                                viewModel.onTermsTagClicked(tag)
                            }
                        ),
                    ),
                )
            }
            // Keeps a fixed 12dp gap after the last element, whether or not the footer is shown,
            // so the final control does not sit flush against the bottom edge when scrolled to the
            // end.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

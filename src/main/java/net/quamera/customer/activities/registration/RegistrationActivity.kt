/*
 * Renders a sign-up form in Compose. Every field value, enabled flag and validation state comes
 * from RegistrationViewModel flows, and every edit, focus, click and IME action goes back to the
 * view model. The layout is a fixed header, then a weighted, vertically scrolling column of email,
 * name, phone and password fields, then a continue button and an optional terms footer. Each field
 * has its own BringIntoViewRequester, run from one composition-scoped coroutine scope when the
 * field gains focus, when its text changes, or when the view model emits a scroll event naming it.
 * A nested object holds the test tags attached to each element so UI tests can find them.
 */
package net.quamera.customer.activities.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPassword
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.utils.launchAndCollectIn

/**
 * Screen activity whose view model type is fixed to RegistrationViewModel; the base class provides
 * the root modifier, back handling and the view model plumbing used below.
 */
class RegistrationActivity : BaseComposeViewModelActivity<RegistrationViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(RegistrationPreviewProvider::class) viewModelSupplier: @Composable () -> RegistrationViewModel,
    ) {
        // Resolution of the supplier into a view model stays in the base class.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole screen from the view model's state flows; nothing here holds field text
     * itself, so each field shows what the view model emits back after an edit.
     */
    @Composable
    override fun MainContent(viewModel: RegistrationViewModel) {
        // bringIntoView is a suspend call, while focus and value-change callbacks are plain
        // lambdas, so this helper starts it as a coroutine and returns the Job, which callers
        // ignore.
        fun BringIntoViewRequester.launchBringIntoView(coroutineScope: CoroutineScope): Job {
            return coroutineScope.launch {
                bringIntoView()
            }
        }

        // The scope is tied to this composition, so pending scroll requests are cancelled when the
        // screen leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Remembered so the requester attached to a field by its modifier is the same instance the
        // callbacks and the scroll-event handler later call; a fresh one per recomposition could
        // be detached from the field.
        val emailBringIntoViewRequester = remember { BringIntoViewRequester() }
        val nameBringIntoViewRequester = remember { BringIntoViewRequester() }
        val phoneBringIntoViewRequester = remember { BringIntoViewRequester() }
        val passwordBringIntoViewRequester = remember { BringIntoViewRequester() }

        // Each flow is collected only while the lifecycle is at least STARTED. The collected
        // objects expose text, enabled and validationState for their field.
        val email by viewModel.email.collectAsStateWithLifecycle()
        val name by viewModel.name.collectAsStateWithLifecycle()
        val phonePrefix by viewModel.phonePrefix.collectAsStateWithLifecycle()
        val phone by viewModel.phone.collectAsStateWithLifecycle()
        val password by viewModel.password.collectAsStateWithLifecycle()
        // Controls whether the terms footer at the bottom is composed at all.
        val footerVisibility by viewModel.footerVisible.collectAsStateWithLifecycle()

        // bringIntoView is called directly here with no helper, so this block runs as suspending
        // code. Each of the four input types maps to its own field's requester, and a new Type
        // value needs its own branch.
        viewModel.scrollToEvent.launchAndCollectIn {
            when (it) {
                RegistrationViewModel.InputData.Type.EMAIL -> emailBringIntoViewRequester.bringIntoView()
                RegistrationViewModel.InputData.Type.NAME -> nameBringIntoViewRequester.bringIntoView()
                RegistrationViewModel.InputData.Type.PHONE -> phoneBringIntoViewRequester.bringIntoView()
                RegistrationViewModel.InputData.Type.PASSWORD -> passwordBringIntoViewRequester.bringIntoView()
            }
        }

        // The theme lambda supplies a FocusRequester, which is given to exactly one field below:
        // email when it is enabled, otherwise name.
        QuameraCustomerTheme(true) { focusRequester ->
            Column(
                modifier = getDefaultRootModifier(),
            ) {
                // The header sits outside the scrolling column, so it stays in place while the
                // fields scroll; its back item routes to the activity's backPressed.
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(R.string.registration_create_an_account),
                        back = ClickableItem.Show {
                            backPressed()
                        },
                        description = stringResource(R.string.registration_fill_in_your_details),
                    )
                )

                // weight(1f) gives this column all height left between the header and the
                // button/footer, so the continue button stays visible, and bringIntoView requests
                // scroll within this column.
                Column(
                    modifier = Modifier.weight(1f).verticalScroll(
                        state = rememberScrollState(),
                    )
                ) {
                    // Email uses ImeAction.Next with default keyboard actions, so the IME moves
                    // focus on toward the following field rather than submitting.
                    val emailTextParams = TextFieldBaseParams(
                        text = email.text,
                        label = stringResource(R.string.email_address),
                        enabled = email.enabled,
                        validationState = email.validationState,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { input ->
                            emailBringIntoViewRequester.launchBringIntoView(coroutineScope)
                            viewModel.onEmailChanged(input)
                        }
                    )

                    // Only the email field has top padding; the fields below rely on their own
                    // spacing.
                    TextFieldBasic(
                        params = emailTextParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                            .bringIntoViewRequester(bringIntoViewRequester = emailBringIntoViewRequester)
                            .focusRequesterIfNotNull(if (email.enabled) focusRequester else null)
                            .onFocusChanged {
                                // Only gaining focus triggers a scroll; losing focus is ignored.
                                if (it.isFocused) {
                                    emailBringIntoViewRequester.launchBringIntoView(coroutineScope)
                                }
                            }
                            .testTag(EspressoTestTags.EMAIL_INPUT),
                        contentTypes = listOf(ContentType.EmailAddress)
                    )

                    // Word capitalization makes the keyboard start each name part with a capital
                    // letter.
                    val nameTextParams = TextFieldBaseParams(
                        text = name.text,
                        label = stringResource(R.string.first_and_last_name),
                        enabled = name.enabled,
                        validationState = name.validationState,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { input ->
                            nameBringIntoViewRequester.launchBringIntoView(coroutineScope)
                            viewModel.onNameChanged(input)
                        }
                    )

                    TextFieldBasic(
                        params = nameTextParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .bringIntoViewRequester(bringIntoViewRequester = nameBringIntoViewRequester)
                            .focusRequesterIfNotNull(if (!email.enabled) focusRequester else null)
                            .onFocusChanged {
                                if (it.isFocused) {
                                    nameBringIntoViewRequester.launchBringIntoView(coroutineScope)
                                }
                            }
                            .testTag(EspressoTestTags.NAME_INPUT),
                        contentTypes = listOf(ContentType.PersonFullName)
                    )

                    // The phone modifier is built separately because TextFieldPhoneNumber takes it
                    // alongside composite params; the phone field never receives the theme's focus
                    // requester.
                    val phoneModifier = Modifier
                        .padding(horizontal = 16.dp)
                        .bringIntoViewRequester(bringIntoViewRequester = phoneBringIntoViewRequester)
                        .onFocusChanged {
                            if (it.isFocused) {
                                phoneBringIntoViewRequester.launchBringIntoView(coroutineScope)
                                // Besides scrolling, the view model is told when the phone field
                                // gains focus; no other field reports focus this way.
                                viewModel.onPhoneFocused()
                            }
                        }
                        .testTag(EspressoTestTags.PHONE_INPUT)

                    // The prefix value and its click handler sit beside the base text params, so
                    // the country-code part is driven by the phonePrefix flow, separate from the
                    // number text.
                    val phoneTextParams = TextFieldPhoneNumberParams(
                        prefix = phonePrefix,
                        onCountryCodeClicked = viewModel::onPhonePrefixClicked,
                        baseParams = TextFieldBaseParams(
                            text = phone.text,
                            label = stringResource(R.string.cell_phone_number),
                            enabled = phone.enabled,
                            validationState = phone.validationState,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next,
                            ),
                            onValueChange = { input ->
                                phoneBringIntoViewRequester.launchBringIntoView(coroutineScope)
                                viewModel.onPhoneChanged(input)
                            }
                        ),
                        contentTypes = listOf(ContentType.PhoneNumberNational)
                    )

                    TextFieldPhoneNumber(
                        params = phoneTextParams,
                        modifier = phoneModifier,
                    )

                    // Same scroll-on-focus pattern as the other fields, built as a separate value
                    // before the params.
                    val passwordModifier = Modifier
                        .padding(horizontal = 16.dp)
                        .bringIntoViewRequester(bringIntoViewRequester = passwordBringIntoViewRequester)
                        .onFocusChanged {
                            if (it.isFocused) {
                                passwordBringIntoViewRequester.launchBringIntoView(coroutineScope)
                            }
                        }
                        .testTag(EspressoTestTags.PASSWORD_INPUT)

                    // Password is the last field, so its IME action is Done rather than Next.
                    val passwordTextParams = TextFieldBaseParams(
                        text = password.text,
                        label = stringResource(R.string.registration_set_password),
                        enabled = password.enabled,
                        validationState = password.validationState,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions {
                            viewModel.onContinueClicked()
                        },
                        onValueChange = { input ->
                            passwordBringIntoViewRequester.launchBringIntoView(coroutineScope)
                            viewModel.onPasswordChanged(input)
                        }
                    )

                    // NewPassword marks the field for autofill as a credential being created, not
                    // one to fill in.
                    TextFieldPassword(
                        params = passwordTextParams,
                        modifier = passwordModifier,
                        contentTypes = listOf(ContentType.NewPassword)
                    )
                }

                // Sits outside the scrolling column, so it stays on screen however long the form
                // grows; it calls the same handler as the password field's IME action.
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    modifier = Modifier
                        .padding(16.dp)
                        .testTag(EspressoTestTags.CONTINUE_BUTTON),
                    onClick = viewModel::onContinueClicked
                )

                // When the flag is false the footer is not composed at all, so its test tag cannot
                // be found either.
                if (footerVisibility) {
                    // Normal text uses the secondary content colour and paragraph style; the
                    // clickable span uses the sea colour and label style, and taps on it go to
                    // onTagClicked.
                    SpannedText(
                        params = SpannedTextParams(
                            text = stringResource(R.string.registration_agree_to_terms),
                            normalTextProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                style = QuameraTextStyle.ParagraphM
                            ),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentSea,
                                    style = QuameraTextStyle.LabelM,
                                ),
                                onClick = viewModel::onTagClicked,
                            ),
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp).testTag(EspressoTestTags.FOOTER),
                    )
                }
            }
        }
    }

    /**
     * Internal so UI tests in the same module can look up elements by these tags; each string is
     * attached to one element above and must stay unique and match the tests.
     */
    internal object EspressoTestTags {
        const val EMAIL_INPUT = "registration_email_input"
        const val NAME_INPUT = "registration_name_input"
        const val PASSWORD_INPUT = "registration_password_input"
        const val PHONE_INPUT = "registration_phone_input"
        const val CONTINUE_BUTTON = "registration_continue_button"
        const val FOOTER = "registration_footer"
    }
}

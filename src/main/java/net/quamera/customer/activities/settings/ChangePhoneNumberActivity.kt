/*
 * Renders the change-phone-number screen: an optional header, a phone field with a country prefix,
 * and a confirm button, all drawn from state flows on the view model. User actions (typing,
 * tapping the prefix, focusing the field, confirming) go back to view model callbacks. The view
 * model can also push focus requests through requestFocusFlow; the screen answers each one by
 * focusing the field and opening the keyboard. Test tags mark the field and button for UI tests.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.headers.Header
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel

class ChangePhoneNumberActivity : BaseComposeViewModelActivity<ChangePhoneNumberViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ChangePhoneNumberPreviewProvider::class) viewModelSupplier: @Composable () -> ChangePhoneNumberViewModel
    ) {
        // This override only adds the preview parameter provider annotation and passes the
        // supplier on unchanged to the base implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ChangePhoneNumberViewModel) {

        // Each flow is collected only while the lifecycle is active. Every new value recomposes
        // the parts of the screen that read it.
        val headerParams by viewModel.headerParams.collectAsStateWithLifecycle()
        val phoneEnabled by viewModel.phoneEnabled.collectAsStateWithLifecycle()
        val phonePrefix by viewModel.phonePrefix.collectAsStateWithLifecycle()
        val phone by viewModel.phone.collectAsStateWithLifecycle()
        val continueButtonEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()

        // Kept across recompositions so that the modifier and the effect below share one
        // requester. A new instance would also restart the keyed effect.
        val focusRequester = remember { FocusRequester() }
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Focuses the phone input and shows the keyboard whenever the view model requests it
        LaunchedEffect(focusRequester) {
            // Keyed on a remembered value, so the collector runs once for as long as this
            // composition lives. collectLatest drops unfinished handling when a new request
            // arrives. If no keyboard controller exists, only focus moves.
            viewModel.requestFocusFlow.collectLatest {
                focusRequester.requestFocus()
                softwareKeyboardController?.show()
            }
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header is skipped while the view model has no params for it.
            headerParams?.let {
                Header(
                    params = it
                )
            }

            TextFieldPhoneNumber(
                params = TextFieldPhoneNumberParams(
                    prefix = phonePrefix,
                    onCountryCodeClicked = viewModel::onPhonePrefixClicked,
                    baseParams = TextFieldBaseParams(
                        text = phone,
                        label = stringResource(R.string.cell_phone_number),
                        enabled = phoneEnabled,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = viewModel::onPhoneChanged
                    ),
                    contentTypes = listOf(ContentType.PhoneNumberNational)
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->

                        when {
                            // Only gaining focus is reported, and losing focus is ignored. A focus
                            // request from the view model's flow also lands here and calls
                            // onPhoneFocused.
                            focusState.isFocused -> viewModel.onPhoneFocused()
                        }

                    }
                    .testTag(EspressoTestTags.INPUT)
            )

            // The weighted spacer takes all spare height, so the button sits at the bottom of the
            // column.
            Spacer(modifier = Modifier.weight(1f))

            PrimaryButton(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                enabled = continueButtonEnabled,
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * These fixed tags let UI tests find the input and the button. Changing a value breaks any
     * test that looks it up.
     */
    object EspressoTestTags {
        const val INPUT = "change_phone_number_input"
        const val CONTINUE_BUTTON = "change_phone_number_continue_button"
    }
}

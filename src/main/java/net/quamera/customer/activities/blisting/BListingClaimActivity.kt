/*
 * Renders a scrollable form for claiming a listing, built entirely from state and callbacks
 * exposed by BListingClaimViewModel. Five flows (phone prefix, the three field validation states
 * and claim enablement) are collected as Compose state, while the three text values are read
 * directly from the view model. Every edit, tap and click is handed straight back to a view model
 * method, so the screen keeps no input state of its own. A second MainContent overload takes a
 * view model supplier from a preview parameter provider and forwards it to the base
 * implementation.
 */
package net.quamera.customer.activities.blisting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.blisting.BListingClaimViewModel

/**
 * Only MainContent is overridden here; the rest of the activity's behaviour, including
 * getDefaultRootModifier and backPressed, comes from BaseComposeViewModelActivity.
 */
class BListingClaimActivity : BaseComposeViewModelActivity<BListingClaimViewModel>() {

    @Composable
    override fun MainContent(viewModel: BListingClaimViewModel) {
        // Each flow is turned into a State delegate, so the screen recomposes whenever any of them
        // emits, and collection pauses while the lifecycle is below STARTED.
        val phonePrefix by viewModel.phonePrefix.collectAsStateWithLifecycle()
        val nameValidation by viewModel.nameValidation.collectAsStateWithLifecycle()
        val emailValidation by viewModel.emailValidation.collectAsStateWithLifecycle()
        val phoneValidation by viewModel.phoneValidation.collectAsStateWithLifecycle()
        val claimEnabled by viewModel.claimEnabled.collectAsStateWithLifecycle()

        // The base root modifier is extended with verticalScroll so the whole form can scroll when
        // it is taller than the screen, for example while the keyboard is open.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
        ) {
            // The back arrow calls the activity's own backPressed rather than a view model method.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    back = ClickableItem.Show(::backPressed),
                    text = stringResource(R.string.b_listing_claim_title),
                ),
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp),
                text = stringResource(R.string.b_listing_claim_title2),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                text = stringResource(R.string.b_listing_claim_description),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )

            // The name value is read from the view model on each recomposition instead of being
            // collected like the flows above, and typed text reaches it only through onNameChange,
            // so the field shows whatever the view model currently holds.
            TextFieldBasic(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = TextFieldBaseParams(
                    text = viewModel.name,
                    label = stringResource(R.string.first_and_last_name),
                    validationState = nameValidation,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = viewModel::onNameChange,
                ),
            )

            // Same pattern as the name field: the value is read from viewModel.email, edits go
            // through onEmailChange, and the validation state comes from emailValidation.
            TextFieldBasic(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = TextFieldBaseParams(
                    text = viewModel.email,
                    label = stringResource(R.string.email),
                    validationState = emailValidation,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = viewModel::onEmailChange,
                ),
            )

            // The country prefix is shown separately and comes from the phonePrefix flow; tapping
            // it calls onPhonePrefixClicked, while the number itself follows the same
            // read-and-callback pattern as the fields above.
            TextFieldPhoneNumber(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = TextFieldPhoneNumberParams(
                    prefix = phonePrefix,
                    onCountryCodeClicked = viewModel::onPhonePrefixClicked,
                    baseParams = TextFieldBaseParams(
                        text = viewModel.phone,
                        label = stringResource(R.string.cell_phone_number),
                        validationState = phoneValidation,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done,
                        ),
                        onValueChange = viewModel::onPhoneChange,
                    ),
                    contentTypes = listOf(ContentType.PhoneNumberNational),
                ),
            )

            Spacer(modifier = Modifier.weight(1f))

            // Clickable spans in the terms string are styled as LabelM in ContentSea, and every
            // one of them routes to onTagClicked; the surrounding text uses ParagraphM in
            // ContentSecondary.
            SpannedText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
                params = SpannedTextParams(
                    text = stringResource(R.string.registration_agree_to_terms),
                    normalTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSea,
                            style = QuameraTextStyle.LabelM,
                        ),
                        onClick = viewModel::onTagClicked,
                    ),
                ),
            )

            // The button is clickable only while claimEnabled is true; the claim itself is left
            // entirely to onClaimClicked.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                text = stringResource(R.string.b_listing_claim),
                enabled = claimEnabled,
                onClick = viewModel::onClaimClicked,
            )
        }
    }

    /**
     * The PreviewParameter annotation lets tooling obtain a view model from
     * BListingClaimPreviewProvider; this overload adds no behaviour and only passes the supplier
     * on to super.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BListingClaimPreviewProvider::class) viewModelSupplier: @Composable () -> BListingClaimViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }
}

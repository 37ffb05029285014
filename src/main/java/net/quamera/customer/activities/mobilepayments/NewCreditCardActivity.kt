/*
 * Renders a form for adding a payment card: cardholder name, card number, expiry date and security
 * code, an optional postal-code field and an optional auto-pay checkbox, with an add button below
 * the scrolling fields. Every value shown is read from NewCreditCardViewModel. Every edit, error
 * clear, help tap, checkbox tap and button press is passed back to it as a callback, so the
 * activity keeps no form state of its own. The numeric fields and the postal field go through the
 * private CreditCardFieldTextField helper, which sets the keyboard and turns a nullable error
 * string into the field's layout state.
 */
package net.quamera.customer.activities.mobilepayments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.checkboxes.CheckboxParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.FormTextInput
import net.quamera.common.ui.forms.FormTextInputParams
import net.quamera.common.ui.forms.InputHint
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingParams
import net.quamera.common.ui.screens.ScreenContainer
import net.quamera.common.ui.screens.ScreenContainerParams
import net.quamera.common.ui.separators.Separator
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.mobilepayments.NewCreditCardViewModel
import net.quamera.customer.utils.views.VisualTransformations

/**
 * The view model type is fixed through the base class's type parameter, and the whole screen is
 * built in the MainContent overload that takes the resolved view model.
 */
class NewCreditCardActivity : BaseComposeViewModelActivity<NewCreditCardViewModel>() {

    /**
     * Adds nothing to the base implementation of the supplier-taking overload; it only forwards
     * the supplier to super.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> NewCreditCardViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from the view model's current properties. The back arrow in the screen
     * container is routed to viewModel.backPressed rather than handled here.
     */
    @Composable
    override fun MainContent(viewModel: NewCreditCardViewModel) {
        ScreenContainer(
            params = ScreenContainerParams(
                ScreenContainerParams.Navigation.Back(onClick = { viewModel.backPressed() })
            ),
            content = {
                Header(params = HeaderParams(title = stringResource(R.string.pos_card_add)))
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) lets this column take all height left over after the button, so
                    // the add button stays pinned at the bottom while the fields scroll.
                    // rememberScrollState keeps the scroll position across recompositions.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The name field calls FormTextInput directly instead of the helper, so it
                        // keeps the default keyboard and is never given an error state.
                        FormTextInput(
                            params = FormTextInputParams(
                                text = viewModel.cardholderName,
                                label = stringResource(R.string.pos_card_holder_hint),
                                onValueChange = { viewModel.onNameTextChanged(it) },
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        // The visual transformation only changes how the number is displayed. The
                        // text held in viewModel.cardNumber and passed to onCardNumberTextChanged
                        // stays as typed.
                        CreditCardFieldTextField(
                            label = R.string.pos_card_number_hint,
                            text = viewModel.cardNumber,
                            error = viewModel.cardNumberError,
                            onValueChange = { viewModel.onCardNumberTextChanged(it) },
                            onErrorCleared = { viewModel.onCardNumberErrorCleared() },
                            modifier = Modifier.padding(horizontal = 16.dp),
                            visualTransformation = VisualTransformations.creditCardNumber,
                        )
                        // Both fields in this row use weight(1f), so they split the padded width
                        // equally. The expiry field's end padding forms the 16dp gap between them.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        ) {
                            CreditCardFieldTextField(
                                label = R.string.pos_card_expiration_date,
                                text = viewModel.expiryDate,
                                error = viewModel.expiryDateError,
                                onValueChange = { viewModel.onExpiryDateTextChanged(it) },
                                onErrorCleared = { viewModel.onExpiryDateErrorCleared() },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 16.dp),
                                visualTransformation = VisualTransformations.creditCardExpiryDate,
                            )
                            // The security code has no visual transformation. Its trailing icon
                            // hint opens help through onCvcHelpClicked instead of editing the
                            // value.
                            CreditCardFieldTextField(
                                label = R.string.pos_card_code_hint,
                                text = viewModel.cvc,
                                error = viewModel.cvcError,
                                onValueChange = { viewModel.onCvcTextChanged(it) },
                                onErrorCleared = { viewModel.onCvcErrorCleared() },
                                modifier = Modifier.weight(1f),
                                hint = InputHint.Icon(onClick = { viewModel.onCvcHelpClicked() }),
                            )
                        }
                        // The postal-code field appears only when the view model supplies a label
                        // resource id. A null id hides the field entirely, and the id itself
                        // becomes the field's label.
                        viewModel.zipCodeLabelResId?.let { zipCodeLabelResId ->
                            CreditCardFieldTextField(
                                label = zipCodeLabelResId,
                                text = viewModel.zipCode,
                                error = viewModel.zipCodeError,
                                onValueChange = { viewModel.onZipCodeTextChanged(it) },
                                onErrorCleared = { viewModel.onZipCodeErrorCleared() },
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                        }
                        // The separator and checkbox row are drawn only when autoPayChecked is
                        // non-null. Tapping the checkbox or the row both call onAutoPayChecked, so
                        // the view model decides the new value. The checkbox is enabled by the
                        // same saveEnabled flag as the add button.
                        viewModel.autoPayChecked?.let { autoPayChecked ->
                            Separator(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp))
                            ListingBasic(
                                params = ListingParams(
                                    title = stringResource(R.string.pos_auto_accept),
                                    control = CheckboxParams(
                                        checked = autoPayChecked,
                                        enabled = viewModel.saveEnabled,
                                        onClick = { viewModel.onAutoPayChecked() },
                                    ),
                                    description = stringResource(R.string.pos_auto_payment_checkbox_description),
                                    verticalAlign = ListingBasicParams.VerticalAlign.Top,
                                    onClick = { viewModel.onAutoPayChecked() },
                                ),
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                        }
                    }
                    // Placed outside the weighted scrolling column, so it is always visible. It is
                    // clickable only while viewModel.saveEnabled is true.
                    ActionButton(
                        text = stringResource(R.string.pos_card_add),
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 12.dp)
                            .padding(horizontal = 16.dp),
                        enabled = viewModel.saveEnabled,
                        onClick = { viewModel.onAddCardClicked() },
                    )
                }
            },
        )
    }

    /**
     * Shared builder for the card number, expiry, security code and postal fields. The label is a
     * string resource id resolved with stringResource. The error string, or null, goes to
     * FormLayoutParams.State.create to choose the field's layout state. By default, no visual
     * transformation or hint is applied.
     */
    @Composable
    private fun CreditCardFieldTextField(
        label: Int,
        text: String,
        error: String?,
        onValueChange: (String) -> Unit,
        onErrorCleared: () -> Unit,
        modifier: Modifier = Modifier,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        hint: InputHint = InputHint.None,
    ) {
        // All four fields that use this helper get the same NumberPassword keyboard and Next
        // action. Callers can change only the label, value, error, callbacks, modifier,
        // transformation and hint.
        FormTextInput(
            params = FormTextInputParams(
                text = text,
                label = stringResource(label),
                layoutState = FormLayoutParams.State.create(error),
                // digits-only keypad, moving focus to the next field
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next,
                ),
                visualTransformation = visualTransformation,
                onValueChange = onValueChange,
                onErrorCleared = onErrorCleared,
                hint = hint,
            ),
            modifier = modifier,
        )
    }
}

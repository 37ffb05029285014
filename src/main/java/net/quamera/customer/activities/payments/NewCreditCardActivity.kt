/*
 * Renders a sheet with a form for adding a payment card, and NewCreditCardViewModel drives all of
 * it. Every field's text, its error, the optional sections and the enabled flags are read from the
 * view model, and every edit, error clear and click is passed back to it. The card number, expiry,
 * CVC and ZIP fields share one private helper that sets up the keyboard and the validation state.
 * The ZIP field and the AutoPay section appear only when the view model exposes non-null values
 * for them. The add button sits outside the scrolling area.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel
import net.quamera.customer.utils.views.VisualTransformations
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * MainContent receives the view model as a parameter, so the layout reads state and reports events
 * only through that instance and keeps no state of its own beyond the scroll position.
 */
class NewCreditCardActivity : BaseComposeViewModelActivity<NewCreditCardViewModel>() {

    /**
     * The header's close action and the bottom button both use the same pos_card_add title.
     * Closing goes through backPressed, and adding goes through onAddCardClicked.
     */
    @Composable
    override fun MainContent(viewModel: NewCreditCardViewModel) {
        // Passing viewModel::backPressed as the header's onClick routes the close icon through the
        // view model's back handling rather than finishing the activity here.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                SheetHeaderParams.Type.Close(
                    title = stringResource(R.string.pos_card_add),
                    onClick = viewModel::backPressed,
                ),
            ),
        ) {
            // This column has only two children, the scrolling form and the button. The form's
            // weight(1f) claims all leftover height, so the button keeps its natural height at the
            // bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives the scroll area a bounded height. Without it, a tall form (for
                // example, with ZIP and AutoPay both shown on a small screen) would push the add
                // button below the sheet. Visual transformations on these fields only change how
                // text is displayed; the strings passed to the view model stay unformatted.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Cardholder name.
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            text = viewModel.cardholderName,
                            label = stringResource(R.string.pos_card_holder_hint),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Next,
                            ),
                            onValueChange = { viewModel.onNameTextChanged(it) },
                        ),
                        modifier = 16.dp.run { Modifier.padding(horizontal = this) },
                    )

                    // Card number.
                    CreditCardFieldTextField(
                        label = R.string.pos_card_number_hint,
                        text = viewModel.cardNumber,
                        error = viewModel.cardNumberError,
                        visualTransformation = VisualTransformations.creditCardNumber,
                        modifier = 16.dp.run { Modifier.padding(horizontal = this) },
                        onValueChange = { viewModel.onCardNumberTextChanged(it) },
                        onErrorCleared = viewModel::onCardNumberErrorCleared,
                    )

                    // Expiry date + CVC.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Expiry date.
                        CreditCardFieldTextField(
                            label = R.string.pos_card_expiration_date,
                            text = viewModel.expiryDate,
                            error = viewModel.expiryDateError,
                            visualTransformation = VisualTransformations.creditCardExpiryDate,
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 16.dp),
                            onValueChange = { viewModel.onExpiryDateTextChanged(it) },
                            onErrorCleared = viewModel::onExpiryDateErrorCleared,
                        )

                        // CVC.
                        CreditCardFieldTextField(
                            label = R.string.pos_card_code_hint,
                            text = viewModel.cvc,
                            error = viewModel.cvcError,
                            modifier = Modifier.weight(1f),
                            hint = ClickableItem.Show { viewModel.onCvcHelpClicked() },
                            onValueChange = { viewModel.onCvcTextChanged(it) },
                            onErrorCleared = viewModel::onCvcErrorCleared,
                            imeAction = if (viewModel.zipCodeLabelResId == null) ImeAction.Done else ImeAction.Next,
                        )
                    }

                    // ZIP code.
                    viewModel.zipCodeLabelResId?.run {
                        // Inside run, this is the non-null label resource id. KeyboardType.Text
                        // replaces the helper's NumberPassword default, and Done is used because
                        // this is the last field. The CVC field checks the same nullable id: when
                        // it is null, CVC gets Done; when it is non-null, CVC gets Next and the
                        // ZIP field gets Done.
                        CreditCardFieldTextField(
                            label = this,
                            text = viewModel.zipCode,
                            error = viewModel.zipCodeError,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            onValueChange = { viewModel.onZipCodeTextChanged(it) },
                            onErrorCleared = viewModel::onZipCodeErrorCleared,
                        )
                    }

                    // AutoPay.
                    viewModel.autoPayChecked?.run {
                        // This block runs only when autoPayChecked is non-null, and this is its
                        // value, used as the checkbox state. When it is null, neither the
                        // separator nor the checkbox is shown.
                        Separator(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                        )

                        // The checkbox click and the whole listing click both call
                        // onAutoPayChecked, so tapping the text or the box goes through the same
                        // view model handler. The checkbox's enabled flag follows saveEnabled, the
                        // same flag that controls the add button.
                        ListingBasicCheckbox(
                            params = ListingBasicCheckboxParams.createBasic(
                                verticalAlign = ListingBasicParams.VerticalAlign.Top,
                                label = stringResource(R.string.pos_auto_accept),
                                paragraph = stringResource(R.string.pos_auto_payment_checkbox_description),
                                checkBoxParams = CheckboxParams(
                                    checked = this,
                                    onClick = { viewModel.onAutoPayChecked() },
                                    enabled = viewModel.saveEnabled,
                                ),
                                onClick = { viewModel.onAutoPayChecked() },
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                }

                // The button is placed after the weighted scroll column, so it stays visible while
                // the form scrolls. Taps reach onAddCardClicked only while saveEnabled is true.
                PrimaryButton(
                    text = stringResource(R.string.pos_card_add),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                    onClick = viewModel::onAddCardClicked,
                    enabled = viewModel.saveEnabled,
                )
            }
        }
    }

    /**
     * label is a string resource id and is resolved inside this helper. The defaults are
     * NumberPassword keyboard, Next action, no visual transformation and a hidden hint. Card
     * number and expiry keep all keyboard defaults, CVC overrides only imeAction and adds a
     * clickable hint, and ZIP overrides both keyboard type and action.
     */
    @Composable
    private fun CreditCardFieldTextField(
        label: Int,
        text: String,
        error: String?,
        onValueChange: (newText: String) -> Unit,
        onErrorCleared: () -> Unit,
        modifier: Modifier = Modifier,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        hint: ClickableItem = ClickableItem.Hide,
        keyboardType: KeyboardType = KeyboardType.NumberPassword,
        imeAction: ImeAction = ImeAction.Next,
    ) {
        // The nullable error string goes through ValidationState.forError, so callers pass the
        // view model's error directly. onErrorCleared is forwarded so the text field can tell the
        // view model to drop that field's error.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = text,
                label = stringResource(label),
                validationState = FormLayoutParams.ValidationState.forError(error),
                visualTransformation = visualTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction,
                ),
                onValueChange = onValueChange,
                onErrorCleared = onErrorCleared,
                hint = hint,
            ),
            modifier = modifier,
        )
    }
}

/*
 * Builds the rows of the transaction screen's lazy list from view-model state, in a fixed order:
 * appointment info, discount banner, appointment summary, tip selection, one row per payment
 * summary entry, then a closing block with the payment method, BLIK code field and caller-supplied
 * content. Each State's value is read while the items are declared, so it decides which rows exist
 * at all. User actions go back to the view model through callbacks. The view model's BLIK focus
 * event reaches the text field through the shared focusRequester and keyboard controller.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.separator.Separator
import net.quamera.customer.R
import net.quamera.customer.booking.views.TrySomethingNewDiscountBanner
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.mvvm.payments.BaseTransactionViewModel
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.PaymentMethodItem
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentSummaryItem
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.data.BlikCodeState

/**
 * Items of the transaction screen's LazyColumn; the states are read lazily, as the screen delegates them.
 */
fun <T : BaseTransactionViewModel<*>> LazyListScope.LazyColumnContent(
    additionalContentAboveButton: @Composable () -> Unit,
    viewModel: T,
    appointmentInfoItemParams: State<AppointmentInfoItemParams?>,
    showDiscountInfoBanner: State<Boolean>,
    appointmentSummaryItemParams: State<AppointmentSummaryParams?>,
    tipSelectionParams: State<TipSelectionParams?>,
    paymentSummaryItemParams: State<List<PaymentSummaryItemParams>>,
    paymentMethodItemParams: State<PaymentMethodItemParams?>,
    blikCodeState: State<BlikCodeState?>,
    keyboard: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
) {
    // A null value adds no row at all, so later items move up rather than leaving an empty slot.
    appointmentInfoItemParams.value?.let { itemParams ->
        item {
            AppointmentInfoItemSlot(itemParams)
        }
    }
    // The banner's terms link is routed to the view model by method reference.
    if (showDiscountInfoBanner.value) {
        item {
            TrySomethingNewDiscountBanner(Modifier.fillMaxWidth().padding(bottom = 16.dp), viewModel::onTrySomethingNewTermsClick)
        }
    }
    appointmentSummaryItemParams.value?.let { params ->
        item {
            AppointmentSummarySlot(params)
        }
    }
    // Always added, even when tip parameters are null; the slot receives the State itself rather
    // than its current value.
    item {
        TipSelectionSlot(tipSelectionParams)
    }
    // One row per entry; an empty list adds no payment summary rows.
    items(paymentSummaryItemParams.value) { params ->
        PaymentSummaryItem(
            params,
            modifier = Modifier.then(Modifier.testTag("base_payment_activity_payment_summary"))
        )
    }
    item {
        Column(
            Modifier.padding(bottom = 16.dp)
        ) {
            // Without a payment method, neither the method row nor the BLIK field is shown, but
            // the caller's content below still is.
            paymentMethodItemParams.value?.let { params ->
                PaymentMethodItem(
                    params,
                    modifier = Modifier.then(Modifier.testTag("base_payment_activity_payment_method_item"))
                )
                // The BLIK field needs both a payment method and a non-null BLIK state.
                blikCodeState.value?.let { blikCodeState ->
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, this collector starts once when the BLIK field enters
                        // composition and is cancelled when it leaves. Each channel event is
                        // consumed by a single collector, and collectLatest drops an unfinished
                        // handler when a newer event arrives.
                        viewModel.requestBlikTextFieldFocusEvent.receiveAsFlow().collectLatest {
                            // Focus can move here because the same requester is attached to the
                            // text field below; a null keyboard controller means focus moves
                            // without showing the keyboard.
                            focusRequester.requestFocus()
                            keyboard?.show()
                        }
                    }
                    // The field shows blikCodeState.code, so typed digits appear only once the
                    // view model updates that state; input is capped at 6 characters with the
                    // length hint hidden.
                    TextFieldBasic(
                        TextFieldBaseParams(
                            text = blikCodeState.code,
                            label = stringResource(id = R.string.blik_code),
                            validationState = blikCodeState.validationState,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            visualTransformation = VisualTransformations.blikCode,
                            onValueChange = { viewModel.onBlikCodeChanged(it) },
                            onErrorCleared = { viewModel.onBlikCodeErrorCleared() },
                            maxLength = 6,
                            maxLengthHintVisible = false
                        ),
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .padding(bottom = 16.dp)
                            .testTag("base_payment_blik_code_text_field")
                    )
                    Separator()
                }
            }
            // Rendered last in this block whatever the nullable states hold, so it always sits
            // below the payment method and BLIK field.
            additionalContentAboveButton()
        }
    }
}

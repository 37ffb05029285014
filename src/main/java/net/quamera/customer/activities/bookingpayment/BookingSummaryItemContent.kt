/*
 * Renders one booking summary list entry as a top-aligned column: the chosen payment method, an
 * optional BLIK code field under it, an optional gift card item and an optional alert. The class
 * holds State objects rather than plain values, so Content reads each value while composing, and a
 * change to any of them recomposes this entry and shows or hides its sections. BLIK input goes to
 * handlers built from the view model, and the same FocusRequester is attached to the field and
 * handed to the launched effect.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItem
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.PaymentMethodItem
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.logic.data.BlikCodeState

/**
 * keyboard may be null and is passed on unchanged to the BLIK effect; every other field is
 * required.
 */
private class BookingSummaryItemContent(
    private val paymentMethodItemParams: State<PaymentMethodItemParams?>,
    private val blikCodeState: State<BlikCodeState?>,
    private val viewModel: BookingSummaryAndTransactionViewModel,
    private val keyboard: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester,
    private val quameraGiftCardItemParams: State<QuameraGiftCardItemParams?>,
    private val uiState: State<BookingSummaryAndTransactionViewModel.UiState>,
) {

    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With null payment method params nothing in this block is drawn, including the BLIK
            // field and its separator, even when a BLIK state exists.
            paymentMethodItemParams.value?.let { itemParams ->
                PaymentMethodItem(
                    itemParams = itemParams,
                    modifier = Modifier.testTag("booking_summary_and_payment_payment_method_item")
                )

                // The BLIK code field is only shown when a BLIK state is present
                blikCodeState.value?.let {
                    // Keyed on Unit, the effect starts once each time the BLIK branch enters
                    // composition and is cancelled when it leaves. Changes to the code or its
                    // validation recompose the field without restarting the effect. It starts
                    // after the composition is applied, so the focusRequester modifier below is
                    // already in place.
                    LaunchedEffect(Unit) {
                        launchBlikCodeEffect(viewModel, focusRequester, keyboard)
                    }
                    TextFieldBasic(
                        textFieldBaseParams = TextFieldBaseParams(
                            text = it.code,
                            label = stringResource(id = R.string.blik_code),
                            validationState = it.validationState,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            visualTransformation = VisualTransformations.blikCode,
                            onValueChange = remember(viewModel) { blikCodeChangeHandler(viewModel) },
                            onDoneAction = remember(viewModel) { blikCodeDoneHandler(viewModel) },
                            maxLength = 6,
                            showCounter = false
                        ),
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .padding(bottom = 16.dp)
                            .testTag("base_payment_blik_code_text_field"),
                    )

                    Separator()
                }
            }
            // Unlike the BLIK field, the gift card item does not depend on the payment method and
            // appears whenever its params are non-null.
            quameraGiftCardItemParams.value?.let {
                QuameraGiftCardItem(
                    giftCardItemParams = it,
                    modifier = Modifier,
                )
            }
            // uiState itself is never null here, so only alertParams decides whether the alert
            // appears as the last section.
            uiState.value.alertParams?.let {
                Alert(
                    alertParams = it,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .testTag("booking_summary_and_payment_no_show_protection_info_alert")
                )
            }
        }
    }
}

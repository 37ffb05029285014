/*
 * Shows a booking confirmation screen: a fixed header, a scrolling list of booking and payment
 * details, and a confirm button with an optional deposit consent text pinned below the list. Every
 * displayed value comes from view model flows collected with collectAsStateWithLifecycle, and user
 * input goes straight back through view model callbacks. Two one-shot event channels from the view
 * model are read with receiveAsFlow inside LaunchedEffect blocks. One scrolls the list to its last
 * item, and the other focuses the BLIK code field and raises the keyboard.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.R
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItem
import net.quamera.customer.payments.android.activities.paybyapp.TopWithFooterArrangement
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.PaymentMethodItem
import net.quamera.customer.payments.android.views.PaymentSummaryItem

/**
 * Activity whose view model type is fixed by the base class generic. The screen content is built
 * entirely in the MainContent overloads below.
 */
class BookingSummaryAndTransactionActivity :
    BaseComposeViewModelActivity<BookingSummaryAndTransactionViewModel>() {

    /**
     * Tags attached through Modifier.testTag so that UI tests can find nodes by these exact
     * strings. Renaming a value breaks any test that matches on the old string.
     */
    object EspressoTestTags {
        const val HEADER = "booking_summary_and_transaction_header"
        const val ELEMENTS_LIST = "booking_summary_and_transaction_elements_list"

        const val APPOINTMENT_INFO_ITEM = "booking_summary_and_transaction_appointment_info_item"
        const val APPOINTMENT_SUMMARY = "booking_summary_and_transaction_appointment_summary"
        const val PAYMENT_SUMMARY = "booking_summary_and_transaction_payment_summary"
        const val TIP_SELECTION = "booking_summary_and_transaction_tip_selection"
        const val PAYMENT_METHOD_ITEM = "booking_summary_and_payment_payment_method_item"
        const val BLIK_CODE_TEXT_FIELD = "base_payment_blik_code_text_field"
        const val CONFIRM_BUTTON = "booking_summary_and_payment_confirm_button"
        const val NO_SHOW_PROTECTION_INFO_ALERT =
            "booking_summary_and_payment_no_show_protection_info_alert"
        const val DEPOSIT_AGREEMENT = "booking_summary_and_payment_deposit_agreement"
    }

    /**
     * Keys for the optional list items. Keys must be unique within one LazyColumn, because Compose
     * throws on duplicate keys, so each constant has a distinct value.
     */
    companion object {
        private const val APPOINTMENT_INFO_KEY = "booking_summary_and_transaction_info"
        private const val APPOINTMENT_SUMMARY_KEY = "booking_summary_and_transaction_summary"
        private const val DISCOUNT_BANNER_KEY = "DISCOUNT_BANNER"
    }

    /**
     * Exists only to attach the preview parameter provider to the supplier parameter, and passes
     * the supplier to the base implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BookingSummaryAndTransactionPreviewProvider::class)
        viewModelSupplier: @Composable (() -> BookingSummaryAndTransactionViewModel),
    ) {
        super.MainContent(
            viewModelSupplier = viewModelSupplier,
        )
    }

    /**
     * Reads every state flow once at the top so that a change in any of them recomposes this
     * function. Collection pauses while the lifecycle is below STARTED, which is the default
     * minActiveState of collectAsStateWithLifecycle.
     */
    @Composable
    override fun MainContent(viewModel: BookingSummaryAndTransactionViewModel) {
        // uiState carries the appointment info, discount banner flag, appointment summary and
        // alert params. The remaining list sections have their own flows.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        val summaryItems = viewModel.paymentSummaryItemsParams.collectAsStateWithLifecycle()
        val tipSelectionParams = viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val paymentMethodItemParams = viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val blikCodeState = viewModel.blikCodeState.collectAsStateWithLifecycle()
        val confirmButton = viewModel.paymentButton.collectAsStateWithLifecycle()
        val showBottomDepositAgreement = viewModel.showBottomDepositAgreement.collectAsStateWithLifecycle()

        val quameraGiftCard = viewModel.quameraGiftCardItemParams.collectAsStateWithLifecycle()

        // remember keeps one FocusRequester across recompositions. A fresh instance on each pass
        // would no longer be the one attached to the BLIK field through focusRequester.
        val blikFocusRequester = remember { FocusRequester() }
        // Nullable, because no keyboard controller may be available; it is passed as is to
        // requestBlikFocus.
        val keyboard = LocalSoftwareKeyboardController.current
        // The same state object drives the LazyColumn and is read by the scroll effect, so the
        // effect sees the list's current item count.
        val lazyListState = rememberLazyListState()

        // Each scroll event from the view model brings the last item (the payment method) into view.
        LaunchedEffect(Unit) {
            viewModel.scrollToBottomEvent.receiveAsFlow().collectLatest {
                // The guard skips the scroll on an empty list, where the target index would be -1.
                // With 5 items the list animates to index 4. collectLatest cancels a running
                // animation when a newer event arrives.
                if (lazyListState.layoutInfo.totalItemsCount > 0) lazyListState.animateScrollToItem(lazyListState.layoutInfo.totalItemsCount - 1)
            }
        }

        // The header takes the top, the list takes the remaining height, and the button and
        // consent text follow the list. The bottom controls stay on screen however far the list
        // scrolls.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.booking_confirmation),
                    back = ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier.testTag(tag = EspressoTestTags.HEADER),
            )
            // weight(1f) lets the list take only the height left over after the header and bottom
            // controls, so it never pushes the confirm button off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .testTag(tag = EspressoTestTags.ELEMENTS_LIST),
                state = lazyListState,
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ),
                verticalArrangement = TopWithFooterArrangement,
            ) {
                // The info item is emitted only when its params are non-null, so the number of
                // items varies with state.
                uiState.value.appointmentInfoParams?.let { params ->
                    item(key = APPOINTMENT_INFO_KEY) {
                        AppointmentInfoItemContent(params)
                    }
                }

                // The banner item's key lets the list keep later items in place when the banner
                // appears or disappears.
                if (uiState.value.showDiscountBanner) {
                    item(key = DISCOUNT_BANNER_KEY) {
                        TrySomethingNewDiscountBannerItem(viewModel)
                    }
                }

                uiState.value.appointmentSummaryParams?.let { params ->
                    item(key = APPOINTMENT_SUMMARY_KEY) {
                        AppointmentSummaryItem(params)
                    }
                }

                // This item has no key, so its identity depends on its position among the items
                // before it.
                tipSelectionParams.value?.let { tipParams ->
                    item {
                        TipSelectionItem(tipParams)
                    }
                }

                // Every summary row gets the same test tag, so a test finds one node per element
                // of summaryItems.
                items(summaryItems.value) { params ->
                    PaymentSummaryItem(
                        params = params,
                        modifier = Modifier.testTag(EspressoTestTags.PAYMENT_SUMMARY),
                    )
                }

                // Payment method, BLIK field, gift card and alert are grouped into a single item
                // that is always the last one. A scroll to the last index therefore lands on this
                // block.
                item {
                    Column {
                        paymentMethodItemParams.value?.let { itemParams ->
                            PaymentMethodItem(
                                params = itemParams,
                                modifier = Modifier.testTag(EspressoTestTags.PAYMENT_METHOD_ITEM),
                            )
                            // The BLIK field appears only when both the payment method params and
                            // blikCodeState are non-null.
                            blikCodeState.value?.let { blik ->
                                // Runs once while the BLIK field is shown; each request focuses
                                // the field and shows the keyboard.
                                LaunchedEffect(Unit) {
                                    // This effect is cancelled when blikCodeState becomes null and
                                    // the field leaves composition, and it starts collecting again
                                    // when the field returns.
                                    viewModel.requestBlikTextFieldFocusEvent.receiveAsFlow().collectLatest {
                                        requestBlikFocus(blikFocusRequester, keyboard)
                                    }
                                }
                                // Input is capped at 6 characters with a numeric keyboard. The
                                // visual transformation changes only how the code is displayed,
                                // while onBlikCodeChanged receives the untransformed text.
                                TextFieldBasic(
                                    params = TextFieldBaseParams(
                                        text = blik.code,
                                        label = stringResource(id = R.string.blik_code),
                                        validationState = blik.validationState,
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                        visualTransformation = VisualTransformations.blikCode,
                                        onValueChange = { viewModel.onBlikCodeChanged(it) },
                                        onErrorCleared = { viewModel.onBlikCodeErrorCleared() },
                                        maxLength = 6,
                                        maxLengthHintVisible = false,
                                    ),
                                    modifier = Modifier
                                        .focusRequester(blikFocusRequester)
                                        .padding(bottom = 16.dp)
                                        .testTag(EspressoTestTags.BLIK_CODE_TEXT_FIELD),
                                )
                                // The separator divides the BLIK field from the gift card and
                                // alert below it, and it is shown only together with the field.
                                Separator()
                            }
                        }
                        // The gift card item depends only on its own flow, so it can show even
                        // when no payment method is shown.
                        quameraGiftCard.value?.let {
                            QuameraGiftCardItem(params = it)
                        }
                        // Any alert in uiState is shown here under the no-show protection tag,
                        // with vertical padding to separate it from the items above.
                        uiState.value.alertParams?.let {
                            Alert(
                                params = it,
                                modifier = Modifier
                                    .padding(vertical = 16.dp)
                                    .testTag(EspressoTestTags.NO_SHOW_PROTECTION_INFO_ALERT),
                            )
                        }
                    }
                }
            }
            // The confirm button sits outside the list so it does not scroll. It is hidden
            // entirely while its params are null.
            confirmButton.value?.let { confirmButtonParams ->
                ActionButton(
                    params = confirmButtonParams,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTag(tag = EspressoTestTags.CONFIRM_BUTTON),
                )
            }
            // The consent text sits under the confirm button. Its clickable span only calls
            // onCancellationPolicySpanClicked on the view model.
            if (showBottomDepositAgreement.value) {
                // align(CenterHorizontally) overrides the root Column's Start alignment for this
                // text only. Top padding is zero because the confirm button above already has 16
                // dp padding on all sides.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.booking_deposit_cancellation_fee_consent),
                        normalTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            style = QuameraTextStyle.LabelM
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSea,
                                style = QuameraTextStyle.LabelM
                            ),
                            onClick = {
                                viewModel.onCancellationPolicySpanClicked()
                            }
                        )
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        )
                        .testTag(EspressoTestTags.DEPOSIT_AGREEMENT)
                )
            }
        }
    }

}

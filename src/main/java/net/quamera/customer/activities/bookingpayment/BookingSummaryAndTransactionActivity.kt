package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.R
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.logic.data.BlikCodeState

class BookingSummaryAndTransactionActivity :
    BaseComposeViewModelActivity<BookingSummaryAndTransactionViewModel>() {

    /**
     * Tags are matched by their exact string, so changing a value breaks any lookup that uses it.
     * Some values use the "booking_summary_and_payment" prefix, so they cannot be derived from the
     * constant name.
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
     * Keys for items that are added and removed conditionally, so Compose keeps their state tied
     * to the item and not to its position. Keys must be unique within one LazyColumn, and a
     * duplicate makes it throw.
     */
    companion object {
        private const val APPOINTMENT_INFO_KEY = "booking_summary_and_transaction_info"
        private const val APPOINTMENT_SUMMARY_KEY = "booking_summary_and_transaction_summary"
        private const val DISCOUNT_BANNER_KEY = "DISCOUNT_BANNER"
    }

    /**
     * This passes the supplier through to the base class. The annotation lets previews get a view
     * model from BookingSummaryAndTransactionPreviewProvider.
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

    @Composable
    override fun MainContent(viewModel: BookingSummaryAndTransactionViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED. Reading .value
        // below makes this composable recompose on every emission.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        val summaryItems = viewModel.paymentSummaryItemsParams.collectAsStateWithLifecycle()
        val tipSelectionParams = viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val paymentMethodItemParams = viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val blikCodeState = viewModel.blikCodeState.collectAsStateWithLifecycle()
        val confirmButton = viewModel.paymentButton.collectAsStateWithLifecycle()
        val showBottomDepositAgreement = viewModel.showBottomDepositAgreement.collectAsStateWithLifecycle()

        val quameraGiftCard = viewModel.quameraGiftCardItemParams.collectAsStateWithLifecycle()

        // remember keeps one FocusRequester across recompositions. A new instance on each pass
        // would not stay attached to the BLIK field.
        val blikFocusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close button finishes the activity directly, without going through the view
            // model.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.booking_confirmation),
                    closeButtonParams = ClickableItem.Show(this@BookingSummaryAndTransactionActivity::finish),
                ),
                modifier = Modifier.testTag(tag = EspressoTestTags.HEADER),
            )
            // weight(1f) gives the list only the height left after the header, confirm button and
            // deposit agreement, so those stay on screen while the list scrolls between them.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .testTag(tag = EspressoTestTags.ELEMENTS_LIST),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ),
                verticalArrangement = TopWithFooterArrangement,
            ) {
                item(key = APPOINTMENT_INFO_KEY) {
                    // The bottom margin is only added when the payment block below is hidden,
                    // because then this item ends the list (unless a discount banner follows).
                    AppointmentInfo(
                        appointmentInfoItems = uiState.value.appointmentInfoItems,
                        showBottomMargin = paymentMethodItemParams.value is PaymentMethodItemParams.Gone,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth()
                            .testTag(tag = EspressoTestTags.APPOINTMENT_INFO_ITEM),
                    )
                }

                // The banner item exists only while dealInfo is non-null. Its key lets the list
                // keep later items in place when the banner appears or disappears.
                if (uiState.value.dealInfo != null) {
                    item(key = DISCOUNT_BANNER_KEY) {
                        ApplyDiscountModule(
                            dealInfo = uiState.value.dealInfo!!,
                            applyOrRemoveButton = uiState.value.applyOrRemoveButton,
                            onActiveButtonClick = viewModel::onDiscountActiveButtonClick,
                            modifier = Modifier.padding(bottom = 8.dp),
                        )
                    }
                }

                // When the payment method is Gone, the summary, tip, payment method and BLIK items
                // are left out, and the list holds only the appointment info and the optional
                // discount banner.
                if (paymentMethodItemParams.value !is PaymentMethodItemParams.Gone) {
                    item(key = APPOINTMENT_SUMMARY_KEY) {
                        AppointmentSummary(
                            summaryItems = uiState.value.appointmentSummaryItems,
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .fillMaxWidth()
                                .testTag(tag = EspressoTestTags.APPOINTMENT_SUMMARY),
                        )
                    }

                    // This item is always added, even when the alert is null, and then it draws
                    // nothing. It has no key, so Compose tracks it by its position.
                    item {
                        when (val noShowProtectionInfo =
                            uiState.value.noShowProtectionInfoAlertItem) {
                            null -> {}
                            else -> NoShowProtectionInfoAlert(
                                params = noShowProtectionInfo,
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .fillMaxWidth()
                                    .testTag(tag = EspressoTestTags.NO_SHOW_PROTECTION_INFO_ALERT),
                            )
                        }
                    }


                    item {
                        PaymentSummary(
                            summaryItems = summaryItems.value,
                            quameraGiftCategory = uiState.value.quameraGiftCategory,
                            quameraGiftText = uiState.value.quameraGiftTitleText,
                            dealInfo = uiState.value.dealInfo,
                            giftCardBottomSheetParams = uiState.value.giftCardBottomSheetItemParams,
                            showGiftCardBottomSheet = uiState.value.showGiftCardBottomSheetItem,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .testTag(tag = EspressoTestTags.PAYMENT_SUMMARY),
                        )
                    }

                    // The gift card row is added only while its params are non-null.
                    quameraGiftCard.value?.let { itemParams ->
                        item {
                            QuameraGiftCardSelectionItem(
                                itemParams = itemParams,
                                modifier = Modifier
                                    .padding(horizontal = 0.dp, vertical = 0.dp)
                                    .fillMaxWidth(),
                            )
                        }
                    }

                    // The tip selection is added only while the view model supplies tip params.
                    tipSelectionParams.value?.let { tipParams ->
                        item {
                            TipSelection(
                                params = tipParams,
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .fillMaxWidth()
                                    .testTag(tag = EspressoTestTags.TIP_SELECTION),
                            )
                        }
                    }

                    item {
                        PaymentMethodSelection(
                            params = paymentMethodItemParams.value,
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .fillMaxWidth()
                                .testTag(tag = EspressoTestTags.PAYMENT_METHOD_ITEM),
                        )
                    }

                    (blikCodeState.value as? BlikCodeState.Show<*>)?.let { params ->
                        item {
                            // Shown only for BlikCodeState.Show. Other states add no item.
                            BlikCodeTextFieldItem(
                                params = params.itemParams,
                                focusRequester = blikFocusRequester,
                                keyboard = keyboard,
                            )
                        }
                    }
                }
            }
            // The button is outside the list, so it never scrolls away. When the params are null,
            // no button is drawn.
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
            // openCancellationFee on the view model.
            if (showBottomDepositAgreement.value) {
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.booking_deposit_cancellation_fee_consent),
                        textProperties = SpannedTextParams.TextProperties(
                            textColor = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.LabelM
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                textColor = QuameraColor.ContentSea,
                                textStyle = QuameraTextStyle.LabelM
                            ),
                            onClick = {
                                viewModel.openCancellationFee()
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
